package com.am.activity.main;

import com.am.activity.components.NewButton;
import com.am.activity.components.TextArea;
import com.am.activity.components.Timer;

import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

/**
 * A view of the given size: it draws its layers, hands each touch to its buttons and text areas,
 * and advances its timers.
 */
public class Activity extends LayerManager {

	protected int activityWidth;
	protected int activityHeight;
	private Vector timers = new Vector();
	private Vector textAreas = new Vector();

	public Activity(int width, int height) {
		activityWidth = width;
		activityHeight = height;
	}

	public int getActivityWidth() {
		return activityWidth;
	}

	public int getActivityHeight() {
		return activityHeight;
	}

	public void addTimer(Timer timer) {
		timers.addElement(timer);
	}

	public void addTextArea(TextArea textArea) {
		textAreas.addElement(textArea);
	}

	/**
	 * Called each frame with the seconds since the last one.
	 */
	public void updateAllTimers(float seconds) {
		for (int i = 0; i < timers.size(); i++) {
			((Timer) timers.elementAt(i)).update(seconds);
		}
	}

	public boolean pointerPressed(int x, int y) {
		return touch(NewButton.PRESSED, x, y);
	}

	public boolean pointerReleased(int x, int y) {
		return touch(NewButton.RELEASED, x, y);
	}

	public boolean pointerDragged(int x, int y) {
		return touch(NewButton.DRAGGED, x, y);
	}

	/**
	 * Hands the touch to every text area and button; answers whether a button took it.
	 */
	private boolean touch(int action, int x, int y) {
		boolean taken = false;
		for (int i = 0; i < textAreas.size(); i++) {
			((TextArea) textAreas.elementAt(i)).touch(action, x, y);
		}
		for (int i = 0; i < getSize(); i++) {
			if (getLayerAt(i) instanceof NewButton) {
				taken |= ((NewButton) getLayerAt(i)).touch(action, x, y);
			}
		}
		return taken;
	}
}
