package com.am.activity.components;

import com.am.activity.main.Activity;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text wrapped at word breaks to the area's width and clipped to its box. When dragging is on, a
 * drag scrolls it.
 */
public class TextArea {

	private Vector lines = new Vector();
	private Font font = Font.getDefaultFont();
	private int width, height, x, y;
	private int textColor;
	private boolean draggedOn;
	private int scroll;
	private int lastY;

	private TextArea(String text, int width, int height, int x, int y) {
		this.width = width;
		this.height = height;
		this.x = x;
		this.y = y;
		StringBuffer line = new StringBuffer();
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) end = text.length();
			String word = text.substring(start, end);
			if (line.length() > 0 && font.stringWidth(line.toString() + " " + word) > width) {
				lines.addElement(line.toString());
				line.setLength(0);
			}
			if (line.length() > 0) line.append(' ');
			line.append(word);
			start = end + 1;
		}
		lines.addElement(line.toString());
	}

	/**
	 * The area is handed the activity's touches; the activity does not draw it.
	 */
	public static TextArea CreateMultiLineText(Activity activity, String text, int width, int height,
			int x, int y) {
		TextArea area = new TextArea(text, width, height, x, y);
		activity.addTextArea(area);
		return area;
	}

	public void setDraggedOn(boolean draggedOn) {
		this.draggedOn = draggedOn;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	/**
	 * Dragging up moves the text up, no further than its last line.
	 */
	public void touch(int action, int px, int py) {
		if (action == NewButton.DRAGGED && draggedOn) {
			int most = Math.max(0, lines.size() * font.getHeight() - height);
			scroll = Math.min(most, Math.max(0, scroll + lastY - py));
		}
		lastY = py;
	}

	public void paint(Graphics g) {
		int clipX = g.getClipX(), clipY = g.getClipY();
		int clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
		g.clipRect(x, y, width, height);
		g.setColor(textColor);
		g.setFont(font);
		for (int i = 0; i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(i), x, y - scroll + i * font.getHeight(),
					Graphics.TOP | Graphics.LEFT);
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
