/*
 * Draws an 18-by-18 butterfly sprite that can be dragged in the level. The cursor is moved into
 * level coordinates by subtracting the view offset, then tested against a 36-by-54 box at the
 * entity's corner. While the left button stays held, the corner follows the cursor.
 */
package com.obtevio.levelCreator.entities;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.LevelEditorLauncher;
import com.obtevio.levelCreator.gfx.ImageLoader;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class Butterfly extends Entity{
	
	private BufferedImage image = ImageLoader.loadImage("/textures/Creature/Butterfly.png").getSubimage(0, 0, 18, 18);
	
	@Override
	public void tick() {
		if(!hovered) {
			hovered = (Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff > x && 
					Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff < x + 36 && 
					Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff > y && 
					Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff < y + 54);
		}else {
			if(!Game.getMouse().fullLeft)
				hovered = false;
		}
		if(hovered) {
			if(Game.getMouse().fullLeft) {
				// No offset is subtracted, so the sprite's top-left corner, not its middle, lands
				// on the cursor.
				x = Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff;
				y = Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff;
			}
		}
	}

	@Override
	public void render(Graphics g) {
		g.drawImage(image, x, y, null);
	}

	@Override
	public int centerX() {
		return 0;
	}

	@Override
	public int centerY() {
		return 0;
	}

}
