package com.obtevio.levelCreator.Utils;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A slider over the given values; getValue returns the chosen element itself.
 */
public class ArraySlider {

	public boolean hovered;

	private Object[] values;
	private Slider slider;
	private boolean showValue;
	private String label;
	private int x, y;

	public ArraySlider(Object[] values, int index, boolean showValue, String label) {
		this.values = values;
		this.showValue = showValue;
		this.label = label;
		slider = new Slider(0, values.length - 1, index, false, "");
	}

	public void tick(int x, int y) {
		this.x = x;
		this.y = y;
		slider.tick(x, y, false);
		hovered = slider.hovered;
	}

	public void render(Graphics g) {
		slider.render(g);
		g.setColor(Color.black);
		g.drawString(showValue ? label + getValue() : label, x, y + 11);
	}

	public Object getValue() {
		return values[getIndex()];
	}

	public int getIndex() {
		return slider.getValue();
	}

	//A value not in the list leaves the slider as it is
	public void setValue(Object value) {
		for (int i = 0; i < values.length; i++) {
			if (values[i] == value)
				slider.setValue(i);
		}
	}

}
