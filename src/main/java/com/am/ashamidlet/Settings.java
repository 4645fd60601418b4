package com.am.ashamidlet;

/**
 * The game's settings: the running MIDlet's attributes, from its JAD or manifest.
 */
public class Settings {

	public static String get(String key) {
		return AshaMidlet.getInstance().getAppProperty(key);
	}
}
