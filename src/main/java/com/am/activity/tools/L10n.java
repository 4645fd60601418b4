/*
 * Builds a key table from /strings.txt on the first lookup only; later lookups answer a key's
 * text, or null if the key is absent.
 */
package com.am.activity.tools;

import java.util.Hashtable;

/**
 * The game's texts, one KEY=text line each in /strings.txt.
 */
public class L10n {

	private static Hashtable texts;

	public static synchronized String get(String key) {
		if (texts == null) {
			texts = new Hashtable();
			String all = TextReader.getInstance().read("/strings.txt");
			int start = 0;
			while (start < all.length()) {
				int end = all.indexOf('\n', start);
				if (end < 0) end = all.length();
				String line = all.substring(start, end).trim();
				int equals = line.indexOf('=');
				// Lines without '=' or starting with it are skipped; a repeated key keeps its last
				// text.
				if (equals > 0) {
					texts.put(line.substring(0, equals), line.substring(equals + 1));
				}
				start = end + 1;
			}
		}
		return (String) texts.get(key);
	}
}
