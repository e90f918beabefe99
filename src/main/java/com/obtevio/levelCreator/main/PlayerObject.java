package com.obtevio.levelCreator.main;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.LevelEditorLauncher;

import java.awt.Color;
import java.awt.Graphics;

import pre.zandgall.tiles.tiles.Tile;

/**
 * The spawn marker, in tiles. A drag with the left button moves it from tile to tile.
 */
public class PlayerObject {

	public int x, y;
	public boolean hovered;
	private boolean dragged;

	public void tick() {
		int mx = Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff;
		int my = Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff;
		hovered = mx >= x * Tile.TILEWIDTH && mx < (x + 1) * Tile.TILEWIDTH && my >= y * Tile.TILEHEIGHT
				&& my < (y + 1) * Tile.TILEHEIGHT;
		//A drag starts with a press on the marker and lasts until the release
		dragged = Game.getMouse().fullLeft && (dragged || hovered && Game.getMouse().isClicked());
		hovered |= dragged;
		if (dragged) {
			x = Math.floorDiv(mx, Tile.TILEWIDTH);
			y = Math.floorDiv(my, Tile.TILEHEIGHT);
		}
	}

	public void render(Graphics g) {
		g.setColor(Color.red);
		g.fillRect(x * Tile.TILEWIDTH + 3, y * Tile.TILEHEIGHT + 3, Tile.TILEWIDTH - 6, Tile.TILEHEIGHT - 6);
		g.setColor(Color.black);
		g.drawRect(x * Tile.TILEWIDTH + 3, y * Tile.TILEHEIGHT + 3, Tile.TILEWIDTH - 6, Tile.TILEHEIGHT - 6);
	}

}
