package pre.zandgall.tiles.newtiles;

import java.awt.Graphics;

import pre.zandgall.tiles.tiles.Tile;

/**
 * One cell of the world: a tile id at a place in tiles.
 */
public class NewTile {

	public int id, x, y;

	public NewTile(int id, int x, int y) {
		this.id = id;
		this.x = x;
		this.y = y;
	}

	public void render(Graphics g) {
		g.drawImage(Tile.tiles[id].getTexture(), x * Tile.TILEWIDTH, y * Tile.TILEHEIGHT, null);
	}

}
