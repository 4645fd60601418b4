/*
 * Stand-in for the ad service's banner, which no package registry serves: it shows no ad, paints
 * nothing and no touch hits it.
 */
package com.am.resad;

import javax.microedition.lcdui.Graphics;

public class BannerSprite {

	public void paint(Graphics g) {
	}

	public boolean touchDown(int x, int y) {
		return false;
	}

	public boolean touchUp(int x, int y) {
		return false;
	}
}
