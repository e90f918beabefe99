package com.obtevio.levelCreator.main;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.LevelEditorLauncher;
import com.obtevio.levelCreator.Utils.TextEditor;
import com.obtevio.levelCreator.entities.Entity;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the editor as the launcher does, without a window, and drives it through the mouse and
 * key listeners, one tick and one frame at a time. x and y are canvas pixels.
 */
public abstract class EditorTest {

	static final File SETTINGS = new File("C:\\Arvopia\\LevelCreator\\SavedData");
	//The screen pixel of the world's top left at start
	static final int WX = 322, WY = 72;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	Game game;
	Main main;
	BufferedImage frame = new BufferedImage(1080, 720, BufferedImage.TYPE_INT_RGB);
	private Canvas canvas = new Canvas();
	private int button;

	@Before
	public void clean() {
		SETTINGS.delete();
	}

	@After
	public void removeSettings() {
		SETTINGS.delete();
	}

	void start() {
		Entity.selected = null;
		Entity.publichovered = false;
		TextEditor.selection = false;
		game = new Game("Level Creator", 1080, 720);
		LevelEditorLauncher.game = game;
		game.init();
		main = game.getMain();
		step(5);
	}

	void step(int ticks) {
		for (int i = 0; i < ticks; i++) {
			game.tick();
			game.frame(frame.createGraphics());
		}
	}

	void mouse(int id, int x, int y, int b) {
		MouseEvent e = new MouseEvent(canvas, id, 0, 0, x, y, 1, false, b);
		switch (id) {
		case MouseEvent.MOUSE_PRESSED -> Game.getMouse().mousePressed(e);
		case MouseEvent.MOUSE_RELEASED -> Game.getMouse().mouseReleased(e);
		case MouseEvent.MOUSE_DRAGGED -> Game.getMouse().mouseDragged(e);
		default -> Game.getMouse().mouseMoved(e);
		}
	}

	void move(int x, int y) {
		mouse(button == 0 ? MouseEvent.MOUSE_MOVED : MouseEvent.MOUSE_DRAGGED, x, y, button);
		step(1);
	}

	void press(int x, int y, int b) {
		move(x, y);
		button = b;
		mouse(MouseEvent.MOUSE_PRESSED, x, y, b);
		step(1);
	}

	void release(int x, int y) {
		mouse(MouseEvent.MOUSE_RELEASED, x, y, button);
		button = 0;
		step(1);
	}

	void click(int x, int y) {
		press(x, y, MouseEvent.BUTTON1);
		release(x, y);
	}

	void drag(int x1, int y1, int x2, int y2) {
		press(x1, y1, MouseEvent.BUTTON1);
		move(x2, y2);
		release(x2, y2);
	}

	void wheel(int notches) {
		Game.getMouse().mouseWheelMoved(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 500, 300, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, notches));
	}

	void keyDown(int code) {
		Game.getKeyManager().keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	void keyUp(int code) {
		Game.getKeyManager().keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	//Presses and lets go of a key within one tick
	void key(int code) {
		keyDown(code);
		keyUp(code);
		step(1);
	}

	//Types each character as a key press with its typed character
	void type(String text) {
		for (char c : text.toCharArray()) {
			int code = c == '\b' ? KeyEvent.VK_BACK_SPACE : c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(c);
			keyDown(code);
			Game.getKeyManager().keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
			keyUp(code);
			step(1);
		}
	}

	//The canvas pixel at the middle of a world tile
	static int tx(int x) {
		return WX + x * 18 + 9;
	}

	static int ty(int y) {
		return WY + y * 18 + 9;
	}

	int id(int x, int y) {
		return Main.getTile(x, y).id;
	}

}
