/*
 * Level-editor rock entity whose size slider picks one of three 18 by 18 frames cut from a single
 * strip image. Each tick cuts the frame and tests the cursor, and a click makes this stone the
 * shared Entity.selected. While selected under the Hand tool it ticks the slider, and a held left
 * click moves it freely or, with shift, snapped to the grid.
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

public class Stone extends Entity{
	
	private BufferedImage image;
	private BufferedImage preImage;
	
	private Slider size;
	public int type;
	
	public Stone(int type) {
		// The size runs 0 to 2 and the argument only seeds the slider; type is read back from it
		// on each tick.
		this.size = new Slider(0, 2, type, true, "Size: ");
		preImage = ImageLoader.loadImage("/textures/Stone.png");
	}
	
	@Override
	public void tick() {
		type = size.getValue();
		// Stone.png is read as a strip of 18-pixel frames, so size 2 cuts x 36 to 54.
		image = preImage.getSubimage(type*18, 0, 18, 18);
		
		// The box covers the frame and 30 pixels above it.
		hovered = (Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff>x
				&&Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff<x+image.getWidth()
				&&Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff>y-30
				&&Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff<y+18);
		
		if (hovered&&!publichovered&&Game.getMouse().isLeft()) {
			publichovered = true;
			Entity.selected = this;
		}
		
		if (Entity.selected == this && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand)
			size.tick(10, 70, false);
		
		if (Game.getMouse().fullLeft && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand && Entity.selected == this && !this.size.hovered && Game.getMouse().getMouseX() > 180) {
			// With shift the position snaps to tiles; otherwise the 18-pixel frame centres on the
			// cursor, e.g. cursor world y 80 gives y 71.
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
		if (Entity.selected == this && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand) {
			size.render(g);
		}
	}

	@Override
	public int centerX() {
		// The fixed 9 works because every frame is 18 by 18, so this needs no prior tick.
		return x+9;
	}

	@Override
	public int centerY() {
		return y+9;
	}
}
