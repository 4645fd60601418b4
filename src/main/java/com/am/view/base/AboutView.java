/*
 * Shows an about screen: a background chosen by screen width, a back button, and five red text
 * lines. The text comes from JAD attributes, fixed resource strings and a setting. initResources
 * computes the text rows from the font height and creates the button, so it must run before paint,
 * which reads both. Pressing back asks the listener to show the menu.
 */
package com.am.view.base;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.ALM;
import com.am.activity.tools.ImageHelper;
import com.am.activity.tools.SystemProperties;
import com.am.ashamidlet.AshaMidlet;
import com.am.ashamidlet.Settings;
import com.am.game.base.R;
import com.am.main.base.ActivityCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class AboutView extends ALM implements ActivityInterface {

	/**
	 * These static strings are read once when the class loads, so later changes to the properties
	 * or the setting are not picked up.
	 */
	private static final String appName		= AshaMidlet.getInstance().getAppProperty("MIDlet-Name");
	/**
	 * String concatenation turns a null attribute into the text "null", so a missing MIDlet-Version
	 * shows as " v null".
	 */
	private static final String versionText	= " v " + AshaMidlet.getInstance().getAppProperty("MIDlet-Version");
	private static final String vendorText	= R.DEVELOPER + " " + AshaMidlet.getInstance().getAppProperty("MIDlet-Vendor");
	private static final String feedbackText= R.FEEDBACK;
	private static final String emailText	= Settings.get("EMAIL");
        private int textAnchorX;
        private int textAnchorY1;
        private int textAnchorY11;
        private int textAnchorY2;
        private int textAnchorY3;
        private int textAnchorY4;
	
	private NewButton backToMenu;
	private ActivityListener listener;
	/**
	 * Instance fields initialize after static ones, so DEFAULT_FONT, declared below, is already
	 * set when this runs.
	 */
	private final int FONT_HEIGHT = DEFAULT_FONT.getHeight();


	public AboutView(ActivityListener listener, int w, int h) {
		super(w,h);
		this.listener = listener;
	}
	// Шрифт
	public static final Font DEFAULT_FONT= Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL);
    public void initResources() {
        // Lines stack one font height apart, with an extra 20 pixel gap under the centered title;
        // for a font height of 16 the rows sit at 60, 96, 112, 128 and 144.
        textAnchorX = 10;
        textAnchorY1 = 60;
        textAnchorY11 = textAnchorY1 + FONT_HEIGHT + 20;
        textAnchorY2 = textAnchorY11 + FONT_HEIGHT;
        textAnchorY3 = textAnchorY2 + FONT_HEIGHT;
        textAnchorY4 = textAnchorY3 + FONT_HEIGHT;


		backToMenu = NewButton.createButtonWithImage(this, ImageHelper.loadImage(R.BUT_BACK));
		insert(backToMenu, 0, 2);

		// Off S40 the back button is still created and inserted, but hidden.
		if (!SystemProperties.isS40()) backToMenu.setVisible(false);
    }

    public void paint(Graphics g, int x, int y) {

        g.setColor(0);
        // Only a width of exactly 320 picks the 320x240 background; every other width gets the
        // 400x240 one.
        if (getActivityWidth() == 320) {
            g.drawImage(ImageHelper.loadCached(R.BG_MENU_320x240), 0, 0, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(ImageHelper.loadCached(R.BG_MENU_400x240), 0, 0, Graphics.TOP | Graphics.LEFT);
        }
		super.paint(g, 0, 0);

		g.setColor(0xFF1121);
		g.drawString(appName, (this.activityWidth	/2),	textAnchorY1,		Graphics.HCENTER | Graphics.TOP);
		g.drawString(versionText, (textAnchorX), (textAnchorY11),	Graphics.LEFT    | Graphics.TOP);
		g.drawString(vendorText, (textAnchorX),	(textAnchorY2),	    Graphics.LEFT    | Graphics.TOP);
		g.drawString(feedbackText,(textAnchorX),(textAnchorY3),	    Graphics.LEFT    | Graphics.TOP);
		g.drawString(emailText,  (textAnchorX),	 (textAnchorY4),	Graphics.LEFT    | Graphics.TOP);
	}

    public void refreshResources() {}

    public void buttonIsPressed(int index) {
		// Back fires on press here, while HelpView fires on release. Both send EVENT_SHOWMENU.
		if(index == backToMenu.getID()){listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU);}
    }

    public void buttonIsReleased(int index) {}

    public void returnState(int returnState) {throw new UnsupportedOperationException("Not supported yet.");}

    public void returnState(int returnState, int resultFromDialog) {}

    public void buttonIsDragged(int arg0, int arg1, int arg2) {
    }

	

}
