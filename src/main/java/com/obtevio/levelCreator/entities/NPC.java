/*
 * Level-editor villager entity that also carries a name, a growing list of speech lines and a
 * matching quest name for each line. Each tick loads the sprite chosen by the type slider and
 * tests the cursor against it. It handles Enter and Backspace to add or remove dialogue rows, then
 * handles click selection. While selected under the Hand tool it ticks the slider and every text
 * editor, and a held left click moves it to the tile grid. renderUnset draws the same widgets
 * under the same condition.
 */
package com.obtevio.levelCreator.entities;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.LevelEditorLauncher;
import com.obtevio.levelCreator.Utils.Slider;
import com.obtevio.levelCreator.Utils.TextEditor;
import com.obtevio.levelCreator.gfx.ImageLoader;
import com.obtevio.levelCreator.main.Main;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import pre.zandgall.tiles.tiles.Tile;

public class NPC extends Entity{

	public int type;
	private int orType;
	
	int widthflip = 1;
	
	private Slider typ;

	BufferedImage image;
	BufferedImage[] preImages;

	/**
	 * speeches and quests are parallel lists: index i of each is one dialogue row, so rows are
	 * only ever added or removed in pairs to keep the two lists aligned.
	 */
	public ArrayList<TextEditor> speeches = new ArrayList<TextEditor>();
	public ArrayList<TextEditor> quests = new ArrayList<TextEditor>();
	public TextEditor name;
	
	public NPC(int type) {
		this.type = type;
		if (Math.random() < 0.5)
			widthflip = -1;
		typ = new Slider(1, 5, type, true, "Type: ");
		// Editors sit at fixed screen spots: name at y 100, the first row at y 120, and each later
		// row 15 pixels lower.
		name = new TextEditor(10,100,100,1,"Name");
		speeches.add(new TextEditor(10,120,100,1,"Speech"));
		quests.add(new TextEditor(115,120,60,1,"QuestName"));
	}	

	public int getType() {
		return this.type;
	}

	public int getOrType() {
		return this.orType;
	}
	
	@Override
	public void tick() {
		type = typ.getValue();
		// Only the top-left 36 by 54 frame of the chosen variant sheet is used, so hit box, drag
		// centring and centre all work on that size.
		image = ImageLoader.loadImage("/textures/Villagers/Varient"+type+".png").getSubimage(0, 0, 36, 54);
		
		hovered = (Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff > x-10
				&& Game.getMouse().getMouseX() - LevelEditorLauncher.game.getMain().xOff < x + image.getWidth()
				&& Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff > y-30
				&& Game.getMouse().getMouseY() - LevelEditorLauncher.game.getMain().yOff < y+image.getHeight());			
		
		// Enter while a text editor has focus and this NPC is selected appends a row below the
		// last: with two rows the new pair sits at y 120+15*2 = 150. The quest is added first
		// because both positions read speeches.size() before the speech list grows.
		if (Game.getKeyManager().enter && TextEditor.selection && Entity.selected == this) {
			quests.add(new TextEditor(115,120+15*(speeches.size()),60,1,"QuestName"));
			speeches.add(new TextEditor(10,120+15*(speeches.size()),100,1,"Speech"));
			for (TextEditor te : speeches) {
				te.selected = false;
			}
			for (TextEditor te : quests) {
				te.selected = false;
			}
			// Focus moves to the new speech editor so typing goes on in the fresh row.
			speeches.get(speeches.size()-1).selected = true;
		}
		// Backspace on an empty selected line removes it with its quest and selects the line above
		if (Game.getKeyManager().backspace) {
			for (TextEditor te : speeches) {
				// Index 0 is never removed, so the first row always stays.
				if (te.selected && speeches.indexOf(te) > 0 && te.getContent().length() == 0) {
					// The quest is removed by index while indexOf still finds te, and the return
					// ends the loop at once because the list it walks has just shrunk.
					quests.remove(speeches.indexOf(te)); speeches.get(speeches.indexOf(te)-1).selected = true; speeches.remove(te); return;
				}
			}
		}
		if (hovered && !publichovered && Game.getMouse().isLeft()) {
			publichovered = true;
			Entity.selected = this;
		}
		
		
		// The slider and every text editor take input only while this NPC is selected under the
		// Hand tool.
		if (Entity.selected == this &&  LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand) {
			typ.tick(10, 70, false);
			for (TextEditor te : speeches) {
				te.tick();
			}
			for (TextEditor te : quests) {
				te.tick();
			}
			name.tick();
		}
		
		if (Game.getMouse().fullLeft && LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand && Entity.selected == this && !this.typ.hovered && Game.getMouse().getMouseX() > 180) {
			// Same grid drag as House: the 36 by 54 frame is centred on the cursor, then rounded
			// down to whole tiles.
			x = ((int) Math.floor(((Game.getMouse().getMouseX() - this.image.getWidth() / 2 - LevelEditorLauncher.game.getMain().xOff) / Tile.TILEWIDTH))) * Tile.TILEWIDTH;
			y = ((int) Math.floor(((Game.getMouse().getMouseY() - this.image.getHeight() / 2 - LevelEditorLauncher.game.getMain().yOff) / Tile.TILEHEIGHT))) * Tile.TILEHEIGHT;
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
		if (Entity.selected == this &&  LevelEditorLauncher.game.getMain().currentTool == Main.tools.Hand) {
			typ.render(g);
			for (TextEditor te : speeches) {
				te.render(g);
			}
			for (TextEditor te : quests) {
				te.render(g);
			}
			name.render(g);
		}
		
	}

	@Override
	public int centerX() {
		return x+image.getWidth()/2;
	}

	@Override
	public int centerY() {
		return y+image.getHeight()/2;
	}

}
