/*
 * Builds the editor window and drives it from its own thread, where each pass ticks the input
 * managers, then the level editor, then draws a frame into a double buffer. The mouse and key
 * managers are static fields set by the constructor, so the constructor must run before start, and
 * the static getters give every other class the same input. init must run before the first tick,
 * because tick and frame both use main.
 */
package com.obtevio.levelCreator;

import com.obtevio.levelCreator.gfx.PublicAssets;
import com.obtevio.levelCreator.main.Main;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferStrategy;

import javax.swing.JFrame;

/**
 * The window and the loop: about 60 ticks a second, each followed by a frame.
 */
public class Game implements Runnable {

	public static final Log log = new Log();

	/**
	 * Static and replaced by each new Game, so the getters always hand out the input of the Game
	 * built last.
	 */
	private static MouseManager mouse;
	private static KeyManager keyManager;
	private static Graphics2D g2d;

	private String title;
	private int width, height;
	private Canvas canvas;
	private Main main;

	public Game(String title, int width, int height) {
		this.title = title;
		this.width = width;
		this.height = height;
		mouse = new MouseManager();
		keyManager = new KeyManager();
	}

	/**
	 * Opens the window and starts the loop's thread.
	 */
	public void start() {
		JFrame frame = new JFrame(title);
		canvas = new Canvas();
		canvas.setPreferredSize(new Dimension(width, height));
		canvas.addMouseListener(mouse);
		canvas.addMouseMotionListener(mouse);
		canvas.addMouseWheelListener(mouse);
		canvas.addKeyListener(keyManager);
		frame.add(canvas);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setResizable(false);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		// Key events reach keyManager only while the canvas has the focus.
		canvas.requestFocus();
		// Listeners are called on the AWT event thread while ticks run on this thread, which is
		// why the managers' tick and most event methods are synchronized.
		new Thread(this, "Game").start();
	}

	public void init() {
		PublicAssets.init();
		main = new Main(width, height);
	}

	public void run() {
		// Loads the assets and creates main before the buffer strategy, since the first tick
		// already needs main.
		init();
		canvas.createBufferStrategy(2);
		BufferStrategy bs = canvas.getBufferStrategy();
		long next = System.nanoTime();
		while (true) {
			tick();
			Graphics2D g = (Graphics2D) bs.getDrawGraphics();
			frame(g);
			g.dispose();
			bs.show();
			// The next wake-up moves on by a fixed 16,666,666 ns, so a short pass is made up by a
			// longer sleep; the wait is cut down to whole milliseconds.
			next += 1000000000L / 60;
			long wait = (next - System.nanoTime()) / 1000000;
			// When the pass ran past its slot, the schedule restarts from now instead of running
			// extra ticks to catch up.
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					// An interrupt ends the loop and with it the thread.
					return;
				}
			} else
				next = System.nanoTime();
		}
	}

	/**
	 * Both input managers tick first, so main reads the input gathered for this tick.
	 */
	public void tick() {
		mouse.tick();
		keyManager.tick();
		main.tick();
	}

	public void frame(Graphics2D g) {
		// Kept for get2D, but the same object is disposed once the frame is shown.
		g2d = g;
		g.setColor(Color.white);
		g.fillRect(0, 0, width, height);
		// Tiles are drawn before the GUI, so the panels cover them.
		main.renderTiles(g);
		main.renderGUI(g);
	}

	public Main getMain() {
		return main;
	}

	public int getHeight() {
		return height;
	}

	public static MouseManager getMouse() {
		return mouse;
	}

	public static KeyManager getKeyManager() {
		return keyManager;
	}

	public static Graphics2D get2D() {
		return g2d;
	}

	public static class Log {
		public void log(String text) {
			System.out.println(text);
		}
	}

}
