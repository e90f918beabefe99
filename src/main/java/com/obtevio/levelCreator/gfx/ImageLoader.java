/*
 * Turns a read failure into an unchecked exception, so callers need no try.
 */
package com.obtevio.levelCreator.gfx;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class ImageLoader {

	//Reads an image from the classpath, e.g. "/textures/Cloud.png"
	public static BufferedImage loadImage(String path) {
		try {
			// A missing resource gives a null URL, which ImageIO.read rejects with
			// IllegalArgumentException.
			return ImageIO.read(ImageLoader.class.getResource(path));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
