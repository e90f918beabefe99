package com.obtevio.levelCreator.Utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class LoaderException {

	//The whole file as a String, empty when it can't be read
	public static String readFile(String path) {
		try {
			return Files.readString(Path.of(path));
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

}
