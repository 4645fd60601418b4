/*
 * Builds and initialises the canvas on the first startApp only and shows it on every start; exit
 * stops the canvas through destroyApp before notifying the platform.
 */
package com.am.main.base;

import com.am.ashamidlet.AshaMidlet;

import javax.microedition.lcdui.Display;

/**
 * The MIDlet the phone launches: it shows the one ActivityCanvas.
 */
public class MainMID extends AshaMidlet {

	private ActivityCanvas canvas;

	protected void startApp() {
		if (canvas == null) {
			canvas = new ActivityCanvas(this);
			canvas.init();
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		canvas.stopApp();
	}

	public void exit() {
		destroyApp(true);
		notifyDestroyed();
	}
}
