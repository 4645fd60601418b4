/*
 * Stand-in for the ad service's library, which no package registry serves. No ad is served: its
 * banner paints nothing and takes no touch.
 */
package com.am.resad;

import javax.microedition.midlet.MIDlet;

public class Ad {

	private static Ad instance;

	public static void createInstance(MIDlet midlet, int width, int height, boolean enabled) {
		instance = new Ad();
	}

	public static Ad getInstance() {
		return instance;
	}

	public BannerSprite createBannerSprite(int height, String horizontal, String vertical) {
		return new BannerSprite();
	}

	public void setEnabled(boolean enabled) {
	}
}
