/*
 * Level-editor tree entity whose age slider chooses a growth frame from the shared tree image
 * table. Each tick picks the frame, tests the cursor and handles click selection. While selected
 * under the Hand tool it drives the slider and publishes the chosen age to Main.PREAGE. A held
 * left click centres the tree on the cursor, snapping only y to tiles when shift is down. Older
 * trees are drawn one tile further left.
 */
package com.obtevio.levelCreator.entities;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.LevelEditorLauncher;
import com.obtevio.levelCreator.Utils.Slider;
import com.obtevio.levelCreator.gfx.PublicAssets;
import com.obtevio.levelCreator.main.Main;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import pre.zandgall.tiles.tiles.Tile;

public class Tree extends Entity{
	
	/**
	 * Only row 0 is used, indexed by age.
	 */
	private BufferedImage[][] tree = PublicAssets.tree;
	private BufferedImage image;
	private Slider ageS;
	
	public int age;
	
	public Tree(int age) {
		// The age runs 0 to 16, so tree[0] must hold at least 17 frames.
		this.ageS = new Slider(0, 16, age, true, "Age: ");
	}
	
	@Override
	public void tick() {
		this.age = this.ageS.getValue();
		image = tree[0][age];
		
		hovered = (Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff>x
				&&Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff<x+image.getWidth()
				&&Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff>y-30
				&&Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff<y+image.getHeight());
		
		if (hovered&&!publichovered&&Game.getMouse().isLeft()) {
			publichovered = true;
			Entity.selected = this;
		}
		
		if (Entity.selected == this &&  LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand) {
			this.ageS.tick(10, 70, false);
			// Writes the selected tree's age into shared editor state each tick while it is
			// selected.
			Main.PREAGE = this.ageS.getValue();
		}
		
		if (Game.getMouse().fullLeft && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand && Entity.selected == this && !this.ageS.hovered && Game.getMouse().getMouseX() > 180) {
			// Shift snaps only y to the tile grid; x always centres the image on the cursor
			// without snapping.
			if (Game.getKeyManager().shift) {
				x = Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff-this.image.getWidth()/2;
				y = ((int) Math.floor(((Game.getMouse().getMouseY() - this.image.getHeight() / 2 - LevelEditorLauncher.game.getMain().yOff) / Tile.TILEHEIGHT))) * Tile.TILEHEIGHT;
			} else {
				x = Game.getMouse().getMouseX()-LevelEditorLauncher.game.getMain().xOff-this.image.getWidth()/2;
				y = Game.getMouse().getMouseY()-LevelEditorLauncher.game.getMain().yOff-this.image.getHeight()/2;
			}
			xset.setValue(x);
			yset.setValue(y);
		}
		
	}

	@Override
	public void render(Graphics g) {
		int xShift = 0;
		// Ages above 12 are drawn one tile width left of x, e.g. age 13 at x 100 draws at 100
		// minus TILEWIDTH; hit box and centre still use x.
		if (age > 12)
			xShift = Tile.TILEWIDTH;
		g.drawImage(image, x-xShift, y, null);
	}

	@Override
	public void renderUnset(Graphics g) {
		if (Entity.selected == this && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand) {
			this.ageS.render(g);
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
