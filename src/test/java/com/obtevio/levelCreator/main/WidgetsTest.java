package com.obtevio.levelCreator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obtevio.levelCreator.Utils.TextEditor;
import com.obtevio.levelCreator.entities.Cloud;
import com.obtevio.levelCreator.entities.Entity;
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

public class WidgetsTest extends EditorTest {

	//Picks entity i of the Entity slider and places it at the canvas pixel
	void place(int i, int x, int y) {
		click(290 + Math.round(i * 100 / 7f), 695);
		click(x, y);
	}

	@Test
	public void tileSliderPaletteAndKeysChooseTheTileThatADragPaints() {
		start();
		//Palette icon 7, then one step up with +
		click(1065, 25);
		key(KeyEvent.VK_EQUALS);
		drag(tx(2), ty(3), tx(4), ty(3));
		assertEquals(8, id(2, 3));
		assertEquals(8, id(4, 3));
		//The Tile slider at its right end, then one step down with -
		click(391, 25);
		key(KeyEvent.VK_MINUS);
		click(tx(5), ty(5));
		assertEquals(67, id(5, 5));
		//Neither panels nor bars paint
		assertEquals(0, id(0, 0));
	}

	@Test
	public void aButtonFiresOnlyWhenPressAndReleaseBothFallOnIt() {
		start();
		drag(227, 695, 600, 600);
		drag(600, 600, 227, 695);
		assertFalse(main.saving);
		press(227, 695, 1);
		assertFalse(main.saving);
		release(227, 695);
		assertTrue(main.saving);
	}

	@Test
	public void entityToolPlacesEachEntityWhereClicked() {
		start();
		key(KeyEvent.VK_Q);
		for (int i = 0; i < 8; i++)
			place(i, 350 + i * 60, 300);
		List<Entity> placed = main.entities.entities;
		Class<?>[] kinds = { Villagers.class, Cloud.class, Flower.class, Shrubbery.class, Stone.class, Tree.class, House.class, NPC.class };
		assertEquals(8, placed.size());
		for (int i = 0; i < 8; i++) {
			assertSame(kinds[i], placed.get(i).getClass());
			assertEquals(350 + i * 60 - WX, placed.get(i).x);
			assertEquals(300 - WY, placed.get(i).y);
		}
	}

	@Test
	public void handSelectsDragsEditsNudgesAndDeselects() {
		start();
		key(KeyEvent.VK_Q);
		place(4, 400, 300);
		place(1, 600, 300);
		Stone stone = (Stone) main.entities.entities.get(0);
		key(KeyEvent.VK_H);
		drag(405, 305, 505, 405);
		assertSame(stone, Entity.selected);
		assertEquals(505 - WX - 9, stone.x);
		assertEquals(405 - WY - 9, stone.y);
		//Shift snaps the stone to the tiles
		keyDown(KeyEvent.VK_SHIFT);
		drag(505, 405, 530, 420);
		keyUp(KeyEvent.VK_SHIFT);
		assertEquals(0, stone.x % 18);
		assertEquals(0, stone.y % 18);
		//Size slider in the left panel
		click(10, 85);
		assertEquals(0, stone.type);
		//Arrows nudge it by a pixel
		int x = stone.x;
		step(12);
		keyDown(KeyEvent.VK_RIGHT);
		step(1);
		keyUp(KeyEvent.VK_RIGHT);
		assertEquals(x + 1, stone.x);
		click(60, 700);
		assertNull(Entity.selected);
		click(610, 310);
		assertTrue(Entity.selected instanceof Cloud);
		keyDown(KeyEvent.VK_CONTROL);
		key(KeyEvent.VK_D);
		keyUp(KeyEvent.VK_CONTROL);
		step(1);
		assertNull(Entity.selected);
	}

	@Test
	public void npcFieldsTakeTypingAndEnterAndBackspaceManageLines() {
		start();
		key(KeyEvent.VK_Q);
		place(7, 500, 300);
		NPC npc = (NPC) main.entities.entities.get(0);
		key(KeyEvent.VK_H);
		click(20, 105);
		type("\b\b\b\bBob");
		assertEquals("Bob", npc.name.getContent());
		//Letters typed into a field don't switch tools, nor arrows move the cursor
		assertSame(Main.tools.Hand, main.currentTool);
		click(20, 125);
		type("\b\b\b\b\b\bHi\n");
		assertEquals(2, npc.speeches.size());
		assertEquals(2, npc.quests.size());
		type("Yo");
		assertEquals("SpeechYo", npc.speeches.get(1).getContent());
		click(130, 140);
		type("\b\b\b\b\b\b\b\b\bFind");
		assertEquals("Find", npc.quests.get(1).getContent());
		assertEquals("Hi", npc.speeches.get(0).getContent());
		//Backspace in an empty line removes it, but never the first
		click(20, 140);
		type("\b\b\b\b\b\b\b\b\b");
		assertEquals(1, npc.speeches.size());
		assertEquals(1, npc.quests.size());
		assertTrue(npc.speeches.get(0).selected);
		type("\b\b\b");
		assertEquals(1, npc.speeches.size());
		assertEquals("", npc.speeches.get(0).getContent());
		//A click elsewhere gives the keyboard back
		click(600, 600);
		assertFalse(TextEditor.selection);
		key(KeyEvent.VK_T);
		assertSame(Main.tools.Tile, main.currentTool);
	}

	@Test
	public void removerRemovesTheEntityUnderTheCursor() {
		start();
		key(KeyEvent.VK_Q);
		place(4, 400, 300);
		place(2, 600, 300);
		key(KeyEvent.VK_X);
		click(405, 305);
		assertEquals(1, main.entities.entities.size());
		assertTrue(main.entities.entities.get(0) instanceof Flower);
		//Nothing under the cursor: nothing removed
		click(700, 500);
		assertEquals(1, main.entities.entities.size());
	}

	@Test
	public void sizeSlidersResizeAndBiggerSmallerWorldKeepTheSize() {
		start();
		click(440, 25);
		click(550, 25);
		step(3);
		assertEquals(1, Main.width);
		assertEquals(2, Main.height);
		click(490, 25);
		step(3);
		assertEquals(51, Main.width);
		assertEquals(51, Main.tile.get(0).size());
		//Bigger World keeps the size and shifts the ranges up by 20
		click(480, 695);
		assertEquals(51, Main.width);
		assertEquals(2, Main.height);
		click(540, 25);
		assertEquals(120, Main.width);
		click(440, 25);
		assertEquals(21, Main.width);
		//Smaller World shifts them back
		click(620, 695);
		assertEquals(21, Main.width);
		click(440, 25);
		assertEquals(1, Main.width);
		//Below the lowest range the world keeps at least one tile a side
		click(620, 695);
		click(440, 25);
		click(550, 25);
		step(3);
		assertEquals(1, Main.width);
		assertEquals(1, Main.height);
	}

}
