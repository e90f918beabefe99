package com.obtevio.levelCreator.entities;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.LevelEditorLauncher;
import com.obtevio.levelCreator.Utils.ArraySlider;
import com.obtevio.levelCreator.Utils.Slider;
import com.obtevio.levelCreator.Utils.Utils;
import com.obtevio.levelCreator.gfx.ImageLoader;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import pre.zandgall.tiles.tiles.Tile;

public class Cannibal extends Entity{
	
	public int x=0, y=0;
	
	public boolean hovered;
	
	private BufferedImage image = ImageLoader.loadImage("/textures/Creature/Cannibal/Cannibal.png").getSubimage(0, 0, 36, 54);
	
	private Slider speed = new Slider(0, 10, 1, true, "Cannibal");
	private ArraySlider isAlpha = new ArraySlider(new String[] {"true", "false"}, 0, true, "Alpha: ");
	
	public double walkSpeed;
	public boolean alpha;
	
	@Override
	public void tick() {
		// Copied from the sliders every tick, so walkSpeed and alpha always follow the UI.
		walkSpeed = speed.getWholeValue();
		// The slider holds the strings "true" and "false", which are parsed back to a boolean.
		alpha = Utils.parseBoolean((String) isAlpha.getValue());
		
		if(!hovered) {
			// The horizontal test compares pixels against the 36-pixel frame width; hover latches
			// while the left button is held.
			hovered = (Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff > x && 
					Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff < x + 36 && 
					Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff > y*Tile.TILEHEIGHT && 
					Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff < y*Tile.TILEHEIGHT + 54);
		}else {
			if(!Game.getMouse().fullLeft)
				hovered = false;
		}
		if(hovered) {
			if(Game.getMouse().fullLeft) {
				x = Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff;
				y = Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff;
			}
		}
		// While hovered, the speed slider sits 30 pixels and the alpha slider 80 pixels above the
		// entity.
		if(hovered) {
			speed.tick(x, y-30, true);
			isAlpha.tick(x, y-80);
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
