/*
 * Gathers mouse events from the AWT thread and, once per tick, turns them into what the editor
 * reads: buttons held, a press in this tick, dragging, position and a scroll factor. The press
 * events set the Down flags and latch the Pressed flags; tick folds both into fullLeft, right and
 * clicked and then clears the latches, so clicked is true for one tick per press.
 */
package com.obtevio.levelCreator;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseManager implements MouseListener, MouseMotionListener, MouseWheelListener {

	//Left button held, from press to release
	public boolean fullLeft;

	private boolean right, dragged, clicked, sliderMalfunction;
	private boolean leftDown, rightDown, leftPressed, rightPressed;
	private int mouseX, mouseY;
	/**
	 * Starts at 1 and moves a tenth per wheel notch, rolling towards the user lowers it:
	 * wheel(-10) gives 1 + 10 / 10 = 2. Nothing here bounds it.
	 */
	private double mouseScroll = 1;

	/**
	 * Runs before each tick. A press let go before the tick still counts as held for that tick.
	 */
	public synchronized void tick() {
		// Press and release between two ticks: leftDown is false again but leftPressed is true, so
		// fullLeft and clicked are both true for that tick.
		fullLeft = leftDown || leftPressed;
		right = rightDown || rightPressed;
		clicked = leftPressed || rightPressed;
		leftPressed = false;
		rightPressed = false;
	}

	public void setSliderMalfunction(boolean sliderMalfunction) {
		this.sliderMalfunction = sliderMalfunction;
	}

	public int getMouseX() {
		return mouseX;
	}

	public int getMouseY() {
		return mouseY;
	}

	public boolean isLeft() {
		return fullLeft;
	}

	public boolean isRight() {
		return right;
	}

	public boolean isDragged() {
		return dragged;
	}

	public boolean isClicked() {
		return clicked;
	}

	public double getMouseScroll() {
		return mouseScroll;
	}

	@Override
	public synchronized void mousePressed(MouseEvent e) {
		mouseX = e.getX();
		mouseY = e.getY();
		// Only buttons 1 and 3 are tracked; a middle press still moves the position.
		if (e.getButton() == MouseEvent.BUTTON1)
			leftDown = leftPressed = true;
		else if (e.getButton() == MouseEvent.BUTTON3)
			rightDown = rightPressed = true;
	}

	@Override
	public synchronized void mouseReleased(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1)
			leftDown = false;
		else if (e.getButton() == MouseEvent.BUTTON3)
			rightDown = false;
		// Any release ends a drag, whichever button it was.
		dragged = false;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		mouseX = e.getX();
		mouseY = e.getY();
		// Set only by motion with a button down; cleared by a release or by a plain move.
		dragged = true;
	}

	@Override
	public synchronized void mouseMoved(MouseEvent e) {
		mouseX = e.getX();
		mouseY = e.getY();
		dragged = false;
		//No button is down, so a release that was missed is undone
		if (sliderMalfunction) {
			leftDown = false;
			rightDown = false;
		}
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		mouseScroll -= e.getPreciseWheelRotation() / 10;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

}
