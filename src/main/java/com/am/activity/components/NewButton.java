package com.am.activity.components;

import com.am.activity.interfaces.ActivityInterface;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A button drawn with one image. The Activity that holds it hands it each touch, and the button
 * tells its listener, giving its id.
 */
public class NewButton extends Sprite {

	public static final int PRESSED = 0;
	public static final int RELEASED = 1;
	public static final int DRAGGED = 2;

	private ActivityInterface listener;
	private int id;
	private boolean pressed;

	private NewButton(ActivityInterface listener, Image image) {
		super(image);
		this.listener = listener;
		id = Timer.nextID();
	}

	public static NewButton createButtonWithImage(ActivityInterface listener, Image image) {
		return new NewButton(listener, image);
	}

	public int getID() {
		return id;
	}

	/**
	 * Only a visible button under the point takes the touch, and a release only after a press on
	 * this button. Answers whether it took it.
	 */
	public boolean touch(int action, int x, int y) {
		boolean over = isVisible() && x >= getX() && x < getX() + getWidth()
				&& y >= getY() && y < getY() + getHeight();
		if (action == PRESSED) {
			pressed = over;
			if (over) listener.buttonIsPressed(id);
		} else if (action == RELEASED) {
			over &= pressed;
			pressed = false;
			if (over) listener.buttonIsReleased(id);
		} else if (over) {
			listener.buttonIsDragged(id, x, y);
		}
		return over;
	}
}
