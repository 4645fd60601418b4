package com.am.activity.main;

import javax.microedition.lcdui.game.Layer;

/**
 * An Activity that places a layer where it inserts it, and knows the display's size.
 */
public class ALM extends Activity {

	private static int displayWidth;
	private static int displayHeight;

	public ALM(int width, int height) {
		super(width, height);
	}

	public static void setDisplaySize(int width, int height) {
		displayWidth = width;
		displayHeight = height;
	}

	/**
	 * Puts the layer at x, y on top of the others.
	 */
	public void insert(Layer layer, int x, int y) {
		layer.setPosition(x, y);
		insert(layer, 0);
	}
}
