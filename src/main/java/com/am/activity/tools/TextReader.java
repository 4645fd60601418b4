/*
 * Reads a whole resource through one shared instance in 512-byte chunks and decodes the bytes as
 * UTF-8; an IOException becomes an IllegalArgumentException naming the path.
 */
package com.am.activity.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads UTF-8 text resources.
 */
public class TextReader {

	private static TextReader instance;

	public static synchronized TextReader getInstance() {
		if (instance == null) {
			instance = new TextReader();
		}
		return instance;
	}

	public String read(String path) {
		InputStream in = getClass().getResourceAsStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			// Stops when read answers -1 at the end of the stream.
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read " + path);
		}
	}
}
