/*
 * Covers the settings file, the save flow with its generation menu, a full level opened and saved
 * back, and null paths from cancelled dialogs, checked through fields, pixels and file tokens.
 */
package com.obtevio.levelCreator.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.entities.Cloud;
import com.obtevio.levelCreator.entities.NPC;
import com.obtevio.levelCreator.entities.Stone;
import com.obtevio.levelCreator.entities.Tree;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;

public class LevelFilesTest extends EditorTest {

	/**
	 * Layout: width and height, spawn x and y, 30 values, height rows of width tile ids, the
	 * entity count, then one line per entity. Row 2 is "8 9 10 11", so tile (3,2) is 11.
	 */
	static final String LEVEL = "4 3\n2 1\n"
			+ "1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30\n"
			+ "0 1 2 3\n4 5 6 7\n8 9 10 11\n"
			+ "9\n"
			+ "Cloud 10 20 2 2.5\n"
			+ "Flower 30 40 1 0.5\n"
			+ "Shrubbery 50 60 1\n"
			+ "Stone 70 80 2\n"
			+ "Tree 90 100 14\n"
			+ "House 108 126 1\n"
			+ "Villager 144 162 3\n"
			+ "NPC 180 198 4 Ann~Lee Hi`there~Bye~ Bye~ Farewell`quest~\n"
			+ "NPC 216 234 2 Tom Hello~ ~ ~\n";

	@Test
	public void showGridAndSliderDebugAreWrittenAndRestoredAtTheNextStart() throws Exception {
		start();
		assertFalse(SETTINGS.exists());
		// The settings file holds two booleans; this click sets the second, which the next start
		// reads back as the grid being drawn.
		click(840, 15);
		assertEquals("false true", Files.readString(SETTINGS.toPath()));
		start();
		//The grid is drawn
		assertEquals(Color.black.getRGB(), frame.getRGB(WX + 18, WY + 9));
		// This click sets the first boolean, slider debug.
		click(845, 35);
		assertEquals("true true", Files.readString(SETTINGS.toPath()));
		start();
		//Slider debug: a move with no button down ends a press whose release was missed
		press(tx(1), ty(1), MouseEvent.BUTTON1);
		// A move with no button while left is down; with slider debug on, mouseMoved clears
		// leftDown, so only tile (1,1) gets painted.
		mouse(MouseEvent.MOUSE_MOVED, tx(3), ty(1), 0);
		step(1);
		assertFalse(Game.getMouse().isLeft());
		assertEquals(1, id(1, 1));
		assertEquals(0, id(3, 1));
	}

	@Test
	public void saveOpensTheGenerationMenuThenWritesAndCancelWritesNothing() throws Exception {
		start();
		File level = new File(folder.getRoot(), "level.txt");
		main.file = level.getPath();
		// This spot opens the generation menu; clicked again with the menu open it writes the
		// file.
		click(227, 695);
		assertTrue(main.saving);
		assertEquals(Color.gray.getRGB(), frame.getRGB(450, 450));
		//Small Rocks and Clouds Y position at their right ends
		click(110, 25);
		click(610, 345);
		// Cancel closes the menu without writing.
		click(335, 695);
		assertFalse(main.saving);
		assertFalse(level.exists());
		click(227, 695);
		click(227, 695);
		assertFalse(main.saving);
		String[] tokens = Files.readString(level.toPath()).split("\\s+");
		// The 30 values are tokens 4 to 33, so these are the first and last.
		assertEquals("20", tokens[4]);
		assertEquals("20", tokens[33]);
		// 34 header tokens, 25 * 20 tile ids and the entity count give 535.
		assertEquals(34 + 25 * 20 + 1, tokens.length);
	}

	@Test
	public void openLoadsSizeSpawnValuesTilesAndEntities() throws Exception {
		start();
		Path path = folder.newFile().toPath();
		Files.writeString(path, LEVEL);
		main.loadWorld(path.toString());
		step(5);
		assertEquals(4, Main.width);
		assertEquals(3, Main.height);
		assertEquals(2, main.player.x);
		assertEquals(1, main.player.y);
		assertEquals(11, id(3, 2));
		assertEquals(Tree.class, main.entities.entities.get(4).getClass());
		assertEquals(2.5, ((Cloud) main.entities.entities.get(0)).speed, 1e-9);
		NPC ann = (NPC) main.entities.entities.get(7);
		assertEquals("Ann Lee", ann.name.getContent());
		assertEquals("Farewell quest", ann.quests.get(1).getContent());
		//Saved again, the level is the same but for the Flower's random field
		main.saveWorld(path.toString());
		String[] saved = Files.readString(path).split("\\s+");
		String[] level = LEVEL.split("\\s+");
		// The Flower's random field is the fourth token after its name; it is blanked in both
		// arrays so all else is compared.
		int random = Arrays.asList(level).indexOf("Flower") + 4;
		saved[random] = level[random] = "";
		assertArrayEquals(level, saved);
	}

	@Test
	public void cancelledDialogsLeaveTheWorldAsItWas() {
		start();
		click(tx(2), ty(2));
		main.entities.addEntity(new Stone(1));
		// Null is what FileChooser returns on Cancel; tiles and entities must stay as they were.
		main.loadWorld(null);
		main.saveWorld(null);
		step(1);
		assertEquals(1, id(2, 2));
		assertEquals(1, main.entities.entities.size());
	}

}
