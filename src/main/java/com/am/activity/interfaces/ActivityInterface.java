package com.am.activity.interfaces;

import javax.microedition.lcdui.Graphics;

/**
 * A view that ActivityCanvas shows: it loads its resources once, draws itself, takes the touches
 * and hears from its buttons.
 */
public interface ActivityInterface {

	public void initResources();

	public void paint(Graphics g, int x, int y);

	public boolean pointerPressed(int x, int y);

	public boolean pointerReleased(int x, int y);

	public boolean pointerDragged(int x, int y);

	public void buttonIsPressed(int id);

	public void buttonIsReleased(int id);

	public void buttonIsDragged(int id, int x, int y);
}
