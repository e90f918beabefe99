package com.obtevio.levelCreator.entities;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.LevelEditorLauncher;
import com.obtevio.levelCreator.Utils.ArraySlider;
import com.obtevio.levelCreator.Utils.Slider;
import com.obtevio.levelCreator.Utils.Utils;
import com.obtevio.levelCreator.gfx.ImageLoader;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class Cannibal extends Entity{
	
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
			// The box is the 36x54 frame, or the 100-pixel-wide sliders in the 80 pixels above it;
			// hover latches while the left button is held.
			hovered = (Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff > x && 
					Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff < x + 36 && 
					Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff > y && 
					Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff < y + 54) ||
					(Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff > x && 
					Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff < x + 100 && 
					Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff > y - 80 && 
					Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff < y);
		}else {
			if(!Game.getMouse().fullLeft)
				hovered = false;
		}
		if(hovered) {
			// Dragging is ignored while a slider is hovered.
			if(Game.getMouse().fullLeft && !speed.hovered && !isAlpha.hovered) {
				x = Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff;
				y = Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff;
			}
		}
		// While hovered, the speed slider sits 30 pixels and the alpha slider 80 pixels above the
		// entity. The alpha slider takes screen pixels, so the view offset is added back.
		if(hovered) {
			speed.tick(x, y-30, true);
			isAlpha.tick(x+LevelEditorLauncher.game.getMain().xOff, y-80+LevelEditorLauncher.game.getMain().yOff);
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
