/*
 * Level-editor entity that shows one of two preloaded house images at a tile-aligned position.
 * Each tick reads the type slider to pick the image. It then tests the cursor against the image
 * bounds in world space and, on a left click, makes itself the shared Entity.selected. While
 * selected under the Hand tool it drives the slider, and a held left button to the right of screen
 * x 180 moves it under the cursor, with the new position pushed into xset and yset.
 */
package com.obtevio.levelCreator.entities;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.LevelEditorLauncher;
import com.obtevio.levelCreator.Utils.Slider;
import com.obtevio.levelCreator.gfx.ImageLoader;
import com.obtevio.levelCreator.main.Main;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import pre.zandgall.tiles.tiles.Tile;

public class House extends Entity{

	public int type;
	private int orType;
	
	int widthflip = 1;
	
	private Slider typ;

	BufferedImage image;
	BufferedImage[] preImages;

	public House(int type) {
		this.type = type;
		if (Math.random() < 0.5)
			widthflip = -1;
		// Range 0 to 1 matches the two entries of preImages, so tick's array index stays in bounds
		// as long as the slider keeps to its range.
		typ = new Slider(0, 1, type, true, "Type: ");
		preImages = new BufferedImage[]{ImageLoader.loadImage("/textures/House.png"),ImageLoader.loadImage("/textures/House2.png")};
	}	

	public int getType() {
		return this.type;
	}

	public int getOrType() {
		return this.orType;
	}
	
	@Override
	public void tick() {
		type = typ.getValue();
		image = preImages[type];
		
		// The cursor is turned into world coordinates by subtracting the view offsets; the box
		// reaches 30 pixels above the image top, so a click just above the house still hits it.
		hovered = (Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff > x 
				&& Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff < x + image.getWidth()
				&& Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff > y-30
				&& Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff < y+image.getHeight());			
		// publichovered is raised when this entity claims the click, and the guard skips selection
		// while it is already set.
		if (hovered && !publichovered && Game.getMouse().isLeft()) {
			publichovered = true;
			Entity.selected = this;
		}
		
		
		if (Entity.selected == this &&  LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand) {
			typ.tick(10, 70, false);
		}
		
		if (Game.getMouse().fullLeft && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand && Entity.selected == this && !this.typ.hovered && Game.getMouse().getMouseX() > 180) {
			// Centres the image on the cursor and rounds down to the grid: with a 40-wide image,
			// cursor world x 100 and a tile width of 18, (100-20)/18 = 4, so x = 72.
			x = ((int) Math.floor(((Game.getMouse().getMouseX() - this.image.getWidth() / 2 - LevelEditorLauncher.game.getMain().xOff) / Tile.TILEWIDTH))) * Tile.TILEWIDTH;
			y = ((int) Math.floor(((Game.getMouse().getMouseY() - this.image.getHeight() / 2 - LevelEditorLauncher.game.getMain().yOff) / Tile.TILEHEIGHT))) * Tile.TILEHEIGHT;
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
		if (Entity.selected == this &&  LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand) {
			typ.render(g);
		}
		
	}

	@Override
	public int centerX() {
		// Needs image, which is first set in tick.
		return x+image.getWidth()/2;
	}

	@Override
	public int centerY() {
		return y+image.getHeight()/2;
	}

}
