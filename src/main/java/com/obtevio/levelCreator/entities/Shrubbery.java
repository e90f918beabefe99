/*
 * Level-editor plant entity that switches between a dandelion and a fern image chosen from a
 * two-entry list slider. Both images are loaded once in the constructor. Each tick picks the image
 * and copies the slider index into type, then tests the cursor and handles click selection. While
 * selected under the Hand tool it ticks the slider, and a held left click moves it either freely
 * or snapped to tiles when shift is down.
 */
package com.obtevio.levelCreator.entities;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.LevelEditorLauncher;
import com.obtevio.levelCreator.Utils.ArraySlider;
import com.obtevio.levelCreator.gfx.ImageLoader;
import com.obtevio.levelCreator.main.Main;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import pre.zandgall.tiles.tiles.Tile;

public class Shrubbery extends Entity{
	
	private BufferedImage image;
	private BufferedImage dandylionImage;
	private BufferedImage fernImage;
	
	private ArraySlider typeS;
	public int type;
	
	public Shrubbery(int type) {
		// The constructor value only sets the slider's start entry, where 0 is Dandylion and 1 is
		// Fern; the public type field is filled from the slider on each tick.
		this.typeS = new ArraySlider(new String[] {"Dandylion", "Fern"}, type, true, "Type: ");
		dandylionImage = ImageLoader.loadImage("/textures/Dandylion.png");
		fernImage = ImageLoader.loadImage("/textures/Fern.png");
	}
	
	@Override
	public void tick() {
		if (typeS.getValue() == "Dandylion")
			image = dandylionImage;
		else
			image = fernImage;
		// type always mirrors the slider index, so it is the value other code can read back.
		type = typeS.getIndex();
		// The hit box uses a fixed 18-pixel height below the top rather than the image height,
		// plus 30 pixels above it.
		hovered = (Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff>x
				&&Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff<x+image.getWidth()
				&&Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff>y-30
				&&Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff<y+18);
		
		if (hovered&&!publichovered&&Game.getMouse().isLeft()) {
			publichovered = true;
			Entity.selected = this;
		}
		
		if (Entity.selected == this && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand)
			typeS.tick(10, 70);
		
		if (Game.getMouse().fullLeft && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand && Entity.selected == this && !typeS.hovered && Game.getMouse().getMouseX() > 180) {
			// With shift the position snaps to the tile grid after a 6-pixel shift; without it the
			// image follows the cursor offset by 9, e.g. cursor world x 50 gives x 41.
			if (Game.getKeyManager().shift) {
				x = ((int) Math.floor(((Game.getMouse().getMouseX() - 6 - LevelEditorLauncher.game.getMain().xOff) / Tile.TILEWIDTH))) * Tile.TILEWIDTH;
				y = ((int) Math.floor(((Game.getMouse().getMouseY() - 6 - LevelEditorLauncher.game.getMain().yOff) / Tile.TILEHEIGHT))) * Tile.TILEHEIGHT;
			} else {
				x = Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff-9;
				y = Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff-9;
			}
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
		// The slider is drawn whenever this shrub is selected, whatever tool is active.
		if (Entity.selected == this) {
			typeS.render(g);
		}
	}

	@Override
	public int centerX() {
		// Depends on image, which tick sets.
		return x+image.getWidth()/2;
	}

	@Override
	public int centerY() {
		return y+image.getHeight()/2;
	}
}
