/*
 * Checks the opening screen: world size, panels and palette, painting with the keyboard, panning
 * with the right button, and preview with wheel zoom, using model fields and pixels of the drawn
 * frame.
 */
package com.obtevio.levelCreator.main;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

import pre.zandgall.tiles.tiles.Tile;

public class StartTest extends EditorTest {

	@Test
	public void startOpensTheEditorWithItsPanelsPaletteAndA25By20World() {
		start();
		assertEquals(25, Main.width);
		assertEquals(20, Main.height);
		assertEquals(20, Main.tile.size());
		// Main.tile is a list of rows: 20 rows of 25 cells.
		assertEquals(25, Main.tile.get(19).size());
		//Side panels, top and bottom bars
		assertEquals(Color.gray.getRGB(), frame.getRGB(90, 360));
		assertEquals(Color.gray.getRGB(), frame.getRGB(990, 600));
		assertEquals(Color.gray.getRGB(), frame.getRGB(600, 45));
		assertEquals(Color.gray.getRGB(), frame.getRGB(750, 715));
		//The 70 palette icons, 8 to a row
		assertEquals(Tile.tiles[1].getTexture().getRGB(5, 5), frame.getRGB(945, 25));
		// Tile 69 sits at palette cell (5,8) and tile 1 at (1,0); (1025 - 945) / 4 and (185 - 25)
		// / 8 both give 20 pixels per cell.
		assertEquals(Tile.tiles[69].getTexture().getRGB(5, 5), frame.getRGB(1025, 185));
		//The world's outline
		assertEquals(Color.black.getRGB(), frame.getRGB(WX, WY + 100));
		// The right edge lies 25 * 18 = 450 pixels from WX.
		assertEquals(Color.black.getRGB(), frame.getRGB(WX + 25 * 18, WY + 100));
		assertEquals(Color.black.getRGB(), frame.getRGB(WX + 100, WY + 20 * 18));
		assertEquals(Color.white.getRGB(), frame.getRGB(WX + 25 * 18 + 5, WY + 100));
	}

	@Test
	public void arrowKeysMoveTheCursorAndWriteTheToolsTile() {
		start();
		// After the plus key the id written is 2.
		key(KeyEvent.VK_EQUALS);
		step(12);
		keyDown(KeyEvent.VK_RIGHT);
		// One tick with right held moves the cursor from (0,0) to (1,0) and writes only there.
		step(1);
		keyUp(KeyEvent.VK_RIGHT);
		assertEquals(2, id(1, 0));
		assertEquals(0, id(0, 0));
		step(12);
		keyDown(KeyEvent.VK_DOWN);
		step(1);
		keyUp(KeyEvent.VK_DOWN);
		assertEquals(2, id(1, 1));
		//The Eraser writes 0 under the cursor
		key(KeyEvent.VK_E);
		keyDown(KeyEvent.VK_LEFT);
		step(1);
		keyUp(KeyEvent.VK_LEFT);
		assertEquals(0, id(1, 1));
	}

	@Test
	public void rightDragPansTheView() {
		start();
		press(500, 300, MouseEvent.BUTTON3);
		move(450, 280);
		release(450, 280);
		// The mouse moved by -50,-20 while right was held, so both offsets moved by the same from
		// their start at WX, WY.
		assertEquals(WX - 50, main.xOff);
		assertEquals(WY - 20, main.yOff);
		//A left drag does not pan
		drag(500, 300, 450, 280);
		assertEquals(WX - 50, main.xOff);
	}

	@Test
	public void previewHidesThePanelsAndTheWheelZooms() {
		start();
		click(tx(1), ty(1));
		click(845, 695);
		assertEquals(Color.white.getRGB(), frame.getRGB(90, 360));
		int tile = Tile.tiles[1].getTexture().getRGB(0, 0);
		// At scale 1 this pixel lies on tile (2,2), which is empty.
		assertEquals(Color.white.getRGB(), frame.getRGB(WX + 40, WY + 40));
		// mouseScroll goes from 1 to 2; at twice the size the painted tile (1,1) covers both
		// probed pixels.
		wheel(-10);
		step(1);
		assertEquals(tile, frame.getRGB(WX + 40, WY + 40));
		assertEquals(tile, frame.getRGB(WX + 70, WY + 70));
		//Preview off: panels back at scale 1
		click(845, 695);
		assertEquals(Color.gray.getRGB(), frame.getRGB(90, 360));
		assertEquals(Color.white.getRGB(), frame.getRGB(WX + 40, WY + 40));
	}

}
