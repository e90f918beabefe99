/*
 * Thin wrappers over the standard parsers; parseInt and parseDouble throw NumberFormatException on
 * bad text. fileWriter replaces the whole file and only prints a failure.
 */
package com.obtevio.levelCreator.Utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class Utils {

	public static int parseInt(String text) {
		return Integer.parseInt(text);
	}

	public static double parseDouble(String text) {
		return Double.parseDouble(text);
	}

	public static boolean parseBoolean(String text) {
		return Boolean.parseBoolean(text);
	}

	public static void fileWriter(String content, String path) {
		try {
			Files.writeString(Path.of(path), content);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
