package com.obtevio.levelCreator;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashSet;

public class KeyManager implements KeyListener {

	//Held while the key is down
	public boolean up, down, left, right, shift, ctrl, e, t, q, h, r, x;
	//True for the one tick after each press
	public boolean enter, backspace, minus, plus;
	//Characters typed since the last tick
	public String typed = "";

	private HashSet<Integer> keys = new HashSet<Integer>();
	private HashSet<Integer> pressed = new HashSet<Integer>();
	private String pending = "";

	/**
	 * Runs before each tick and hands on what the keyboard did since the last one.
	 */
	public synchronized void tick() {
		up = held(KeyEvent.VK_UP);
		down = held(KeyEvent.VK_DOWN);
		left = held(KeyEvent.VK_LEFT);
		right = held(KeyEvent.VK_RIGHT) || held(KeyEvent.VK_D);
		shift = held(KeyEvent.VK_SHIFT);
		ctrl = held(KeyEvent.VK_CONTROL);
		e = held(KeyEvent.VK_E);
		t = held(KeyEvent.VK_T);
		q = held(KeyEvent.VK_Q);
		h = held(KeyEvent.VK_H);
		r = held(KeyEvent.VK_R);
		x = held(KeyEvent.VK_X);
		enter = pressed.contains(KeyEvent.VK_ENTER);
		backspace = pressed.contains(KeyEvent.VK_BACK_SPACE);
		minus = pressed.contains(KeyEvent.VK_MINUS) || pressed.contains(KeyEvent.VK_SUBTRACT);
		plus = pressed.contains(KeyEvent.VK_PLUS) || pressed.contains(KeyEvent.VK_EQUALS) || pressed.contains(KeyEvent.VK_ADD);
		pressed.clear();
		typed = pending;
		pending = "";
	}

	//A key pressed and let go between two ticks counts as held for one
	private boolean held(int code) {
		return keys.contains(code) || pressed.contains(code);
	}

	@Override
	public synchronized void keyPressed(KeyEvent k) {
		keys.add(k.getKeyCode());
		pressed.add(k.getKeyCode());
	}

	@Override
	public synchronized void keyReleased(KeyEvent k) {
		keys.remove(k.getKeyCode());
	}

	@Override
	public synchronized void keyTyped(KeyEvent k) {
		pending += k.getKeyChar();
	}

}
