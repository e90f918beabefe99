/*
 * Paints a tile and round-trips NPC text fields through save and open, driving the editor with
 * EditorTest's input helpers.
 */
package com.obtevio.levelCreator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtevio.levelCreator.entities.NPC;
import com.obtevio.levelCreator.entities.Stone;

import java.awt.event.KeyEvent;
import java.nio.file.Files;

import org.junit.Test;

public class FaultsTest extends EditorTest {

	@Test
	public void paintingLeavesTile00InItsPlace() throws Exception {
		start();
		// Paints world tile (5,3); cell (0,0) of the tile rows must keep its own coordinates.
		click(tx(5), ty(3));
		assertEquals(0, Main.tile.get(0).get(0).x);
		assertEquals(0, Main.tile.get(0).get(0).y);
		String path = folder.newFile().getPath();
		main.saveWorld(path);
		String[] tokens = Files.readString(folder.getRoot().toPath().resolve(path)).split("\\s+");
		assertEquals("0", tokens[34]);
		// Tile ids follow 34 header tokens, row by row 25 to a row, so tile (5,3) is token 34 + 5
		// + 3 * 25 = 114.
		assertEquals("1", tokens[34 + 5 + 3 * 25]);
	}

	@Test
	public void npcNamesSpeechesAndQuestsSurviveSaveAndOpen() throws Exception {
		start();
		key(KeyEvent.VK_Q);
		click(390, 695);
		// The asserts expect two NPCs and then a Stone, so the tool picked at 390,695 places the
		// first two and the one at 347,695 the last.
		click(400, 300);
		click(600, 300);
		click(347, 695);
		click(700, 300);
		//The first NPC, selected when placed, gets a name, a second line and a quest
		key(KeyEvent.VK_H);
		click(20, 105);
		// Four backspaces clear the default "Name" before typing.
		type("\b\b\b\bAnn Lee");
		click(20, 125);
		// Six backspaces clear "Speech"; Enter starts a new speech with that default text, which
		// "Bye" extends to "SpeechBye".
		type("\b\b\b\b\b\bHi there\nBye");
		click(130, 140);
		// Nine backspaces match the length of "QuestName".
		type("\b\b\b\b\b\b\b\b\bFarewell");
		keyDown(KeyEvent.VK_CONTROL);
		key(KeyEvent.VK_D);
		keyUp(KeyEvent.VK_CONTROL);
		String path = folder.newFile().getPath();
		main.saveWorld(path);
		// A fresh start resets the static state, so the load fills a new editor.
		start();
		main.loadWorld(path);
		step(1);
		assertEquals(3, main.entities.entities.size());
		NPC ann = (NPC) main.entities.entities.get(0);
		NPC other = (NPC) main.entities.entities.get(1);
		assertTrue(main.entities.entities.get(2) instanceof Stone);
		assertEquals("Ann Lee", ann.name.getContent());
		assertEquals(2, ann.speeches.size());
		assertEquals("Hi there", ann.speeches.get(0).getContent());
		assertEquals("SpeechBye", ann.speeches.get(1).getContent());
		assertEquals("QuestName", ann.quests.get(0).getContent());
		assertEquals("Farewell", ann.quests.get(1).getContent());
		assertEquals("Name", other.name.getContent());
		assertEquals(1, other.speeches.size());
		assertEquals("Speech", other.speeches.get(0).getContent());
		assertEquals("QuestName", other.quests.get(0).getContent());
	}

}
