package pre.zandgall.tiles.tiles;

import com.obtevio.levelCreator.gfx.ImageLoader;

import java.awt.image.BufferedImage;

/**
 * The tile kinds, by id. Id 0 is the empty tile; 1 to 16 are the edge tiles that AutoRect writes.
 */
public class Tile {

	public static final int TILEWIDTH = 18, TILEHEIGHT = 18;

	public static Tile[] tiles = new Tile[70];

	static {
		for (int id = 0; id < tiles.length; id++)
			tiles[id] = new Tile(id, ImageLoader.loadImage("/textures/Tiles/" + id + ".png"));
	}

	private int id;
	private BufferedImage texture;

	public Tile(int id, BufferedImage texture) {
		this.id = id;
		this.texture = texture;
	}

	public BufferedImage getTexture() {
		return texture;
	}

	//The tile's cell in the palette, 8 to a row
	public int gridX() {
		return id % 8;
	}

	public int gridY() {
		return id / 8;
	}

}
