package com.am.activity.tools;

import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays MP3 samples from the resources. A sample that cannot be played is reported on stderr and
 * left out.
 */
public class AudioManager {

	private static AudioManager instance;
	private Vector players = new Vector();

	public static synchronized AudioManager getInstance() {
		if (instance == null) {
			instance = new AudioManager();
		}
		return instance;
	}

	/**
	 * Plays the sample over and over until stopAll.
	 */
	public void loopSample(String path) {
		play(path, -1);
	}

	public void playSample(String path) {
		play(path, 1);
	}

	private synchronized void play(String path, int loopCount) {
		try {
			Player player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/mpeg");
			players.addElement(player);
			player.setLoopCount(loopCount);
			player.start();
		} catch (Exception e) {
			System.err.println("No sound " + path + ": " + e);
		}
	}

	public synchronized void stopAll() {
		for (int i = 0; i < players.size(); i++) {
			((Player) players.elementAt(i)).close();
		}
		players.removeAllElements();
	}

	public synchronized boolean isAlive() {
		for (int i = 0; i < players.size(); i++) {
			if (((Player) players.elementAt(i)).getState() == Player.STARTED) {
				return true;
			}
		}
		return false;
	}
}
