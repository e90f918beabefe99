package com.obtevio.levelCreator.Utils;

import java.awt.image.BufferedImage;

/**
 * An 18x18 button showing a texture, standing for the id it carries.
 */
public class IcoButton extends Button {

	private int id;

	public IcoButton(int x, int y, BufferedImage texture, String tooltip, int id) {
		super(x, y, 18, 18, new BufferedImage[] { texture }, tooltip, "");
		this.id = id;
	}

	public int getId() {
		return id;
	}

}
