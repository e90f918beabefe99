/*
 * Draws a clickable rectangle, either its first image or a grey box with centred text, plus a
 * tooltip while hovered. A click is spread over ticks: the left press arms pressed if it lands on
 * the button, and the first tick with the button up fires if the mouse is still over it. tick
 * stores that in on, while ToggleButton calls clicked itself to flip on.
 */
package com.obtevio.levelCreator.Utils;

import com.obtevio.levelCreator.Game;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class Button {

	//True for the one tick after a click on the button
	public boolean on;

	private boolean hovered;

	private int x, y, width, height;
	private BufferedImage[] images;
	private String tooltip, text;
	/**
	 * Whether the press that began the present left hold landed on this button.
	 */
	private boolean pressed;

	public Button(int x, int y, int width, int height, BufferedImage[] images, String tooltip, String text) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.images = images;
		this.tooltip = tooltip;
		this.text = text;
	}

	public void tick() {
		on = clicked();
	}

	/**
	 * True on the release that ends a click whose press and release both fall on the button.
	 */
	protected boolean clicked() {
		int mx = Game.getMouse().getMouseX();
		int my = Game.getMouse().getMouseY();
		hovered = mx >= x && mx < x + width && my >= y && my < y + height;
		// While left is held this returns false; only the tick of a fresh press arms or disarms. A
		// press on the button that is dragged off and let go fails the hovered check after
		// release.
		if (Game.getMouse().isLeft()) {
			if (Game.getMouse().isClicked())
				pressed = hovered;
			return false;
		}
		// Cleared on every tick with the left button up, so a click fires on one tick only.
		boolean clicked = pressed && hovered;
		pressed = false;
		return clicked;
	}

	public void render(Graphics g) {
		render(g, 12);
	}

	public void render(Graphics g, int fontSize) {
		if (images.length > 0) {
			g.drawImage(images[0], x, y, width, height, null);
		} else {
			g.setColor(on ? Color.orange : hovered ? Color.white : Color.lightGray);
			g.fillRect(x, y, width, height);
			Font font = g.getFont();
			g.setFont(font.deriveFont((float) fontSize));
			g.setColor(Color.black);
			FontMetrics fm = g.getFontMetrics();
			// The baseline y + (height + ascent - descent) / 2 centres the glyphs: height 18,
			// ascent 12, descent 3 gives y + 13.
			g.drawString(text, x + (width - fm.stringWidth(text)) / 2, y + (height + fm.getAscent() - fm.getDescent()) / 2);
			// The font is restored so later drawing keeps its size.
			g.setFont(font);
		}
		g.setColor(Color.black);
		g.drawRect(x, y, width, height);

		//Tooltip beside the mouse, turned towards the middle of the window
		if (hovered) {
			int mx = Game.getMouse().getMouseX();
			int my = Game.getMouse().getMouseY();
			int w = g.getFontMetrics().stringWidth(tooltip) + 8;
			// 540 and 360 are half the 1080 by 720 window: on the right half the tooltip goes left
			// of the mouse, on the bottom half above it.
			int tx = mx > 540 ? mx - w - 4 : mx + 12;
			int ty = my > 360 ? my - 22 : my + 20;
			g.setColor(Color.yellow);
			g.fillRect(tx, ty, w, 16);
			g.setColor(Color.black);
			g.drawRect(tx, ty, w, 16);
			g.drawString(tooltip, tx + 4, ty + 12);
		}
	}

}
