/*
 * A flower entity whose type, 0 to 2, comes from a slider and picks one 18-pixel column of the
 * flower sheet each tick. A left click selects it through the shared selection, and it shows its
 * slider while selected with the Hand tool. Holding the left button drags it, snapping to the tile
 * grid while shift is held.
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

public class Flower extends Entity{
	
	private BufferedImage image;
	private BufferedImage preImage;
	
	private Slider typeS;
	
	public int type;
	
	public Flower(int type) {
		this.typeS = new Slider(0, 2, type, true, "Type: ");
		preImage = ImageLoader.loadImage("/textures/Flower.png");
	}
	
	
	@Override
	public void tick() {
		type = typeS.getValue();
		
		image = preImage.getSubimage(18*type, 0, 18, 18);
		
		// Besides the sprite, the box takes in the 30 pixels above it.
		hovered = (Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff > x && 
				Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff < x+image.getWidth()&& 
				Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff > y-30 && 
				Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff < y+18);
		
		if(hovered && !publichovered && Game.getMouse().isLeft()) {
			publichovered = true;
			
			selected = this;
		}
		
		if(selected == this && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand) {
			typeS.tick(10, 70, false);
		}
		
		if(Game.getMouse().fullLeft && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand && selected == this && !typeS.hovered && Game.getMouse().getMouseX()> 180) {
			if(Game.getKeyManager().shift) {
				// The cursor is moved 6 pixels back, divided by the tile size and multiplied back.
				// With tiles 36 wide, a level x of 100 gives (94/36)*36 = 72.
				x = (int) Math.floor((Game.getMouse().getMouseX()-6-LevelEditorLauncher.game.getMain().xOff)/Tile.TILEWIDTH)*Tile.TILEWIDTH;
				y = (int) Math.floor((Game.getMouse().getMouseY()-6-LevelEditorLauncher.game.getMain().yOff)/Tile.TILEHEIGHT)*Tile.TILEHEIGHT;
			}else {
				// Subtracting 9, half the sprite, centres it on the cursor; centerX and centerY
				// add the same 9 back.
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
		if(selected == this && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand) {
			typeS.render(g);
		}
	}

	@Override
	public int centerX() {
		return x+9;
	}

	@Override
	public int centerY() {
		return y+9;
	}
	

}
