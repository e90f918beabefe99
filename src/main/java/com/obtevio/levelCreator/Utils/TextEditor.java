package com.obtevio.levelCreator.Utils;

import com.obtevio.levelCreator.Game;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A text field: a click inside selects it, a click elsewhere unselects it, and while selected it
 * takes the typed characters.
 */
public class TextEditor {

	//True while an editor holds the keyboard
	public static boolean selection;
	//The selected editor that ticked last
	private static TextEditor focus;

	public boolean selected;

	private int x, y, width, lines;
	private String content;

	public TextEditor(int x, int y, int width, int lines, String content) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.lines = lines;
		this.content = content;
	}

	public void tick() {
		if (Game.getMouse().isLeft() && Game.getMouse().isClicked()) {
			int mx = Game.getMouse().getMouseX();
			int my = Game.getMouse().getMouseY();
			selected = mx >= x && mx < x + width && my >= y && my < y + lines * 15;
			if (selected)
				selection = true;
			else if (focus == this)
				selection = false;
		}
		if (selected) {
			focus = this;
			for (char c : Game.getKeyManager().typed.toCharArray()) {
				if (c == '\b') {
					if (content.length() > 0)
						content = content.substring(0, content.length() - 1);
				} else if (!Character.isISOControl(c))
					content += c;
			}
		}
	}

	public void render(Graphics g) {
		g.setColor(selected ? Color.white : Color.lightGray);
		g.fillRect(x, y, width, lines * 15 - 1);
		g.setColor(Color.black);
		g.drawRect(x, y, width, lines * 15 - 1);
		//Shows the end of a text longer than the field
		FontMetrics fm = g.getFontMetrics();
		String shown = selected ? content + "|" : content;
		while (fm.stringWidth(shown) > width - 4)
			shown = shown.substring(1);
		g.drawString(shown, x + 2, y + 12);
	}

	public String getContent() {
		return content;
	}

}
