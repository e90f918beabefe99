/*
 * random gives a double from min up to but not including max.
 */
package com.obtevio.levelCreator.Utils;

public class Public {

	public static double random(double min, double max) {
		return min + Math.random() * (max - min);
	}

	//Clamps value to min..max
	public static double range(double min, double max, double value) {
		// range(0, 1, 1.3) gives 1.
		return Math.max(min, Math.min(max, value));
	}

}
