/*
 * Draws a background chosen by screen width, the inserted buttons, and text that depends on static
 * Game state. initResources creates the play, menu and replay buttons in a centered row and must
 * run before paint, which reads them. Presses become listener events for resuming, returning to
 * the menu or starting a new game.
 */
package com.am.view.base;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.activity.tools.ImageHelper;
import com.am.game.base.Game;
import com.am.game.base.R;
import com.am.game.base.ScoresStore;
import com.am.main.base.ActivityCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Serves as both the pause screen and the game-end screen. Game.gameEnded is read again on
 * each paint and the buttons are laid out again.
 */
public class PauseMenu extends Activity implements ActivityInterface
{

    private final int PAUSE_MENU_TEXT_COLOR = 0xFFFFFF;
	private ActivityListener listener;
    /**
     * Copies of the constructor size, used for button layout, while text centering uses
     * getActivityWidth.
     */
    private int w, h;
    private NewButton buttonPlay, buttonMenu, buttonReplay;


    public PauseMenu(ActivityListener l, int width, int height)
	{	super(width, height);
		listener = l;
        w = width;
        h = height;
	}

    public void paint(Graphics g, int x, int y)
	{
        //отрисовываем фон
        if (getActivityWidth() == 320) {
            g.drawImage(ImageHelper.loadCached(R.BG_MENU_320x240), 0, 0, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(ImageHelper.loadCached(R.BG_MENU_400x240), 0, 0, Graphics.TOP | Graphics.LEFT);
        }
		super.paint(g, x, y);
        if (Game.gameEnded) {
            // On game end Play is hidden, and Menu and Replay sit 10 pixels either side of center,
            // 10 pixels lower than the paused row.
            buttonMenu.setPosition(
                w/2 - buttonMenu.getWidth() - 10,
                h/2 - buttonMenu.getHeight()/2 + 10);
            buttonPlay.setVisible(false);
            // Replay's y uses Menu's height so both share one row.
            buttonReplay.setPosition(w/2 + 10, h/2 - buttonMenu.getHeight()/2 + 10);

            if (Game.won) {
                String winText = R.WIN + "!";
                String newLevelText = R.NEWLEVEL + ": " + Game.points + "!";
                g.setColor(0x00FF00);
                g.setFont(R.largeFont);
                // The x position subtracts 4 pixels per character, treating each glyph as about 8
                // pixels wide; on a 320 wide screen a 10 character string starts at 160 - 40 =
                // 120.
                g.drawString(winText, 
                        this.getActivityWidth()/2 - winText.length()*4,
                        50, 0);
                g.drawString(newLevelText,
                        this.getActivityWidth()/2 - newLevelText.length()*4,
                        70, 0);
                ScoresStore.writeRecord(Game.points);
            } else {
                g.setColor(0xFF0000);
                g.setFont(R.largeFont);
                String failText = R.FAIL + "!";
                // The fail screen shows the value ScoresStore returns for the level alongside this
                // game's points.
                String levelText = R.LEVEL + ": " + ScoresStore.getRecordForLevel();
                String resultText = R.RESULT + ": " + Game.points;
                g.drawString(failText,
                        this.getActivityWidth()/2 - failText.length()*4,
                        30, 0);
                g.drawString(levelText,
                        this.getActivityWidth()/2 - levelText.length()*4,
                        50, 0);
                g.drawString(resultText,
                        this.getActivityWidth()/2 - resultText.length()*4,
                        70, 0);
            }
        } else {
            g.setColor(0xFF0000);
            g.setFont(R.largeFont);
            String pauseText = R.PAUSE;
            // Here x subtracts half the string length plus 8, not 4 pixels per character as the
            // end texts do; y sits 40 above the top of the button row.
            g.drawString(pauseText,
                    this.getActivityWidth()/2 - pauseText.length()/2 - 8,
                    this.getActivityHeight()/2 - buttonMenu.getHeight()/2 - 40, 0);
            // Visibility is restored here because the game-end branch hides Play.
            buttonPlay.setVisible(true);
            // This is the same row that initResources sets; for w 320 and 40 pixel buttons, Menu
            // is at 90, Play at 140 and Replay at 190, with 10 pixels between them.
            buttonMenu.setPosition(
                    w/2 - buttonMenu.getWidth() - 10 - buttonPlay.getWidth()/2,
                    h/2 - buttonMenu.getHeight()/2);
            buttonPlay.setPosition(w/2 - buttonPlay.getWidth()/2,
                    h/2 - buttonMenu.getHeight()/2);
            buttonReplay.setPosition(w/2 + buttonPlay.getWidth()/2 + 10,
                    h/2 - buttonMenu.getHeight()/2);
        }
	}


    public void initResources()
    {
        buttonPlay = NewButton.createButtonWithImage(this, ImageHelper.loadImage(R.BUT_PLAY));
        insert(buttonPlay,0);

        buttonMenu = NewButton.createButtonWithImage(this, ImageHelper.loadImage(R.BUT_MENU));
        insert(buttonMenu,0);

        buttonReplay = NewButton.createButtonWithImage(this, ImageHelper.loadImage(R.BUT_REPLAY));
        insert(buttonReplay,0);

        // This initial layout matches the paused layout in paint, so the buttons are placed before
        // the first frame.
        buttonMenu.setPosition(
                w/2 - buttonMenu.getWidth() - 10 - buttonPlay.getWidth()/2,
                h/2 - buttonMenu.getHeight()/2);
        buttonPlay.setPosition(w/2 - buttonPlay.getWidth()/2,
                h/2 - buttonMenu.getHeight()/2);
        buttonReplay.setPosition(w/2 + buttonPlay.getWidth()/2 + 10,
                h/2 - buttonMenu.getHeight()/2);
    }

    public void refreshResources() {}
    public void updateGame() {}
    public void changeState(int state) {}
    public void handleEvent(int event) {}

	public void buttonIsPressed(int index)
	{
        // Menu sends SOUND_CHANGE and then EVENT_SHOWMENU. The checks are independent ifs, and all
        // act on press.
        if(index == buttonMenu.getID()){ listener.handleEvent(ActivityCanvas.SOUND_CHANGE);
                                                 	listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU); }
        if(index == buttonPlay.getID()){ listener.handleEvent(ActivityCanvas.EVENT_RESUME_GAME); }
        if(index == buttonReplay.getID()) { listener.handleEvent(ActivityCanvas.EVENT_START_NEW_GAME); }
	}

    public void buttonIsReleased(int index) {}

    public void returnState(int returnState) {}
    public void returnState(int returnState, int resultFromDialog) {}
    public void buttonIsDragged(int arg0, int arg1, int arg2) {}

}
