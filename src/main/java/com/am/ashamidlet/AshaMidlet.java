package com.am.ashamidlet;

import javax.microedition.midlet.MIDlet;

/**
 * Base of the game's MIDlet; keeps the running instance so the views can read its attributes.
 */
public abstract class AshaMidlet extends MIDlet {

	private static AshaMidlet instance;

	protected AshaMidlet() {
		instance = this;
	}

	public static AshaMidlet getInstance() {
		return instance;
	}
}
