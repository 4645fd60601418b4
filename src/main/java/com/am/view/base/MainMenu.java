/*
 * Builds and lays out the main menu: a background chosen by screen width, a logo, and four image
 * buttons for play, help, about and exit. initResources loads the images and places each element
 * relative to the activity size. paint draws the background and then the inserted layers. A
 * released button is matched by ID and turned into one listener event, so initResources must have
 * run before any release arrives.
 */
package com.am.view.base;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.activity.tools.ImageHelper;
import com.am.activity.tools.SystemProperties;
import com.am.game.base.R;
import com.am.main.base.ActivityCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MainMenu extends Activity implements ActivityInterface
{	private ActivityListener listener;
	private Image currentBG;
	private Sprite Logo;
	private NewButton buttonHelp, buttonAbout, buttonPlay, buttonExit;
	
    public MainMenu(ActivityListener l, int width, int height)
	{	super(width, height);
        listener = l;System.out.println(this.getClass().getName());
    }
    public void paint(Graphics g, int x, int y)
	{	g.drawImage(currentBG, this.activityWidth/2, 0,  Graphics.HCENTER | Graphics.TOP);
		super.paint(g, x, y);
		g.setColor(0x000000);
    }
	
    public void initResources()
    {
        if (getActivityWidth() == 320) currentBG = ImageHelper.loadCached(R.BG_MENU_320x240);
        else currentBG = ImageHelper.loadCached(R.BG_MENU_400x240);
        //кнопки
        buttonPlay = NewButton.createButtonWithImage(this, 
        		ImageHelper.loadCached(R.BUT_PLAY));
		buttonAbout = NewButton.createButtonWithImage(this,
				ImageHelper.loadCached(R.BUT_ABOUT));
        buttonHelp = NewButton.createButtonWithImage(this,
                ImageHelper.loadCached(R.BUT_HELP));
		buttonExit = NewButton.createButtonWithImage(this, ImageHelper.loadImage(R.BUT_CLOSE));

        //логотип
        Logo = new Sprite(ImageHelper.loadImage(R.LOGO));
        //расставляем кнопки и логотип
        buttonAbout.setPosition(2, 2);
        insert(buttonAbout, 0);
        // Help sits 4 pixels right of About's right edge, on the same top row.
        buttonHelp.setPosition(buttonAbout.getX() + buttonAbout.getWidth() + 4, 2);
        insert(buttonHelp, 0);
        // Centered horizontally with its bottom edge on the vertical center line; for a height of
        // 240 and a logo 80 high it starts at y 40.
        Logo.setPosition(this.getActivityWidth()/2 - Logo.getWidth()/2,
        		(this.getActivityHeight()/2 - Logo.getHeight()));
        insert(Logo, 0);

        // Centered horizontally with its top one button height below the vertical center, which
        // leaves a gap under the logo.
        buttonPlay.setPosition((this.activityWidth	/2 -  buttonPlay.getWidth()/2 ),
                              ( this.activityHeight /2 + buttonPlay.getHeight()));
        insert(buttonPlay, 0);

        // The right edge sits 5 pixels inside the screen; with width 400 and a 30 pixel button, x
        // is 365.
        buttonExit.setPosition(this.activityWidth - buttonExit.getWidth() - 5, 2);
        insert(buttonExit, 0);
        if (!SystemProperties.isS40()) buttonExit.setVisible(false);
    }
    public void refreshResources() {}
    public void updateGame() {}
    public void changeState(int state) {}
    public void handleEvent(int event) {}
    public void buttonIsPressed(int index) {}
    public void buttonIsReleased(int index)
	{	System.out.println("Index - "+index+" is released");
		// The else-if chain sends at most one event per release.
		if(index == buttonPlay.getID())listener.handleEvent(ActivityCanvas.EVENT_START_NEW_GAME);
		else if(index == buttonHelp.getID())listener.handleEvent(ActivityCanvas.EVENT_SHOWHELP);
		else if(index == buttonAbout.getID())listener.handleEvent(ActivityCanvas.EVENT_SHOWABOUT);
		else if(index == buttonExit.getID()) listener.handleEvent(ActivityCanvas.EXIT_GAME);
    }
    public void returnState(int returnState, int resultFromDialog) {}
    public void buttonIsDragged(int arg0, int arg1, int arg2) {}

}
