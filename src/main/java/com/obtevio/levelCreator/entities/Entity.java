/*
 * Base type for placeable level entities: subclasses supply tick, render and centre coordinates,
 * and may draw overlay controls in renderUnset. The static selected and publichovered fields hold
 * a single selection shared by every entity.
 */
package com.obtevio.levelCreator.entities;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.LevelEditorLauncher;
import com.obtevio.levelCreator.Utils.Button;
import com.obtevio.levelCreator.Utils.Slider;
import com.obtevio.levelCreator.Utils.TextEditor;
import com.obtevio.levelCreator.main.Main;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import pre.zandgall.tiles.tiles.Tile;

public abstract class Entity {

	public int x=0,y=0;
	
	public boolean hovered;
	
	public static boolean publichovered = false;
	
	public Slider xset;
	public Slider yset;
	
	public Button deselect;
	
	public static Entity selected;
	
	public void init() {
		// The range is the level size in pixels.
		xset = new Slider(0, Main.width*Tile.TILEWIDTH, x, true, "X Position:");
		yset = new Slider(0, Main.height*Tile.TILEHEIGHT, y, true, "Y Position:");
		
		// Built with the window's height, so init needs the game instance to exist.
		deselect = new Button(10, LevelEditorLauncher.game.getHeight()-30, 150, 20, new BufferedImage[] {}, "Deselects the currently selected entity", "Deselect [CTRL+D]");
	}
	
	public void tickSliders() {
		deselect.tick();
		
		// && binds before ||, so this fires on the button alone or on right together with ctrl.
		// Clearing publichovered lets the next click select another entity.
		if(deselect.on || Game.getKeyManager().right && Game.getKeyManager().ctrl) {
			selected = null;
			publichovered = false;
			TextEditor.selection = false;
		}
	}
	
	public abstract void tick();
	public abstract void render(Graphics g);
	public void renderUnset(Graphics g) {}
	
	public abstract int centerX();
	public abstract int centerY();
}
