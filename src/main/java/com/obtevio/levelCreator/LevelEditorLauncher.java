/*
 * Opens the 1080 by 720 editor; Slider and PlayerObject reach main through game.
 */
package com.obtevio.levelCreator;

public class LevelEditorLauncher {

	public static Game game;

	public static void main(String[] args) {
		game = new Game("Level Creator", 1080, 720);
		game.start();
	}

}
