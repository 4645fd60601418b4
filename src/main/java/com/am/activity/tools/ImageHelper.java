package com.am.activity.tools;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Loads images from the application's resources.
 */
public class ImageHelper {

	private static Hashtable cache = new Hashtable();

	/**
	 * A new Image each call.
	 */
	public static Image loadImage(String path) {
		try {
			return Image.createImage(path);
		} catch (IOException e) {
			throw new IllegalArgumentException("No image " + path);
		}
	}

	/**
	 * One Image per path, loaded on the first call.
	 */
	public static synchronized Image loadCached(String path) {
		Image image = (Image) cache.get(path);
		if (image == null) {
			image = loadImage(path);
			cache.put(path, image);
		}
		return image;
	}
}
