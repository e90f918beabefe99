package com.obtevio.levelCreator.Utils;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.LevelEditorLauncher;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A labelled track with a knob. The value is worked out from min, max and the knob's place, so
 * moving both ends of the range moves the value with them.
 */
public class Slider {

	private static final int WIDTH = 100;

	public int min, max;
	public boolean hovered;

	//The knob's place along the track, 0 at min and 1 at max
	private double place;
	private boolean showValue;
	private String label;
	private int x, y;

	public Slider(int min, int max, double value, boolean showValue, String label) {
		this.min = min;
		this.max = max;
		this.showValue = showValue;
		this.label = label;
		setValue(value);
	}

	/**
	 * inWorld: the slider stands in the world, so the view offset is taken off the mouse.
	 */
	public void tick(int x, int y, boolean inWorld) {
		this.x = x;
		this.y = y;
		int mx = Game.getMouse().getMouseX();
		int my = Game.getMouse().getMouseY();
		if (inWorld) {
			mx -= LevelEditorLauncher.game.getMain().xOff;
			my -= LevelEditorLauncher.game.getMain().yOff;
		}
		hovered = mx >= x - 3 && mx <= x + WIDTH + 3 && my >= y && my < y + 30;
		if (hovered && Game.getMouse().isLeft())
			place = Public.range(0, 1, (mx - x) / (double) WIDTH);
	}

	public void render(Graphics g) {
		g.setColor(Color.black);
		g.drawString(showValue ? label + getValue() : label, x, y + 11);
		g.drawLine(x, y + 21, x + WIDTH, y + 21);
		g.setColor(hovered ? Color.white : Color.lightGray);
		g.fillRect(x + (int) (place * WIDTH) - 3, y + 15, 6, 12);
		g.setColor(Color.black);
		g.drawRect(x + (int) (place * WIDTH) - 3, y + 15, 6, 12);
	}

	public int getValue() {
		return (int) Math.round(getWholeValue());
	}

	public double getWholeValue() {
		return min + place * (max - min);
	}

	public void setValue(double value) {
		place = (value - min) / (max - min);
	}

}
