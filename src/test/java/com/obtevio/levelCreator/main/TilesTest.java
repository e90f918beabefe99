/*
 * Drives the editor through simulated input to check the tile tools (eraser, rectangle, auto
 * rectangle), placing and resizing each entity kind, and the spawn marker. Each test begins with
 * start(), acts through tile-to-pixel helpers and reads the grid back with ids.
 */
package com.obtevio.levelCreator.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obtevio.levelCreator.entities.Cloud;
import com.obtevio.levelCreator.entities.Flower;
import com.obtevio.levelCreator.entities.House;
import com.obtevio.levelCreator.entities.NPC;
import com.obtevio.levelCreator.entities.Shrubbery;
import com.obtevio.levelCreator.entities.Stone;
import com.obtevio.levelCreator.entities.Tree;
import com.obtevio.levelCreator.entities.Villagers;

import java.awt.event.KeyEvent;
import java.util.List;

import org.junit.Test;

public class TilesTest extends EditorTest {

	/**
	 * Copies the inclusive tile rectangle into a grid indexed [row][column] so that one
	 * assertArrayEquals checks a whole area; for example, ids(1, 1, 4, 1) is one row of four ids.
	 */
	int[][] ids(int x1, int y1, int x2, int y2) {
		int[][] ids = new int[y2 - y1 + 1][x2 - x1 + 1];
		for (int y = y1; y <= y2; y++)
			for (int x = x1; x <= x2; x++)
				ids[y - y1][x - x1] = id(x, y);
		return ids;
	}

	@Test
	public void eraserSetsClickedAndDraggedTilesTo0() {
		// The default tile paints x 1 to 4. The eraser then clears 1, 3 and 4, leaving only x 2.
		start();
		drag(tx(1), ty(1), tx(2), ty(1));
		drag(tx(3), ty(1), tx(4), ty(1));
		key(KeyEvent.VK_E);
		click(tx(1), ty(1));
		drag(tx(3), ty(1), tx(4), ty(1));
		assertArrayEquals(new int[][] { { 0, 1, 0, 0 } }, ids(1, 1, 4, 1));
	}

	@Test
	public void rectFillsTheDraggedRectangleOnRelease() {
		start();
		click(1005, 25);
		key(KeyEvent.VK_R);
		press(tx(2), ty(2), 1);
		move(tx(5), ty(4));
		// Nothing is written while the button is still held.
		assertEquals(0, id(2, 2));
		release(tx(5), ty(4));
		//From the start tile up to the tile under the cursor
		assertArrayEquals(new int[][] { { 0, 0, 0, 0, 0 }, { 0, 4, 4, 4, 0 }, { 0, 4, 4, 4, 0 }, { 0, 0, 0, 0, 0 } },
				ids(1, 1, 5, 4));
	}

	@Test
	public void autoRectWritesEdgeTilesByPlace() {
		start();
		keyDown(KeyEvent.VK_SHIFT);
		key(KeyEvent.VK_R);
		keyUp(KeyEvent.VK_SHIFT);
		drag(tx(1), ty(1), tx(5), ty(4));
		// Corners get 1, 3, 7 and 9, edges get 2, 4, 6 and 8, and the interior gets 5.
		assertArrayEquals(new int[][] { { 1, 2, 2, 3 }, { 4, 5, 5, 6 }, { 7, 8, 8, 9 } }, ids(1, 1, 4, 3));
		//One row, one column and one tile
		drag(tx(1), ty(6), tx(4), ty(7));
		assertArrayEquals(new int[][] { { 11, 11, 12 } }, ids(1, 6, 3, 6));
		drag(tx(8), ty(6), tx(9), ty(9));
		assertArrayEquals(new int[][] { { 13 }, { 14 }, { 15 } }, ids(8, 6, 8, 8));
		drag(tx(12), ty(6), tx(13), ty(7));
		// A single tile gets 16. The tile beside it stays empty.
		assertEquals(16, id(12, 6));
		assertEquals(0, id(13, 6));
	}

	@Test
	public void rectsDraggedPastTheWorldEndAtItsEdge() {
		start();
		key(KeyEvent.VK_R);
		//Two tiles past the right edge in one tick
		drag(tx(20), ty(5), tx(26), ty(7));
		// Only columns 20 to 24 and rows 5 to 6 fill, so the dragged tiles past x 24 are dropped.
		assertArrayEquals(new int[][] { { 0, 0, 0, 0, 0, 0 }, { 0, 1, 1, 1, 1, 1 }, { 0, 1, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0, 0 } },
				ids(19, 4, 24, 7));
		keyDown(KeyEvent.VK_SHIFT);
		key(KeyEvent.VK_R);
		keyUp(KeyEvent.VK_SHIFT);
		drag(tx(2), ty(17), tx(5), ty(21));
		// The bottom edge row 7, 8, 9 lands on y 19, where the area is cut off.
		assertArrayEquals(new int[][] { { 1, 2, 3 }, { 4, 5, 6 }, { 7, 8, 9 } }, ids(2, 17, 4, 19));
		//The editor goes on
		key(KeyEvent.VK_T);
		click(tx(0), ty(1));
		assertEquals(1, id(0, 1));
	}

	@Test
	public void everyEntityDrawsAndItsSliderChangesIt() {
		start();
		for (int i = 0; i < 8; i++) {
			key(KeyEvent.VK_Q);
			click(290 + Math.round(i * 100 / 7f), 695);
			// Each pass places entity i, selects it with the hand and pushes its slider to the
			// maximum. The click at 60,700 then deselects it, so the next pass starts clean.
			click(300 + i * 70, 300);
			key(KeyEvent.VK_H);
			click(305 + i * 70, 305);
			//The slider's right end
			click(110, 85);
			click(60, 700);
		}
		List<?> e = main.entities.entities;
		assertEquals(4, ((Villagers) e.get(0)).type);
		assertEquals(3, ((Cloud) e.get(1)).type);
		assertEquals(2, ((Flower) e.get(2)).type);
		assertEquals(1, ((Shrubbery) e.get(3)).type);
		assertEquals(2, ((Stone) e.get(4)).type);
		assertEquals(16, ((Tree) e.get(5)).age);
		assertEquals(1, ((House) e.get(6)).type);
		assertEquals(5, ((NPC) e.get(7)).type);
	}

	@Test
	public void spawnMarkerIsDraggedToATileAndSavedAndOpened() throws Exception {
		start();
		// The pointer is moved onto the marker first so that the following drag grabs it.
		move(tx(0), ty(0));
		drag(tx(0), ty(0), tx(4), ty(6));
		assertEquals(4, main.player.x);
		assertEquals(6, main.player.y);
		//The marker is not painted over, and a drag that starts elsewhere leaves it
		assertEquals(0, id(0, 0));
		drag(tx(1), ty(6), tx(7), ty(6));
		assertEquals(4, main.player.x);
		String path = folder.newFile().getPath();
		main.saveWorld(path);
		// Restarting clears the world, so the asserts after loading check only what was read from
		// the file.
		start();
		main.loadWorld(path);
		assertEquals(4, main.player.x);
		assertEquals(6, main.player.y);
	}

}
