/*
 * Level-editor villager entity that shows one of four sprite variants picked by a type slider.
 * Each tick loads the chosen sheet and crops its first frame, tests the cursor against it and, on
 * a click, becomes the shared Entity.selected. While selected under the Hand tool it ticks the
 * slider, and a held left click moves it so the sprite centres on the cursor, rounded down to
 * whole tiles.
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

public class Villagers extends Entity{
	
	public int type;
	private int orType;
	int widthflip = 1;
	private Slider typ;

	BufferedImage image;
	BufferedImage[] preImages;

	public Villagers(int type) {
		this.type = type;
		if (Math.random() < 0.5)
			widthflip = -1;
		// The range 1 to 4 maps to Varient1 to Varient4; the argument only seeds the slider.
		typ = new Slider(1, 4, type, true, "Type: ");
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
		// The sheet is reloaded on each tick, and only its top-left 36 by 54 frame is kept.
		image = ImageLoader.loadImage("/textures/Villagers/Varient"+type+".png").getSubimage(0, 0, 36, 54);

		// The box is widened 10 pixels to the left of x and 30 pixels above the top.
		hovered = (Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff>x-10
				&&Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff<x+image.getWidth()
				&&Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff>y-30
				&&Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff<y+image.getHeight());

		if (hovered&&!publichovered&&Game.getMouse().isLeft()) {
			publichovered = true;
			Entity.selected = this;
		}


		if (Entity.selected == this &&  LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand)
			typ.tick(10, 70, false);

		if (Game.getMouse().fullLeft && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand && Entity.selected == this && !this.typ.hovered && Game.getMouse().getMouseX() > 180) {
			// With the 36 by 54 frame, cursor world x 100 and a tile width of 18, (100-18)/18 = 4,
			// so x = 72.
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
		if (Entity.selected == this &&  LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand)
			typ.render(g);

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
