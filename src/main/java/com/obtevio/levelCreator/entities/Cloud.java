/*
 * A cloud entity with a type and a speed, each held in a slider; every tick copies the slider
 * values into the public fields that saving reads. A left click selects it through the static
 * selection that all entities share. While it is selected with the Hand tool, its sliders are
 * ticked here and drawn by renderUnset, and holding the left button drags it.
 */
package com.obtevio.levelCreator.entities;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.LevelEditorLauncher;
import com.obtevio.levelCreator.Utils.Slider;
import com.obtevio.levelCreator.gfx.ImageLoader;
import com.obtevio.levelCreator.main.Main;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class Cloud extends Entity{
	
	private BufferedImage image;
	private BufferedImage preImage = ImageLoader.loadImage("/textures/Cloud.png");
	
	private Slider typeS, speedS;
	
	public int type;
	public double speed;
	
	public Cloud(int type, double speed) {
		typeS = new Slider(0, 3, type, true, "Type: ");
		speedS = new Slider(-10, 10, speed, true, "Speed: ");
	}
	
	
	@Override
	public void tick() {
		speed = speedS.getWholeValue();
		type = typeS.getValue();
		
		// Rows are 36 pixels tall, so type 2 crops the 54-by-36 strip starting at y 72.
		image = preImage.getSubimage(0, type*36, 54, 36);
		
		hovered = (Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff > x && 
				Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff < x+image.getWidth()&& 
				Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff > y-60 && 
				Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff < y+36);
		
		// The publichovered latch lets only one entity claim a click until the selection is
		// cleared.
		if(hovered && !publichovered && Game.getMouse().isLeft()) {
			publichovered = true;
			
			selected = this;
		}
		
		if(selected == this && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand) {
			typeS.tick(10, 70, false);
			speedS.tick(10, 100, false);
		}
		
		// Dragging happens only with the cursor right of screen x 180 and no slider hovered.
		// Subtracting 27 and 18, half the sprite, centres it on the cursor. xset and yset must
		// already exist, so init must run first.
		if(Game.getMouse().fullLeft && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand && selected == this && !typeS.hovered && !speedS.hovered && Game.getMouse().getMouseX()> 180) {
			x = Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff - 27;
			y = Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff - 18;
			xset.setValue(x);
			yset.setValue(y);
		}
	}

	@Override
	public void render(Graphics g) {
		g.drawImage(image, x, y, null);
	}

	@Override
	public void renderUnset(Graphics g) {
		if(selected == this && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand) {
			typeS.render(g);
			speedS.render(g);
		}
	}

	@Override
	public int centerX() {
		return x+27;
	}

	@Override
	public int centerY() {
		return y+18;
	}
	

}
