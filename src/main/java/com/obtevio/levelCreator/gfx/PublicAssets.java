package com.obtevio.levelCreator.gfx;

import java.awt.image.BufferedImage;

public class PublicAssets {

	/**
	 * Row 0 holds the tree frames by age, 0 to 16. Ages above 12 are three tiles wide.
	 */
	public static BufferedImage[][] tree;

	public static void init() {
		BufferedImage trees = ImageLoader.loadImage("/textures/Tree.png");
		tree = new BufferedImage[1][17];
		for (int age = 0; age < 17; age++)
			tree[0][age] = trees.getSubimage(0, 0, age > 12 ? 54 : 18, 18 + age * 4);
	}

}
