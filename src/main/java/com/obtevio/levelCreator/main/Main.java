/*
 * Runs a tile-and-entity level editor. Each tick reads the mouse and keyboard, updates the toolbar
 * widgets, pans the view, and edits a tile grid and an entity list. renderTiles then draws the
 * world under the pan offset and zoom, and renderGUI draws the panels on an unscaled transform.
 * The grid lives in the static tile rows (row y, then column x) with the static width and height,
 * so getTile works without an instance; width and height follow the size sliders, and renderTiles
 * grows or trims the rows to match. One Save click opens a menu of generation sliders, a second
 * writes a whitespace-separated text file, and Open reads that format back. Two preferences,
 * slider debug and grid display, are read from a data file when widgets are built and rewritten
 * whenever either toggle changes.
 */
package com.obtevio.levelCreator.main;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.LevelEditorLauncher;
import com.obtevio.levelCreator.Utils.ArraySlider;
import com.obtevio.levelCreator.Utils.Button;
import com.obtevio.levelCreator.Utils.FileChooser;
import com.obtevio.levelCreator.Utils.IcoButton;
import com.obtevio.levelCreator.Utils.LoaderException;
import com.obtevio.levelCreator.Utils.Public;
import com.obtevio.levelCreator.Utils.Slider;
import com.obtevio.levelCreator.Utils.TextEditor;
import com.obtevio.levelCreator.Utils.ToggleButton;
import com.obtevio.levelCreator.Utils.Utils;
import com.obtevio.levelCreator.entities.Cloud;
import com.obtevio.levelCreator.entities.Entity;
import com.obtevio.levelCreator.entities.EntityManager;
import com.obtevio.levelCreator.entities.Flower;
import com.obtevio.levelCreator.entities.House;
import com.obtevio.levelCreator.entities.NPC;
import com.obtevio.levelCreator.entities.Shrubbery;
import com.obtevio.levelCreator.entities.Stone;
import com.obtevio.levelCreator.entities.Tree;
import com.obtevio.levelCreator.entities.Villagers;
import com.obtevio.levelCreator.gfx.PublicAssets;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import pre.zandgall.tiles.newtiles.NewTile;
import pre.zandgall.tiles.tiles.Tile;

/**
 * Holds both the editor state and its widgets. A new instance starts with the constructor's
 * layout, and init rebuilds every widget with a second layout.
 */
public class Main {

	/**
	 * Tile ids by [x][y]. loadWorld fills this from the file, and renderTiles replaces it with a
	 * zeroed array of the new size whenever the size changes, which is where new cells get id 0.
	 */
	public static int[][] tiles;
	/**
	 * The grid itself, one list per row, read as tile.get(y).get(x). For a while the rows may be
	 * longer or more numerous than width and height, and the drawing loop in renderTiles trims
	 * them.
	 */
	public static ArrayList<ArrayList<NewTile>> tile;
	/**
	 * World size in tiles. It is set from the size sliders on each editing tick and from the first
	 * two tokens when a world is loaded.
	 */
	public static int width;
	public static int height;

	/**
	 * Tools offered by toolChanger. tick copies the slider's value into currentTool, and
	 * mouseManage branches on it.
	 */
	public enum tools {
		Eraser, Tile, Entity, Remover, Hand, Rect, AutoRect
	}
	
	/**
	 * Screen position of the world's top-left pixel, so a world pixel is the mouse position minus
	 * these offsets. Right-dragging changes both.
	 */
	public int xOff = 322;
	public int yOff = 72;
	/**
	 * Zoom used by renderTiles. It is held at 1 while editing and taken from the mouse scroll only
	 * in preview.
	 */
	double scale;
	private AffineTransform translate, orig;
	/**
	 * Path of the last save. When it is null or empty, or saveAs is set, saving asks for a path
	 * first.
	 */
	String file;

	private Button load, save, cancel;
	public Button bigSize, smallSize;
	private ToggleButton preview, showGrid, sliderBroke;

	private Slider rock1, rock2, rock3, flower1, flower2, flower3, youngTrees, midTrees, oldTrees, bees, butterflies,
			fox, cannibalTribes, minPerTribe, maxPerTribe, maxBees, maxButterflies, maxFoxs, maxRocks, maxFlowers,
			maxTrees, maxCannibalTribes, wind, windChange, windChangeTime, cloud1, cloud2, cloud3, cloud4, cloudY,
			tileChanger, widthChanger, heightChanger;

	private ArraySlider toolChanger, entityChanger;

	/**
	 * One button per tile id from 0 to 69, built on the first tick from Tile.tiles. Clicking one
	 * sets tileChanger to that id.
	 */
	private IcoButton[] icoButtons = new IcoButton[70];

	/**
	 * Spawn in world pixels, made by multiplying the loaded tile coordinates by the tile size.
	 */
	public int spawnx;
	public int spawny;
	/**
	 * Mouse position from the previous tick, so a right-drag pans by the difference between ticks.
	 */
	private int pmx = 0;
	private int pmy = 0;

	/**
	 * World size already applied to the rows. renderTiles resizes whenever width or height differs
	 * from these. They start at 0, and tick sets width and height to at least 1, so the first
	 * render after a tick always resizes.
	 */
	private int pWidth = 0;
	private int pHeight = 0;

	/**
	 * Cursor cell for arrow-key editing and the last cell painted by the mouse. Its x and y are
	 * tile coordinates, not pixels.
	 */
	private NewTile selectedTile;
	public PlayerObject player;
	public EntityManager entities;
	/**
	 * True only during a render that resized the grid; no tiles are drawn on that render.
	 */
	private boolean changingSize;

	/**
	 * True while the save menu is open. tick then handles only the menu sliders, Save, Cancel and
	 * Preview, and renderGUI draws the menu instead of the editor.
	 */
	public boolean saving;
	public boolean saveAs;

	/**
	 * Age handed to each Tree placed with the Entity tool.
	 */
	public static int PREAGE;
	
	public boolean begin;

	public tools currentTool;
	
	/**
	 * Stores the slider debug and grid settings between sessions
	 */
	public File data = new File("C:\\Arvopia\\LevelCreator\\SavedData");
	
	/**
	 * Builds the layout used until init is called. Here the widgets sit further right than in
	 * init, the tile slider reaches 68, and all seven tools and eight entity kinds are offered.
	 */
	public Main(int width, int height) {
		
		//Initializes everthing in the menu
		
		load = new Button(190, 10, 75, 25, new BufferedImage[] {}, "Opens a world to edit", "Open");
		// Save and the other bottom-bar buttons are placed 37 pixels above the given height,
		// inside the 50-pixel bottom bar that renderGUI draws.
		save = new Button(190, height - 37, 75, 25, new BufferedImage[] {}, "Saves the current world to a file", "Save");
		
		cancel = new Button(285, height - 37, 100, 25, new BufferedImage[] {}, "Cancels the saving process and returns to editing", "Cancel");
		
		// Shifts the world size sliders' range up by 20
		bigSize = new Button(420, height - 37, 130, 25, new BufferedImage[] {}, "Makes the world sliders bigger by 20", "Bigger World");
		// Shifts the world size sliders' range down by 20
		smallSize = new Button(560, height - 37, 140, 25, new BufferedImage[] {}, "Makes the world slider smaller by 20", "Smaller World");
		
		// While on, editing input is ignored and the scroll wheel sets the zoom instead.
		preview = new ToggleButton(800, height - 37, 90, 25, new BufferedImage[] {}, "Previews the level so you can zoom in and out", "Preview");
		
		tile = new ArrayList<ArrayList<NewTile>>();
		
		//Tile slider
		tileChanger = new Slider(1, 68, 1, true, "Tile: ");
		
		//World width slider
		widthChanger = new Slider(1, 100, 25, true, "Width: ");
		//World Height slider
		heightChanger = new Slider(2, 75, 20, true, "Height: ");

		//Load and save default values
		
		bees = new Slider(0, 20, 5, true, "Bees: ");
		butterflies = new Slider(0, 20, 5, true, "Butterflies: ");
		fox = new Slider(0, 20, 5, true, "Foxs: ");

		rock1 = new Slider(0, 20, 5, true, "Small Rocks: ");
		rock2 = new Slider(0, 20, 5, true, "Medium Rocks: ");
		rock3 = new Slider(0, 20, 5, true, "Large Rocks: ");

		flower1 = new Slider(0, 20, 5, true, "White Flowers: ");
		flower2 = new Slider(0, 20, 5, true, "Pink Flowers: ");
		flower3 = new Slider(0, 20, 5, true, "Blue Flowers: ");

		youngTrees = new Slider(0, 20, 5, true, "Young trees: ");
		midTrees = new Slider(0, 40, 10, true, "Mid trees: ");
		oldTrees = new Slider(0, 100, 25, true, "Old trees: ");

		cannibalTribes = new Slider(0, 20, 5, true, "Cannibal Tribes: ");
		minPerTribe = new Slider(0, 10, 0, true, "Min per tribe: ");
		maxPerTribe = new Slider(0, 20, 5, true, "Max per tribe: ");

		maxBees = new Slider(0, 20, 5, true, "Max Bees: ");
		maxButterflies = new Slider(0, 20, 5, true, "Max Butterflies: ");
		maxFoxs = new Slider(0, 20, 5, true, "Max Foxs: ");
		maxRocks = new Slider(0, 80, 20, true, "Max Rocks: ");
		maxFlowers = new Slider(0, 80, 20, true, "Max Flowers: ");
		maxTrees = new Slider(0, 200, 50, true, "Max Trees: ");
		maxCannibalTribes = new Slider(0, 10, 3, true, "Max Cannibal Tribes: ");

		wind = new Slider(0, 20, 5, true, "Wind: ");
		windChange = new Slider(0, 20, 5, true, "Wind change: ");
		windChangeTime = new Slider(0, 20, 5, true, "Wind change speed: ");

		cloud1 = new Slider(0, 20, 5, true, "Small Clouds: ");
		cloud2 = new Slider(0, 20, 5, true, "Medium Clouds: ");
		cloud3 = new Slider(0, 20, 5, true, "Large Clouds: ");
		cloud4 = new Slider(0, 20, 5, true, "Joined Clouds: ");
		cloudY = new Slider(0, 20, 5, true, "Clouds Y position: ");

		//Default Player Object and Entity Manager
		player = new PlayerObject();
		// Starts with a fresh player marker and an empty entity list; loadWorld later fills the
		// list from a file.
		entities = new EntityManager();


		//Wether or not to show a black grid
		showGrid = new ToggleButton(790, 5, 100, 20, new BufferedImage[] {}, "Shows a grid to make placing easier", "Show Grid");
		
		//Forcibly stop all current mouse movements, in case mouse is stuck
		sliderBroke = new ToggleButton(800, 25, 90, 20, new BufferedImage[] {}, "Turns the slider debug off and on", "SldrDBug");
		
		//Load everything in "data" file
		if(data.exists()) {
			// Only the first two whitespace-separated tokens are read: slider debug first, then
			// grid display, the same order tick writes them in.
			String[] file = LoaderException.readFile("C:\\Arvopia\\LevelCreator\\SavedData").split("\\s+");
			sliderBroke.on = Utils.parseBoolean(file[0]);
			showGrid.on = Utils.parseBoolean(file[1]);
		}
		
		//Default values
		
		toolChanger = new ArraySlider(new tools[] { tools.Tile, tools.Rect, tools.AutoRect, tools.Eraser, tools.Hand, tools.Entity, tools.Remover }, 0,
				true, "Tool: ");
		// These names must match the strings mouseManage compares when placing an entity.
		entityChanger = new ArraySlider(
				new String[] { "Villager", "Cloud", "Flower", "Shrubbery", "Stone", "Tree", "House", "NPC" }, 0, true,
				"Entity: ");

		// There is no cursor cell yet; tick seeds one from cell (0, 0) once rows exist.
		selectedTile = null;
		currentTool = tools.Tile;

		// orig is a plain 1:1 transform, which renderGUI restores so that panels are drawn in
		// screen pixels.
		scale = 1;
		translate = new AffineTransform();
		orig = new AffineTransform();
		orig.setToScale(1, 1);
	}

	/**
	 * Rebuilds every widget with a second layout. The panels shift left, the tile slider stops at
	 * 36, the tool list drops Rect and AutoRect, and the entity list drops Villager, House and
	 * NPC. The grid rows, player and entity manager are replaced too, so any loaded rows and
	 * entities are dropped, while the static width, height and id array keep their values.
	 */
	public void init(int width, int height) {
		
		//Initializes everthing in the corresponding menu, same as above aside from different coordinates
		
		data = new File("C:\\Arvopia\\LevelCreator\\SavedData");
		load = new Button(10, 10, 75, 25, new BufferedImage[] {}, "Opens a world to edit", "Open");
		save = new Button(10, height - 37, 75, 25, new BufferedImage[] {}, "Saves the current world to a file", "Save");
		
		// Cancel sits at a fixed y here instead of being measured from the bottom of the window.
		cancel = new Button(95, 370, 100, 25, new BufferedImage[] {}, "Cancels the saving process and returns to editing", "Cancel");
		
		// Shifts the world size sliders' range up by 20
		bigSize = new Button(230, height - 37, 130, 25, new BufferedImage[] {}, "Makes the world sliders bigger by 20", "Bigger World");
		// Shifts the world size sliders' range down by 20
		smallSize = new Button(370, height - 37, 140, 25, new BufferedImage[] {}, "Makes the world slider smaller by 20", "Smaller World");
		
		preview = new ToggleButton(620, height - 37, 90, 25, new BufferedImage[] {}, "Previews the level so you can zoom in and out", "Preview");
		
		tile = new ArrayList<ArrayList<NewTile>>();
		
		//Tile slider
		tileChanger = new Slider(1, 36, 1, true, "Tile: ");
		
		//World width slider
		widthChanger = new Slider(1, 100, 25, true, "Width: ");
		//World Height slider
		heightChanger = new Slider(2, 75, 20, true, "Height: ");

		//Load and save default values
		
		bees = new Slider(0, 20, 5, true, "Bees: ");
		butterflies = new Slider(0, 20, 5, true, "Butterflies: ");
		fox = new Slider(0, 20, 5, true, "Foxs: ");

		rock1 = new Slider(0, 20, 5, true, "Small Rocks: ");
		rock2 = new Slider(0, 20, 5, true, "Medium Rocks: ");
		rock3 = new Slider(0, 20, 5, true, "Large Rocks: ");

		flower1 = new Slider(0, 20, 5, true, "White Flowers: ");
		flower2 = new Slider(0, 20, 5, true, "Pink Flowers: ");
		flower3 = new Slider(0, 20, 5, true, "Blue Flowers: ");

		youngTrees = new Slider(0, 20, 5, true, "Young trees: ");
		midTrees = new Slider(0, 40, 10, true, "Mid trees: ");
		oldTrees = new Slider(0, 100, 25, true, "Old trees: ");

		cannibalTribes = new Slider(0, 20, 5, true, "Cannibal Tribes: ");
		minPerTribe = new Slider(0, 10, 0, true, "Min per tribe: ");
		maxPerTribe = new Slider(0, 20, 5, true, "Max per tribe: ");

		maxBees = new Slider(0, 20, 5, true, "Max Bees: ");
		maxButterflies = new Slider(0, 20, 5, true, "Max Butterflies: ");
		maxFoxs = new Slider(0, 20, 5, true, "Max Foxs: ");
		maxRocks = new Slider(0, 80, 20, true, "Max Rocks: ");
		maxFlowers = new Slider(0, 80, 20, true, "Max Flowers: ");
		maxTrees = new Slider(0, 200, 50, true, "Max Trees: ");
		maxCannibalTribes = new Slider(0, 10, 3, true, "Max Cannibal Tribes: ");

		wind = new Slider(0, 20, 5, true, "Wind: ");
		windChange = new Slider(0, 20, 5, true, "Wind change: ");
		windChangeTime = new Slider(0, 20, 5, true, "Wind change speed: ");

		cloud1 = new Slider(0, 20, 5, true, "Small Clouds: ");
		cloud2 = new Slider(0, 20, 5, true, "Medium Clouds: ");
		cloud3 = new Slider(0, 20, 5, true, "Large Clouds: ");
		cloud4 = new Slider(0, 20, 5, true, "Joined Clouds: ");
		cloudY = new Slider(0, 20, 5, true, "Clouds Y position: ");

		//Default Player Object and Entity Manager
		
		player = new PlayerObject();
		entities = new EntityManager();


		//Wether or not to show a black grid
		showGrid = new ToggleButton(610, 5, 100, 20, new BufferedImage[] {}, "Shows a grid to make placing easier", "Show Grid");
		
		//Forcibly stop all current mouse movements, in case mouse is stuck
		sliderBroke = new ToggleButton(width - 100, 25, 90, 20, new BufferedImage[] {}, "Turns the slider debug off and on", "SldrDBug");
		
		//Load everything in "data" file
		if(data.exists()) {
			// Reads the same two preference tokens as the constructor, slider debug first and grid
			// second.
			String[] file = LoaderException.readFile("C:\\Arvopia\\LevelCreator\\SavedData").split("\\s+");
			sliderBroke.on = Utils.parseBoolean(file[0]);
			showGrid.on = Utils.parseBoolean(file[1]);
		}
		
		//Default values
		
		toolChanger = new ArraySlider(new tools[] { tools.Tile, tools.Eraser, tools.Hand, tools.Entity, tools.Remover }, 0,
				true, "Tool: ");
		// Only these five names can be placed after init; each still matches a branch in
		// mouseManage.
		entityChanger = new ArraySlider(new String[] { "Cloud", "Flower", "Shrubbery", "Stone", "Tree" }, 0, true,
				"Entity: ");

		selectedTile = null;
		currentTool = tools.Tile;

		scale = 1;
		translate = new AffineTransform();
		orig = new AffineTransform();
		orig.setToScale(1, 1);
	}

	/**
	 * Arrow-key repeat timer. It grows by 0.1 per editing tick and stops at 1.0, and an arrow key
	 * only moves the cursor once it has reached 1.0. Ten additions of 0.1 in double arithmetic
	 * come to just under 1.0, so after a move the next one comes eleven ticks later.
	 */
	double skipArrows = 0;

	public void tick() {
		
		//This whole method is all the ui elements ticking, therefore checking their on, pressed, hovered, released, statuses
		
		if(icoButtons[0] == null) {
			for(int i = 0; i < icoButtons.length; i++) {
				icoButtons[i] = new IcoButton(920+Tile.tiles[i].gridX()*20, 20+Tile.tiles[i].gridY()*20, Tile.tiles[i].getTexture(), "Switches to the shown tile", i);
			}
		}
		
		
		// Save and Preview tick in every mode, because Save both opens the menu and confirms it.
		save.tick();

		preview.tick();
		// While the menu is open, only its sliders and Cancel react. Editing, panning and the
		// previous-mouse bookkeeping below all stay frozen.
		if (saving) {

			// Tick all Sliders

			rock1.tick(10, 10, false);
			rock2.tick(10, 50, false);
			rock3.tick(10, 90, false);

			flower1.tick(10, 130, false);
			flower2.tick(10, 170, false);
			flower3.tick(10, 210, false);

			youngTrees.tick(10, 250, false);
			midTrees.tick(10, 290, false);
			oldTrees.tick(10, 330, false);

			bees.tick(160, 10, false);
			butterflies.tick(160, 50, false);
			fox.tick(160, 90, false);

			cannibalTribes.tick(160, 130, false);
			minPerTribe.tick(160, 170, false);
			maxPerTribe.tick(160, 210, false);

			maxRocks.tick(310, 10, false);
			maxFlowers.tick(310, 50, false);
			maxTrees.tick(310, 90, false);
			maxBees.tick(310, 130, false);
			maxButterflies.tick(310, 170, false);
			maxFoxs.tick(310, 210, false);
			maxCannibalTribes.tick(310, 250, false);

			wind.tick(460, 10, false);
			windChange.tick(460, 50, false);
			windChangeTime.tick(460, 90, false);

			cloud1.tick(510, 170, false);
			cloud2.tick(510, 210, false);
			cloud3.tick(510, 250, false);
			cloud4.tick(510, 290, false);
			cloudY.tick(510, 330, false);
			cancel.tick();
		} else {
			// Load, the size sliders and the size buttons respond only when not previewing, so the
			// world size cannot change during preview.
			if (!preview.on) {

				load.tick();

				widthChanger.tick(440, 10, false);

				heightChanger.tick(550, 10, false);

				bigSize.tick();

				smallSize.tick();

				// Bigger shifts both size sliders' bounds up by 20 and asks for each value to drop
				// by 20. Smaller shifts the bounds down by 20 and raises a value by 20 only when
				// the result stays at least 20 below the old max. For example, with getValue 50
				// and max 100, 70 <= 80 holds, so it asks for 70 and the max becomes 80.
				if(bigSize.on) {
					widthChanger.setValue(widthChanger.getValue()-20);
					heightChanger.setValue(heightChanger.getValue()-20);
					widthChanger.max += 20;
					widthChanger.min += 20;
					heightChanger.max += 20;
					heightChanger.min += 20;
				}else if(smallSize.on) {
					if(widthChanger.getValue() + 20 <= widthChanger.max - 20)
						widthChanger.setValue(widthChanger.getValue()+20);
					if(heightChanger.getValue() + 20 <= heightChanger.max - 20)
						heightChanger.setValue(heightChanger.getValue()+20);
					widthChanger.max -= 20;
					widthChanger.min -= 20;
					heightChanger.max -= 20;
					heightChanger.min -= 20;
				}
				
				// The world size follows the sliders every tick outside preview, at least one tile a
				// side. renderTiles picks up the change by comparing against pWidth and pHeight.
				width = Math.max(1, widthChanger.getValue());
				height = Math.max(1, heightChanger.getValue());

			}

			// Screen coordinates, used below for panning and stored in pmx and pmy at the end of
			// the tick.
			int mousex = Game.getMouse().getMouseX();
			int mousey = Game.getMouse().getMouseY();

			boolean mouser = Game.getMouse().isRight();
			//Moves around the screen
			if (mouser && Game.getMouse().isDragged() && !tileChanger.hovered) {
				xOff -= pmx - mousex;
				yOff -= pmy - mousey;
			}
			
			// In edit mode the zoom is forced back to 1. This keeps mouseManage's mouse-to-tile
			// math (mouse minus offset, divided by tile size) in step with what is drawn.
			if (!preview.on) {
				scale = 1;
				toolChanger.tick(670, 10);

				tileChanger.tick(290, 10, false);

				entityChanger.tick(290, LevelEditorLauncher.game.getHeight()-40);

				showGrid.tick();

				sliderBroke.tick();

				// Any pressed icon button sets the tile slider to its id. The loop does not stop
				// at the first one, so if several report on, the last one wins.
				for (IcoButton button : icoButtons) {
					button.tick();
					if(button.on) {
						tileChanger.setValue(button.getId());
					}
				}
				// Tool shortcuts are ignored while a text field has a selection, so typing into an
				// entity's text does not switch tools. Only the first pressed key in the chain
				// counts; R picks AutoRect with Shift held and Rect otherwise.
				if (!TextEditor.selection) {
					//Switchs through tools
					if (Game.getKeyManager().e) {
						toolChanger.setValue(tools.Eraser);
					} else if (Game.getKeyManager().t) {
						toolChanger.setValue(tools.Tile);
					} else if (Game.getKeyManager().q) {
						toolChanger.setValue(tools.Entity);
					} else if (Game.getKeyManager().h) {
						toolChanger.setValue(tools.Hand);
					} else if (Game.getKeyManager().r) {
						if(Game.getKeyManager().shift) {
							toolChanger.setValue(tools.AutoRect);
						}else {
							toolChanger.setValue(tools.Rect);
						}
					} else if (Game.getKeyManager().x) {
						toolChanger.setValue(tools.Remover);
					}
				}
				
				//Saves any important changes to the SlidersDebug Boolean and the Displaying of the Grid to a file
				if (preMouseDebug != sliderBroke.on || preGrid != showGrid.on) {
					preMouseDebug = sliderBroke.on;
					preGrid = showGrid.on;
					Utils.fileWriter(preMouseDebug + " " + preGrid, "C:\\Arvopia\\LevelCreator\\SavedData");
				}

				//Passes the slider debug setting on to the mouse
				Game.getMouse().setSliderMalfunction(sliderBroke.on);
				// Read after the key shortcuts, so a shortcut takes effect on the same tick.
				currentTool = (tools) toolChanger.getValue();

				//Moves the selected tile or entity with the arrow keys
				if (!TextEditor.selection) {
					// With the Tile tool the arrows move the cursor cell, held inside the world
					// bounds. With the Hand tool they move the selected entity one world pixel per
					// step, with no bounds. Each move restarts the repeat timer.
					if (skipArrows >= 1.0) {
						if (toolChanger.getValue() == tools.Tile) {
							if (Game.getKeyManager().down && selectedTile.y < height - 1) {
								selectedTile.y++;
								skipArrows = 0.0;
							}
							if (Game.getKeyManager().up && selectedTile.y > 0) {
								selectedTile.y--;
								skipArrows = 0.0;
							}
							if (Game.getKeyManager().right && selectedTile.x < width - 1) {
								selectedTile.x++;
								skipArrows = 0.0;
							}
							if (Game.getKeyManager().left && selectedTile.x > 0) {
								selectedTile.x--;
								skipArrows = 0.0;
							}
						} else if (toolChanger.getValue() == tools.Hand && Entity.selected != null) {
							if (Game.getKeyManager().down) {
								Entity.selected.y++;
								skipArrows = 0.0;
							}
							if (Game.getKeyManager().up) {
								Entity.selected.y--;
								skipArrows = 0.0;
							}
							if (Game.getKeyManager().right) {
								Entity.selected.x++;
								skipArrows = 0.0;
							}
							if (Game.getKeyManager().left) {
								Entity.selected.x--;
								skipArrows = 0.0;
							}
						}
					}
				}
				if (skipArrows < 1.0)
					skipArrows += 0.1;
				// Minus and plus step the tile id by one, passed through Public.range with a lower
				// bound of 1 and the slider's max. They do not use the repeat timer, so a held key
				// changes the id every tick.
				if (Game.getKeyManager().minus) {
					tileChanger.setValue((int) Public.range(1, tileChanger.max, tileChanger.getValue() - 1));
				}
				if (Game.getKeyManager().plus) {
					tileChanger.setValue((int) Public.range(1, tileChanger.max, tileChanger.getValue() + 1));
				}

				// While any arrow key is held, the cursor cell is written on every tick, not only
				// when it moves. The Tile tool writes the slider's id, the Eraser writes 0, and
				// any other tool writes whatever id selectedTile already held.
				if (!TextEditor.selection
						&& (Game.getKeyManager().down || Game.getKeyManager().up || Game.getKeyManager().left || Game.getKeyManager().right)) {

					//If there is no tile during changing the value of the tile, it will fill that tile with the current selected value
					if (selectedTile == null)
						selectedTile = new NewTile(tileChanger.getValue(), 0, 0);

					//If the selected tool is in Tile Placing, set the selected tile and add it to the arraylist.
					if (currentTool == tools.Tile) {
						selectedTile.id = tileChanger.getValue();
					} else if (currentTool == tools.Eraser) {
						selectedTile.id = 0;
					}
					// When the cell is missing, an empty row is appended and the new tile goes
					// into row y of the list; otherwise only the id changes.
					if (getTile(selectedTile.x, selectedTile.y) == null) {
						tile.add(new ArrayList<NewTile>());
						tile.get(selectedTile.y).add(new NewTile(selectedTile.id, selectedTile.x, selectedTile.y));
					} else {
						getTile(selectedTile.x, selectedTile.y).id = selectedTile.id;
					}

				}
				//Manages mouse
				mouseManage();

				//Ticks all Components required
				
				player.tick();

				entities.tick();
			} else {
				// In preview, only the zoom comes from the mouse scroll, passed through
				// Public.range with bounds 0.001 and 100.
				scale = Public.range(0.001, 100, Game.getMouse().getMouseScroll());
			}

			// Recorded after panning, so the next tick's drag is measured from here.
			pmx = Game.getMouse().getMouseX();
			pmy = Game.getMouse().getMouseY();

			translate.setToTranslation(xOff, yOff);
			translate.setToScale(scale, scale);

			// A null path from the chooser, as on cancel, is ignored inside loadWorld.
			if (load.on) {
				FileChooser f = new FileChooser();
				loadWorld(f.getFile("C:\\Arvopia"));
			}

		}
		// Save is a two-step action. The first click opens the menu; a click while it is open
		// writes the file, first asking for a path if none is known or saveAs is set, then closes
		// the menu. If the chooser returns null, nothing is written, the menu still closes and the
		// next save asks again.
		if (save.on && saving) {
			if (file == null || file.length() == 0 || saveAs) {
				FileChooser f = new FileChooser();
				file = f.saveFile("C:\\Arvopia\\LevelCreator");
			}
			saveWorld(file);
			saving = false;
		} else if (save.on) {
			saving = true;
		}
		if (saving && cancel.on) {
			saving = false;
			// Cancel is ticked only in the menu, so its click is spent here.
			cancel.on = false;
		}

		//If there is no selected tile, start the cursor at the top left, apart from the grid's own tile.
		
		if (selectedTile == null && tile.size() > 0)
			selectedTile = new NewTile(getTile(0, 0).id, 0, 0);
	}
	
	//Checks if you are recting or autorecting
	boolean recting = false;
	/**
	 * These flags are set while a Rect or AutoRect drag is in progress and cleared on the tick it
	 * is committed. prex and prey hold its start in world pixels.
	 */
	boolean autorecting = false;

	//Start point of the current rect
	int prex, prey;

	/**
	 * Applies the current tool to the mouse on each editing tick. The drawable area lies between
	 * the 50-pixel top and bottom bars and between x 180 and 900, which are the edges of the side
	 * panels drawn by renderGUI; it must also fall inside the world. Rect and AutoRect record a
	 * start while fullLeft holds in that area, and fill the rectangle on the first tick it no
	 * longer holds.
	 */
	public void mouseManage() {
		int mousex = Game.getMouse().getMouseX();
		int mousey = Game.getMouse().getMouseY();
		//Checks if left goes from on to off (fullLeft) or if it's just on (isLeft)
		boolean mousel = Game.getMouse().fullLeft;
		boolean mouselClicked = Game.getMouse().isLeft() && Game.getMouse().isClicked();

		//Starts a rect or autorect
		if (mousel && (currentTool == tools.AutoRect || currentTool == tools.Rect)
				&& mousey > 50 && mousey - yOff > 0 && mousey < LevelEditorLauncher.game.getHeight() - 50
				&& mousey - yOff < height * Tile.TILEHEIGHT 
				&& mousex - xOff > 0 && mousex - xOff < width * Tile.TILEWIDTH && mousex <= 900
				&& mousex >= 180) {
			// The start is kept in world pixels, so panning during the drag does not move it.
			if (currentTool == tools.AutoRect && !autorecting) {
				autorecting = true;
				prex = mousex - xOff;
				prey = mousey - yOff;
			}
			if (currentTool == tools.Rect && !recting) {
				recting = true;
				prex = mousex - xOff;
				prey = mousey - yOff;
			}
		} else {
			//End tile of a rect, at most the world's right and bottom edge
			int endx = Math.min(mousex - xOff, width * Tile.TILEWIDTH) / Tile.TILEWIDTH, endy = Math.min(mousey - yOff, height * Tile.TILEHEIGHT) / Tile.TILEHEIGHT;
			//Checks for actual recting coding
			if (recting) {
				// Committed on the first tick the start condition no longer holds, whether the
				// button was released or the cursor left the area. Columns run from the start tile
				// up to, but not including, the tile under the cursor, or up to the world's edge
				// when the cursor has left it there.
				recting = false;
				// Start and end are whole tiles: integer division yields an int, which Math.round
				// leaves unchanged. With a start 2 tiles in and the cursor in tile 5, columns 2, 3
				// and 4 are filled. An end at or before the start fills nothing.
				for (int x = Math.round(prex / Tile.TILEWIDTH); x < endx; x++) {
					for (int y = Math.round(prey / Tile.TILEHEIGHT); y < endy; y++) {
						getTile(x, y).id = tileChanger.getValue();
					}
				}
			}
			//Checks if theres an autorect going on, and does the neat stuff to handle the edges of rects
			if (autorecting) {
				autorecting = false;

				// Fills the same span as Rect but picks each id by the cell's place: first, last
				// or a middle column, crossed with top, bottom or a middle row. A span one column
				// wide uses other ids in its first column, and a span one row high uses other ids
				// in its top row. For example, a 1x1 span gets 16, and a 2x1 span gets 11 then 12.
				for (int x = Math.round(prex / Tile.TILEWIDTH); x < endx; x++) {
					for (int y = Math.round(prey / Tile.TILEHEIGHT); y < endy; y++) {
						// In a one-column span this branch also covers the last column, because it
						// is tested first.
						if (x == Math.round(prex / Tile.TILEWIDTH)) {
							if (y == Math.round(prey / Tile.TILEHEIGHT))
								getTile(x, y).id = endx - Math.round(prex / Tile.TILEWIDTH) == 1
										? endy - Math.round(prey / Tile.TILEHEIGHT) == 1 ? 16 : 13
										: endy - Math.round(prey / Tile.TILEHEIGHT) == 1 ? 11 : 1;
							else if (y == endy - 1)
								getTile(x, y).id = endx - Math.round(prex / Tile.TILEWIDTH) == 1 ? 15
										: 7;
							else
								getTile(x, y).id = endx - Math.round(prex / Tile.TILEWIDTH) == 1 ? 14
										: 4;
						} else if (x == endx - 1) {
							if (y == Math.round(prey / Tile.TILEHEIGHT))
								getTile(x, y).id = endy - Math.round(prey / Tile.TILEHEIGHT) == 1 ? 12
										: 3;
							else if (y == endy - 1)
								getTile(x, y).id = 9;
							else
								getTile(x, y).id = 6;
						} else {
							if (y == Math.round(prey / Tile.TILEHEIGHT))
								getTile(x, y).id = endy - Math.round(prey / Tile.TILEHEIGHT) == 1 ? 11
										: 2;
							else if (y == endy - 1)
								getTile(x, y).id = 8;
							else
								getTile(x, y).id = 5;
						}
					}
				}
			}
			//Tile, eraser and rect tools
			if (mousel && (currentTool == tools.Tile
					|| currentTool == tools.Eraser || currentTool == tools.Rect)) {
				
				//Checks if there is anything else that is hogging the mouse, and if not, then it lets the tool use the mouse.
				if (mousey > 50 && mousey - yOff > 0
						&& mousey < LevelEditorLauncher.game.getHeight() - 50
						&& mousey - yOff < height * Tile.TILEHEIGHT && mousex - xOff > 0
						&& mousex - xOff < width * Tile.TILEWIDTH && mousex <= 900 && mousex >= 180 && !player.hovered && !Entity.publichovered) {
					if (selectedTile == null) {
						selectedTile = new NewTile(tileChanger.getValue(), 0, 0);
					}

					if (currentTool == tools.Tile)
						selectedTile.id = tileChanger.getValue();
					else if (currentTool == tools.Eraser)
						selectedTile.id = 0;

					// Converts world pixels to tile coordinates.
					selectedTile.x = (int) Math.floor((mousex - xOff) / Tile.TILEWIDTH);
					// The offset mouse position is positive here, so the integer division already
					// floors. For example, 70 pixels into the world with a tile width of 32 gives
					// column 2.
					selectedTile.y = (int) Math.floor((mousey - yOff) / Tile.TILEHEIGHT);

					if (getTile(selectedTile.x, selectedTile.y) == null) {
						tile.add(new ArrayList<NewTile>());
						tile.get(selectedTile.y).add(new NewTile(selectedTile.id, selectedTile.x, selectedTile.y));
					} else {
						getTile(selectedTile.x, selectedTile.y).id = selectedTile.id;
					}

				}
			} else if (mousey > 50 && mousey < LevelEditorLauncher.game.getHeight() - 50 && mousex <= 900 && mousex >= 180) {

				//Check if the user uses the Tool_Entity, and also if you left click
				
				if (mouselClicked && currentTool == tools.Entity) {

					// == compares references. It matches here because equal string literals are
					// the same interned object, and entityChanger was given these literals.
					if (entityChanger.getValue() == "Villager") {
						entities.addEntity(new Villagers(1));
					}
					if (entityChanger.getValue() == "Cloud") {
						entities.addEntity(new Cloud(0, 0));
					}
					if (entityChanger.getValue() == "Flower") {
						entities.addEntity(new Flower(0));
					}
					if (entityChanger.getValue() == "Shrubbery") {
						entities.addEntity(new Shrubbery(0));
					}
					if (entityChanger.getValue() == "Stone") {
						entities.addEntity(new Stone(2));
					}
					if (entityChanger.getValue() == "Tree") {
						entities.addEntity(new Tree(PREAGE));
					}
					if (entityChanger.getValue() == "House") {
						entities.addEntity(new House(0));
					}
					if(entityChanger.getValue() == "NPC")
					{
						entities.addEntity(new NPC(1));
					}
					// The new entity is last in the list. It is moved to the click in world pixels
					// before init runs.
					entities.entities.get(entities.entities.size() - 1).x = mousex - xOff;
					entities.entities.get(entities.entities.size() - 1).y = mousey - yOff;
					entities.entities.get(entities.entities.size() - 1).init();
				}
				else if(mouselClicked && currentTool == tools.Remover) {
					// Removal uses the same world-pixel conversion as placement.
					entities.removeClosest(mousex-xOff, mousey-yOff);
				}
			}
		}
	}

	/**
	 * Reads a whitespace-separated file in saveWorld's order. Tokens 0 and 1 are width and height,
	 * 2 and 3 the player's tile position, and 4 to 33 the thirty generation slider values. Then
	 * come width*height tile ids, row by row, then optionally an entity count and entity records.
	 * Entities are cleared first, and the rows and the static id array are rebuilt at the file's
	 * size.
	 */
	public void loadWorld(String path) {

		//Cancelled
		if (path == null)
			return;

		String file = null;

		entities.entities.clear();

		file = LoaderException.readFile(path);

		String[] tokens = file.split("\\s+");

		width = Utils.parseInt(tokens[0]);
		height = Utils.parseInt(tokens[1]);
		widthChanger.setValue(Utils.parseInt(tokens[0]));
		heightChanger.setValue(Utils.parseInt(tokens[1]));
		// The file stores tiles, so the spawn is scaled to pixels and the player marker gets the
		// tile values back.
		spawnx = Utils.parseInt(tokens[2]) * Tile.TILEWIDTH;
		spawny = Utils.parseInt(tokens[3]) * Tile.TILEHEIGHT;
		player.x = spawnx / Tile.TILEWIDTH;
		player.y = spawny / Tile.TILEHEIGHT;

		rock1.setValue(Utils.parseInt(tokens[4]));
		rock2.setValue(Utils.parseInt(tokens[5]));
		rock3.setValue(Utils.parseInt(tokens[6]));

		flower1.setValue(Utils.parseInt(tokens[7]));
		flower2.setValue(Utils.parseInt(tokens[8]));
		flower3.setValue(Utils.parseInt(tokens[9]));

		youngTrees.setValue(Utils.parseInt(tokens[10]));
		midTrees.setValue(Utils.parseInt(tokens[11]));
		oldTrees.setValue(Utils.parseInt(tokens[12]));

		bees.setValue(Utils.parseInt(tokens[13]));
		butterflies.setValue(Utils.parseInt(tokens[14]));
		fox.setValue(Utils.parseInt(tokens[15]));

		cannibalTribes.setValue(Utils.parseInt(tokens[16]));
		minPerTribe.setValue(Utils.parseInt(tokens[17]));
		maxPerTribe.setValue(Utils.parseInt(tokens[18]));

		maxRocks.setValue(Utils.parseInt(tokens[19]));
		maxFlowers.setValue(Utils.parseInt(tokens[20]));
		maxTrees.setValue(Utils.parseInt(tokens[21]));
		maxBees.setValue(Utils.parseInt(tokens[22]));
		maxButterflies.setValue(Utils.parseInt(tokens[23]));
		maxFoxs.setValue(Utils.parseInt(tokens[24]));
		maxCannibalTribes.setValue(Utils.parseInt(tokens[25]));

		wind.setValue(Utils.parseInt(tokens[26]));
		windChange.setValue(Utils.parseInt(tokens[27]));
		windChangeTime.setValue(Utils.parseInt(tokens[28]));

		cloud1.setValue(Utils.parseInt(tokens[29]));
		cloud2.setValue(Utils.parseInt(tokens[30]));
		cloud3.setValue(Utils.parseInt(tokens[31]));
		cloud4.setValue(Utils.parseInt(tokens[32]));
		cloudY.setValue(Utils.parseInt(tokens[33]));

		tiles = new int[width][height];
		tile = new ArrayList<ArrayList<NewTile>>();
		for (int y = 0; y < height; y++) {
			tile.add(new ArrayList<NewTile>());
			for (int x = 0; x < width; x++) {
				// Cell (x, y) is token 34 + x + y*width. For example, with width 3, cell (1, 2) is
				// token 41.
				tiles[x][y] = Utils.parseInt(tokens[x + y * width + 34]);
				tile.get(y).add(new NewTile(Utils.parseInt(tokens[x + y * width + 34]), x, y));
			}
		}
		// Anything after the tiles is entities. For example, with width 2 and height 1 the tiles
		// are tokens 34 and 35, the count is 36 and the first type is 37.
		if (tokens.length <= width * height + 34) {
			return;
		} else if (tokens.length > width * height + 34) {
			int contInt = width * height + 34;
			// contInt points at the token before a record's type. Each branch advances by the
			// record's length so the next type sits at contInt + 1: 4 for Tree, Stone, Shrubbery,
			// House and Villager (type, x, y, value), 5 for Flower and Cloud (Cloud's fifth token
			// is a decimal), and 8 for NPC. An unknown type advances one token and still uses up
			// one of the count.
			int size = Utils.parseInt(tokens[contInt]);
			for (int i = 0; i < size; i++) {
				Game.log.log("ContInt: " + contInt);
				int preInt = contInt;
				if (contInt >= tokens.length)
					break;
				// Types are matched with contains in this order, so a token holding several names
				// goes to the first branch listed.
				if (tokens[contInt + 1].contains("Tree")) {
					entities.addEntity(new Tree(Utils.parseInt(tokens[contInt + 4])));
					contInt += 4;
				} else if (tokens[contInt + 1].contains("Flower")) {
					entities.addEntity(new Flower(Utils.parseInt(tokens[contInt + 4])));
					contInt += 5;
				} else if (tokens[contInt + 1].contains("Stone")) {
					entities.addEntity(new Stone(Utils.parseInt(tokens[contInt + 4])));
					contInt += 4;
				} else if (tokens[contInt + 1].contains("Shrubbery")) {
					entities.addEntity(new Shrubbery(Utils.parseInt(tokens[contInt + 4])));
					contInt += 4;
				} else if (tokens[contInt + 1].contains("Cloud")) {
					entities.addEntity(new Cloud(Utils.parseInt(tokens[contInt + 4]),
							Utils.parseDouble(tokens[contInt + 5])));
					contInt += 5;
				} else if (tokens[contInt + 1].contains("House")) {
					entities.addEntity(new House(Utils.parseInt(tokens[contInt + 4])));
					contInt += 4;
				} else if (tokens[contInt + 1].contains("Villager")) {
					entities.addEntity(new Villagers(Utils.parseInt(tokens[contInt + 4])));
					contInt += 4;
				} else if (tokens[contInt + 1].contains("NPC")) {
					// An NPC record goes on with its name (with ~ for spaces) at +5, then three
					// ~-separated lists with ` for spaces: speeches at +6, the speeches that carry
					// quests at +7, and their quest names at +8. The last two lists are paired by
					// position.
					HashMap<String, String> quests = new HashMap<String, String>();

					String[] speeches = tokens[contInt + 6].replaceAll("`", " ").split("~");
					String[] speechesvquests = tokens[contInt + 7].replaceAll("`", " ").split("~");
					String[] questmanage = tokens[contInt + 8].replaceAll("`", " ").split("~");
					for (int q = 0; q < questmanage.length; q++) {
						if (questmanage.length > 0) {
							quests.put(speechesvquests[q], questmanage[q]);
						} 
					}
					entities.addEntity(new NPC(Utils.parseInt(tokens[contInt + 4])));
					NPC n = (NPC) entities.entities.get(entities.entities.size() - 1);
					// The saved name and lines take the place of the defaults.
					n.name = new TextEditor(10, 100, 100, 1, tokens[contInt + 5].replaceAll("~", " "));
					n.speeches.clear();
					n.quests.clear();
					// Each speech gets a text row 15 pixels below the previous one. The quest
					// field is added before its speech so both use the same row count for their y.
					// A speech with no paired quest gets QuestName.
					for (int v = 0; v < speeches.length; v++) {
						n.quests.add(new TextEditor(115, 120 + 15 * n.speeches.size(), 60, 1,
								(quests.containsKey(speeches[v]) ? quests.get(speeches[v]) : "QuestName")));
						n.speeches.add(new TextEditor(10, 120 + 15 * n.speeches.size(), 100, 1, speeches[v]));
					}
					contInt += 8;
				} else {
					contInt++;
					continue;
				}
				// Each recognised record then sets the newest entity's position from its x and y
				// tokens, parsed as decimals and cut to int, and calls init.
				if (entities.entities.size() > 0) {
					Entity e = entities.entities.get(entities.entities.size()-1);
					e.x = (int) Utils.parseDouble(tokens[preInt + 2]);
					e.y = (int) Utils.parseDouble(tokens[preInt + 3]);
					e.init();
				}
			}
		}

		// Runs after the grid and entities are in place.
		PublicAssets.init();
	}

	/**
	 * Writes the format loadWorld reads. Line breaks are only for the reader, since loading splits
	 * on any whitespace. The player position is written in tile units, as loadWorld expects. Each
	 * tile row ends with a space, and the text from entities.saveString follows straight after the
	 * last row.
	 */
	public void saveWorld(String path) {
		//Cancelled
		if (path == null)
			return;
		String content = width + " ";
		content += height + System.lineSeparator();
		content += player.x + " " + player.y + System.lineSeparator();
		content += rock1.getValue() + " ";
		content += rock2.getValue() + " ";
		content += rock3.getValue() + " ";
		content += flower1.getValue() + " ";
		content += flower2.getValue() + " ";
		content += flower3.getValue() + " ";
		content += youngTrees.getValue() + " ";
		content += midTrees.getValue() + " ";
		content += oldTrees.getValue() + System.lineSeparator();
		content += bees.getValue() + " ";
		content += butterflies.getValue() + " ";
		content += fox.getValue() + " ";
		content += cannibalTribes.getValue() + " ";
		content += minPerTribe.getValue() + " ";
		content += maxPerTribe.getValue() + System.lineSeparator();
		content += maxRocks.getValue() + " ";
		content += maxFlowers.getValue() + " ";
		content += maxTrees.getValue() + System.lineSeparator();
		content += maxBees.getValue() + " ";
		content += maxButterflies.getValue() + " ";
		content += maxFoxs.getValue() + " ";
		content += maxCannibalTribes.getValue() + System.lineSeparator();
		content += wind.getValue() + " ";
		content += windChange.getValue() + " ";
		content += windChangeTime.getValue() + System.lineSeparator();
		content += cloud1.getValue() + " ";
		content += cloud2.getValue() + " ";
		content += cloud3.getValue() + " ";
		content += cloud4.getValue() + System.lineSeparator();
		content += cloudY.getValue();
		for (int y = 0; y < height; y++) {
			content += System.lineSeparator();
			for (int x = 0; x < width; x++) {
				content += getTile(x, y).id + " ";
			}
		}
		content += entities.saveString();
		Utils.fileWriter(content, path);
	}

	/**
	 * Set when the drawing loop changes the rows or cannot use them, which ends that render's
	 * pass. renderTiles clears it at the end of every call.
	 */
	boolean skip = false;

	/**
	 * Draws the world under the pan offset and zoom. It first brings the rows up to the current
	 * size, then draws the tiles, player, entities, rect outline and world border.
	 */
	public void renderTiles(Graphics g) {

		Game.get2D().translate(xOff, yOff);
		Game.get2D().scale(scale, scale);

		// On a size change, rows are appended until there are more than height, and each of the
		// first height rows is padded to width with tiles taking ids from the freshly zeroed
		// array, so new cells are 0. No tiles are drawn on this call; surplus rows and cells are
		// removed by the drawing loop on later calls.
		if (pHeight != height || pWidth != width) {
			changingSize = true;

			//Handles the resizing of the world.
			
			tile.add(new ArrayList<NewTile>());

			if (!tile.isEmpty()) {
				if (tile == null) {
					tile = new ArrayList<ArrayList<NewTile>>();
				}

				for (int y = tile.size() - 1; y < height; y++) {
					tile.add(new ArrayList<NewTile>());
				}

				tiles = new int[width][height];
				for (int y = 0; y < height; y++) {
					for (int i = tile.get(y).size(); i < width; i++) {
						tile.get(y).add(new NewTile(tiles[i][y], i, y));
					}
				}
			}
			pHeight = height;
			pWidth = width;
			System.out.println("Height: " + tile.size() + " Width: " + width);
		} else
			changingSize = false;

		if (!skip) {
			// Walks rows and cells from the last backwards. The first cell met while rows exceed
			// height trims them to height and ends the pass. A cell whose x lies outside the width
			// is removed and also ends the pass. Shrinking therefore settles over several renders,
			// and cells not reached are left undrawn on those renders.
			for (int b = tile.size() - 1; b >= 0; b--) {
				
				//Safety measures
				if(b >= tile.size()) skip = true;
				
				if(skip) break;
				
				ArrayList<NewTile> t = tile.get(b);
				for (int v = t.size() - 1; v >= 0; v--) {
					
					if(v >= t.size()) skip = true;
					
					if (!changingSize && !skip) {
						NewTile n = t.get(v);
						if (n.x >= 0 && n.x < width) {
							if (tile.size() > height) {
								while (tile.size() > height) {
									tile.remove(height);
								}
								skip = true;
								continue;
							}
							n.render(g);

							// The grid lines follow the Show Grid toggle and are hidden in
							// preview.
							if (showGrid.on && !preview.on) {
								g.setColor(Color.black);
								g.drawRect(n.x * Tile.TILEWIDTH, n.y * Tile.TILEHEIGHT, Tile.TILEWIDTH,
										Tile.TILEHEIGHT);
							}
						} else {
							t.remove(t.indexOf(n));
							skip = true;
						}
					} else {
						skip = true;
					}
				}
			}
		}
		// Cleared so the next render makes a full pass.
		skip = false;
		player.render(g);
		entities.render(g);

		// The outline runs from the start tile's corner to the corner of the tile under the cursor
		// in world pixels. Like the fill, it leaves out the cursor's own tile.
		if (recting || autorecting) {
			g.setColor(Color.black);
			g.drawRect(Math.round(prex / Tile.TILEWIDTH) * Tile.TILEWIDTH,
					Math.round(prey / Tile.TILEHEIGHT) * Tile.TILEHEIGHT,
					(int) (Math.floor((Game.getMouse().getMouseX() - xOff) / Tile.TILEWIDTH) * Tile.TILEWIDTH
							- Math.round(prex / Tile.TILEWIDTH) * Tile.TILEWIDTH),
					(int) (Math.floor((Game.getMouse().getMouseY() - yOff) / Tile.TILEHEIGHT) * Tile.TILEHEIGHT
							- Math.round(prey / Tile.TILEHEIGHT) * Tile.TILEHEIGHT));
		}

		if (!preview.on) {
			// A double line two pixels apart marks the world's edge while editing.
			g.drawRect(0, 0, width * Tile.TILEWIDTH, height * Tile.TILEHEIGHT);
			g.drawRect(1, 1, width * Tile.TILEWIDTH - 2, height * Tile.TILEHEIGHT - 2);
		}

	}

	/**
	 * Resets the transform to orig first, so panels are drawn in screen pixels whatever pan and
	 * zoom renderTiles applied.
	 */
	public void renderGUI(Graphics g) {
		Game.get2D().setTransform(orig);
		
		if (saving) {

			// Render Menu

			g.setColor(Color.lightGray);
			// The menu panel covers 900x500 from the top-left corner, behind sliders ticked at
			// positions within that area.
			g.fillRect(0, 0, 900, 500);

			g.setColor(Color.darkGray);
			g.fillRect(4, 4, 896, 496);

			g.setColor(Color.gray);
			g.fillRect(4, 4, 892, 492);

			g.setColor(Color.black);

			g.drawRect(0, 0, 900, 500);

			// Render all sliders

			bees.render(g);
			butterflies.render(g);
			fox.render(g);

			rock1.render(g);
			rock2.render(g);
			rock3.render(g);

			flower1.render(g);
			flower2.render(g);
			flower3.render(g);

			youngTrees.render(g);
			midTrees.render(g);
			oldTrees.render(g);

			cannibalTribes.render(g);
			minPerTribe.render(g);
			maxPerTribe.render(g);

			maxBees.render(g);
			maxButterflies.render(g);
			maxFoxs.render(g);
			maxRocks.render(g);
			maxFlowers.render(g);
			maxTrees.render(g);
			maxCannibalTribes.render(g);

			wind.render(g);
			windChange.render(g);
			windChangeTime.render(g);

			cloud1.render(g);
			cloud2.render(g);
			cloud3.render(g);
			cloud4.render(g);
			cloudY.render(g);

			//Render the save button and the cancel button
			
			save.render(g);

			cancel.render(g);
		} else {

			// Hide GUI while previewing

			if (!preview.on) {

				// The top and bottom bars (50 high) and the side panels (x 0 to 180 and 900 to
				// 1080) frame the area mouseManage treats as the canvas. Each is drawn as light,
				// dark and mid grey fills with a black outline.
				g.setColor(Color.lightGray);
				g.fillRect(180, 0, 720, 50);

				g.setColor(Color.darkGray);
				g.fillRect(184, 4, 716, 46);

				g.setColor(Color.gray);
				g.fillRect(184, 4, 712, 42);

				g.setColor(Color.black);

				g.drawRect(180, 0, 720, 50);

				// This local shadows the static world height inside this block, so the bars and
				// panels use the window height.
				int height = LevelEditorLauncher.game.getHeight();
				g.setColor(Color.lightGray);
				g.fillRect(180, height - 50, 720, 50);

				g.setColor(Color.darkGray);
				g.fillRect(184, height - 46, 716, 46);

				g.setColor(Color.gray);
				g.fillRect(184, height - 46, 712, 42);

				g.setColor(Color.black);

				g.drawRect(180, height - 50, 720, 50);

				g.setColor(Color.lightGray);
				g.fillRect(900, 0, 180, height);

				g.setColor(Color.darkGray);
				g.fillRect(904, 4, 176, height - 4);

				g.setColor(Color.gray);
				g.fillRect(904, 4, 172, height - 8);

				g.setColor(Color.black);

				g.drawRect(900, 0, 180, height);

				g.setColor(Color.lightGray);
				g.fillRect(0, 0, 180, height);

				g.setColor(Color.darkGray);
				g.fillRect(4, 4, 176, height - 4);

				g.setColor(Color.gray);
				g.fillRect(4, 4, 172, height - 8);

				g.setColor(Color.black);

				g.drawRect(0, 0, 180, height);

				// Shows the texture of the current tile id in the top bar, next to the tile
				// slider.
				g.drawImage(Tile.tiles[tileChanger.getValue()].getTexture(), 400, 10, null);

				load.render(g);

				save.render(g);

				widthChanger.render(g);
				heightChanger.render(g);
				tileChanger.render(g);
				entityChanger.render(g);

				toolChanger.render(g);

				for (IcoButton button : icoButtons)
					button.render(g);

				showGrid.render(g);

				sliderBroke.render(g);

				bigSize.render(g);
				
				smallSize.render(g);

				// With the Hand tool and a selected entity, its sliders are ticked here during
				// drawing. The selection is checked again afterwards, so the draw calls only run
				// on a non-null selection; an early return also skips the preview button.
				if (toolChanger.getValue() == tools.Hand && Entity.selected != null) {
					
					Entity.selected.tickSliders();
					if(Entity.selected == null)
						return;
					Entity.selected.renderUnset(g);
					Entity.selected.deselect.render(g, 14);
				}
			}
			// The preview toggle is drawn even in preview, so it can be switched off.
			preview.render(g);
		}

	}

	/**
	 * Returns null outside the world or for a null cell. Look-ups go row (y) first, then column
	 * (x).
	 */
	public static NewTile getTile(int x, int y) {
		if (x < width && x >= 0 && y < height && y >= 0 && tile.get(y).get(x) != null)
			return tile.get(y).get(x);
		return null;
	}

	/**
	 * The last toggle values written to the data file, compared on each editing tick to decide
	 * whether to write again.
	 */
	boolean preMouseDebug;
	boolean preGrid;

}
