/*
 * Shows a help screen: the menu background, the application name as a centered title, a draggable
 * multi-line text area holding R.HELP, and a back button at the top right. initResources builds
 * the button and text area and must run before paint, which draws the text area after the inserted
 * layers. Releasing back asks the listener to show the menu.
 */
package com.am.view.base;

import com.am.activity.components.NewButton;
import com.am.activity.components.TextArea;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.activity.tools.ImageHelper;
import com.am.activity.tools.SystemProperties;
import com.am.activity.tools.TextReader;
import com.am.ashamidlet.AshaMidlet;
import com.am.game.base.R;
import com.am.main.base.ActivityCanvas;

import javax.microedition.lcdui.Graphics;

public class HelpView extends Activity implements ActivityInterface{

    private ActivityListener listener;

    public HelpView(ActivityListener l, int w, int h) {
        super(w, h);
        listener = l;
    }
	private String appName		= AshaMidlet.getInstance().getAppProperty("MIDlet-Name");
    private TextArea textField;
    public final int COLOR_WHITE = 0xFFFFFF;
    public final int COLOR_BLACK = 0x000000;
    
	private NewButton backButton;

	private TextReader txt;


	public void initResources() {

		txt = TextReader.getInstance();

		backButton = NewButton.createButtonWithImage(this, ImageHelper.loadImage(R.BUT_BACK));
		// The button's right edge is flush with the screen edge, 2 pixels from the top.
		backButton.setPosition(this.activityWidth-backButton.getWidth(), 2);
		insert(backButton, 0);

		textField = TextArea.CreateMultiLineText
								(this, R.HELP, this.activityWidth-25, 180, 20, 60);
		textField.setDraggedOn(true);
		textField.setTextColor(0xFF1121);

		// Off S40 the back button stays inserted but hidden.
		if (!SystemProperties.isS40()) backButton.setVisible(false);
	}

	public void paint(Graphics g, int x, int y){
		// очистка экрана
		g.fillRect(x, y, activityWidth, activityHeight);
        if (getActivityWidth() == 320) {
            g.drawImage(ImageHelper.loadCached(R.BG_MENU_320x240), 0, 0, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(ImageHelper.loadCached(R.BG_MENU_400x240), 0, 0, Graphics.TOP | Graphics.LEFT);
        }
		super.paint(g, x, y);

		g.setColor(0xFF1121);
		g.drawString(appName, (this.activityWidth	/2), (				   10), Graphics.HCENTER | Graphics.TOP);
        // Drawn last, so it lies over the background and the inserted layers.
        textField.paint(g);
	}

	public void refreshResources() {}

    public void buttonIsPressed(int index) {
    }

    public void buttonIsReleased(int index) {
		// Sends the same EVENT_SHOWMENU as AboutView, but on release.
		if(index == backButton.getID()){ listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU); }
    }

    public void returnState(int returnState, int resultFromDialog) {
	}

    public void buttonIsDragged(int arg0, int arg1, int arg2) {}

}
