package com.obtevio.levelCreator.Utils;

import java.awt.image.BufferedImage;

/**
 * A button that stays on or off, flipped by each click.
 */
public class ToggleButton extends Button {

	public ToggleButton(int x, int y, int width, int height, BufferedImage[] images, String tooltip, String text) {
		super(x, y, width, height, images, tooltip, text);
	}

	@Override
	public void tick() {
		if (clicked())
			on = !on;
	}

}
