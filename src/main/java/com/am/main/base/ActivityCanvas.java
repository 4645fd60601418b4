/*
 * Full-screen game canvas that owns the menu, game, pause, about and help views, forwards pointer
 * input and back commands to whichever is current, and runs a background loop thread. showNotify
 * calls startApp, which lazily creates the thread, picks the menu, or the pause menu if the game
 * was showing, and resumes the loop; hideNotify pauses the game, stops audio and suspends the
 * loop. Each loop tick updates the game, paints the current view with the ad banner on top, and
 * sleeps to keep frames about INTERVAL ms apart. handleEvent maps event codes from the views to
 * view switches and sound changes.
 */
package com.am.main.base;

import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.ALM;
import com.am.activity.tools.AudioManager;
import com.am.blockapplib.main.BlockerListener;
import com.am.game.base.Game;
import com.am.game.base.R;
import com.am.game.base.ScoresStore;
import com.am.resad.Ad;
import com.am.resad.BannerSprite;
import com.am.view.base.AboutView;
import com.am.view.base.HelpView;
import com.am.view.base.MainMenu;
import com.am.view.base.PauseMenu;
import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class ActivityCanvas extends GameCanvas implements CommandListener,
		ActivityListener, BlockerListener {
	
	public final boolean BANNER_SWITCH = true;
	
	public static final int EVENT_START_NEW_GAME = 1;
	public static final int EVENT_PAUSE_GAME = 2;
	public static final int EVENT_SHOWABOUT = 10;
	public static final int EVENT_SHOWHELP= 11;
	public static final int EVENT_SHOWMENU = 12;
	public static final int EVENT_SHOW_HIGHSCREEN= 13;
	public static final int EVENT_RESUME_GAME = 3;
	public static final int EVENT_NEXT_LEVEL = 4;

	// time between frames
	public static final int INTERVAL = 30;

	// overal events
	public static final int EXIT_GAME = 20;
	public static final int SOUND_CHANGE = 21;
	public static final int SOUND_WIN= 35;
	public static final int SOUND_FAIL= 36;
	public static final int SOUND_STOP = 37;

	/**
	 * Shared with the game: deltaTime is the seconds between the last two frames, written by the
	 * loop thread and passed to the game's timers.
	 */
	public static long lastFrameTime;
	public static float deltaTime;

	
	//ads
	BannerSprite banner;	

	// overall references
	protected MainMID midlet;

	// Commands
	protected Command backCommand;

	private GameThread gameThread;

	// Interface objects
	private Game game;
	private ActivityInterface currentView;
	// Views
	private ActivityInterface menuView;
	private ActivityInterface gameView;
	private ActivityInterface pauseView;
	private ActivityInterface aboutView;
	private ActivityInterface helpView;
	
	
	

	// Sounds
	public static AudioManager audioManager;
	public boolean sound = true;

	// Game loop thread
	static class GameThread extends Thread {
		/**
		 * Starts paused so the loop blocks in wait until requestStart is called.
		 */
		private boolean pause;
		private boolean stop;
		private boolean started;
		final ActivityCanvas canvas;

		GameThread(ActivityCanvas canvas) {
			this.canvas = canvas;
			pause = true;
			stop = false;
			started = false;
		}

		public void requestStart() {
			// updating frame time before game resuming
			
			lastFrameTime = currentTime();
			// lastFrameTime is refreshed before unpausing so the first deltaTime after a pause
			// does not include the paused interval.
			pause = false;

			// A Thread can be started only once, so later resumes wake the waiting loop with
			// notify instead.
			if (!started) {
				start();
				started = true;
			} else {
				synchronized (this) {
					notify();
				}
			}
		}

		public void requestPause() {
			// The loop sees this at its next iteration and blocks in wait.
			pause = true;
		}

		public void requestStop() {
			stop = true;
		}
		
	

		public long currentTime() {
			return System.currentTimeMillis();

		}

		// The game animation loop
		public void run() {
			long time = 0;
			while (!stop) {
				try {
					if (pause) {
						synchronized (this) {
							// pause is checked again under the lock so a requestStart between the
							// two checks is not missed; continue then rechecks stop after waking.
							if (pause) wait();
						}
						continue;
					}

					time = System.currentTimeMillis();
					// For example, 45 ms since the last frame gives 0.045.
					deltaTime = (currentTime() - lastFrameTime) / 1000.0f;
			
					lastFrameTime = currentTime();
					canvas.game.updateGame();
					canvas.render();
					DeviceControl.setLights(0,100);
					// Subtracts the frame's own work time: 12 ms of work gives an 18 ms sleep, and
					// work over 30 ms gives no sleep.
					time = INTERVAL - (System.currentTimeMillis() - time);
					Thread.sleep(time < 0 ? 0 : time);
					//timers
					canvas.game.updateAllTimers(deltaTime);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// Rendering the game
	public void render() {
		Graphics g = getGraphics();
		paint(g);
		flushGraphics();
	}

	public static int WIDTH;
	public static int HEIGHT;

	public ActivityCanvas(MainMID midlet) {
		super(true);
		setFullScreenMode(true);

		this.midlet = midlet;

		// audio init
		audioManager =  AudioManager.getInstance();

		// WIDTH and HEIGHT are set here, before init passes them to every view.
		Ad.createInstance(midlet, WIDTH = getWidth(), HEIGHT = getHeight(), true);
		banner =  Ad.getInstance().createBannerSprite(90, "right","bottom");
		ScoresStore.initStore();
		// command created
		backCommand = new Command("Back", Command.BACK, 0);
		addCommand(backCommand);
		setCommandListener(this);
		ALM.setDisplaySize(WIDTH, HEIGHT);
	
	}

	// Callbacks
	protected void showNotify() {
		startApp();

	}

	protected synchronized void init() {

		// Each view is built only while its field is null, so repeated calls reuse existing views.
		if (menuView == null) {
			menuView = new MainMenu(this, WIDTH, HEIGHT);
			menuView.initResources();
			// Starts the looping menu music once the menu exists.
			handleEvent(SOUND_CHANGE);
		}

		if (game == null) {
			game = new Game(this, WIDTH, HEIGHT);
		
			game.initResources();
			
		}
		
		if (aboutView == null){
			aboutView = new AboutView(this, WIDTH, HEIGHT);
			aboutView.initResources();
		}
		if (helpView == null){
			helpView = new HelpView(this, WIDTH, HEIGHT);
			helpView.initResources();
		}
		if (pauseView == null){
			pauseView = new PauseMenu(this, WIDTH, HEIGHT);
			pauseView.initResources();
		
		}
	}

	protected void hideNotify() {
		game.pauseGame();
		  if (audioManager.isAlive()) {
			  AudioManager.getInstance().stopAll();
           }
		pauseApp();
	}

	public void stopApp() {

		gameThread.requestStop();
	}

	public void startApp() {

		if (gameThread == null) {
			gameThread = new GameThread(this);
		}
		if (currentView == null) {
			changeView(menuView);
		}
		// Becoming visible while the game was current shows the pause menu rather than resuming
		// play directly.
		if (currentView ==game){
			changeView(pauseView);
		}
		
		gameThread.requestStart();
	}

	public void pauseApp() {

		if (currentView == game) {
			game.pauseGame();
		}

		gameThread.requestPause();
	}




	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			
			// From the menu the midlet exits; from the pause menu the menu music restarts and the
			// menu is shown; from the game it pauses into the pause menu; from any other view it
			// returns to the menu.
			if (currentView == menuView) {
				midlet.exit();
			}
			if (currentView == pauseView) {
				handleEvent(SOUND_CHANGE);
			}
			if (currentView == game) {
				game.pauseGame();
				changeView(pauseView);
			} else {
				if (currentView == pauseView){
					changeView(menuView);
					handleEvent(EVENT_SHOWMENU);
				}else{
					changeView(menuView);
				}
				
			}
		}
	}

	public void changeView(ActivityInterface targetView) {
		setCommandListener(this);
		// if game is mooving, we should stop it
		if (currentView == game && targetView != game) {
			game.pauseGame();
		}
		currentView = targetView;
		
	}

	public void paint(Graphics g) {
		// setColor ignores the top byte, so this is black.
		g.setColor(0xFF000000);
		try {
			
			if(currentView != null){
				currentView.paint(g, 0, 0);
			}
		} catch (NullPointerException exc) {
			exc.printStackTrace();
		}
		// Drawn after the view so the banner stays on top.
		this.banner.paint(g);		
	   
	}

	public void changeState(int state) {
	}

	public void handleEvent(int event) {

		switch (event) {

		case EVENT_START_NEW_GAME:
			// Menu music is stopped only when the game starts from the menu.
			if (currentView == menuView)
				handleEvent(SOUND_STOP);
			gameView = game;
			changeView(gameView);
			game.startGame();
			break;

		case EVENT_PAUSE_GAME:
			game.pauseGame();
			changeView(pauseView);
			break;
		case EVENT_RESUME_GAME:
			game.resumeGame();
			changeView(game);
			break;
		case EVENT_NEXT_LEVEL:
			// The level advances before play resumes so the new level is what gets shown.
			game.handleEvent(Game.EVENT_NEXT_LEVEL);
			game.resumeGame();
			changeView(game);
			break;
		case EVENT_SHOWABOUT:
			game.pauseGame();
			changeView(aboutView);
			break;
		case EVENT_SHOWHELP:
			game.pauseGame();
			changeView(helpView);
			break;
		case EVENT_SHOWMENU:
			game.pauseGame();
			changeView(menuView);
			break;
		case EXIT_GAME:
			game.pauseGame();
			stopApp();
			midlet.exit();
			break;

		case SOUND_CHANGE:
			{
				  // Any playing sample is stopped before the menu track starts looping, so two
				  // tracks do not overlap.
				  if (audioManager.isAlive()) {
					  audioManager.stopAll();
                }
				  AudioManager.getInstance().loopSample(R.SOUNDMENU);
				
			}
			break;
		case SOUND_WIN:
			{
				  if (audioManager.isAlive()) {
					  audioManager.stopAll();
                }
				  AudioManager.getInstance().playSample(R.SOUNDWIN);
			
			
  		
			}
			break;
		case SOUND_FAIL:
			{
				  if (audioManager.isAlive()) {
					  audioManager.stopAll();
	             }
				  AudioManager.getInstance().playSample(R.SOUNDLOOSE);
	
  		
  			}
  			break;
  		case SOUND_STOP:
  			{
  				audioManager.stopAll();
  			}
  			
			break;
		}
	}

	//  Sensor methods
	public void pointerPressed(int x, int y) {
		currentView.pointerPressed(x, y);
		this.banner.touchDown(x, y);
	     
	}
	
	public void pointerReleased(int x, int y) {
		currentView.pointerReleased(x, y);
		  // When the banner reports a release on itself, the game and loop are paused.
		  if(this.banner.touchUp(x, y)){
			  pauseApp();
			  
		  }
	     
		
	}
	
	public void pointerDragged(int x, int y) {
		currentView.pointerDragged(x, y);
		{
			if(this.banner.touchUp(x, y)){
				
				pauseApp();
			
			}	
		}
	}

	public void onAppUnlock() {
		// Unlocking the app turns ads off.
		Ad.getInstance().setEnabled(false);
	}

	public void onBlockerHide() {
		
	}

	public void onBlockerShow() {
		
	}

}
