/*
 * Runs a chain-shooting game screen: a row of coloured ball sprites creeps along a fixed route
 * while a centre sprite aims and fires a single ball at them. initResources builds the route once
 * from straight runs that partienInterval cuts into evenly spaced points, then creates the timers
 * and sprites, so it must run before paint, handleEvent or the pointer callbacks. One timer walks
 * every chain ball along the route and the other appends new balls while a wave is pending. paint
 * moves the shot, tests it against the chain and lets collisionBalls splice it in and clear runs
 * of three or more matching frames. Presses and drags pick an aiming quadrant, and a release
 * launches the shot along a path to the touch point.
 */
package com.am.game.base;

import com.am.activity.components.NewButton;
import com.am.activity.components.Timer;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.interfaces.TimerListener;
import com.am.activity.main.Activity;
import com.am.activity.tools.AudioManager;
import com.am.activity.tools.ImageHelper;
import com.am.main.base.ActivityCanvas;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Acts as the screen and as its own listener: timer ticks arrive through timerProced and button
 * callbacks through buttonIsPressed and buttonIsReleased, while sound and pause events go out
 * through the listener given to the constructor.
 */
public class Game extends Activity implements ActivityInterface, ActivityListener, TimerListener {
	
	public static final int HEIGHT_BANNER = 40;
	private static final int EVENT_START_NEW_GAME = 100;
	public static final int EVENT_NEXT_LEVEL = 15;
	public static final int EVENT_GAME_OVER = 666;
	/**
	 * Set once any chain ball reaches the end of the route; while it is true pointerReleased will
	 * not launch a shot. Only the new-game reset clears it.
	 */
	public static boolean gameEnded = false;
	/**
	 * Set when the final chain ball runs out: true if points beat ScoresStore.curScores at that
	 * moment.
	 */
	public static boolean won = false;
	
	/**
	 * Score for the current game, raised by 4 per cleared ball in collisionBalls and reset to 0 by
	 * the new-game event.
	 */
	public static int points = 0;
	
	AudioManager sound;
	
    /** CONTROL BALL AND ZOMBI **/
	
	private Vector vecMoveBall;
	/**
	 * Index of the vecMoveBall point the shot is placed on next; paint advances it one step per
	 * call.
	 */
	private int ball_curs;
	/**
	 * True while the shot is in flight; pointerDragged then leaves the ball alone and
	 * pointerReleased will not fire again.
	 */
	private boolean ball_move;
	/**
	 * The chain's full route as Point objects in travel order; a Ball's course indexes into it,
	 * and reaching the last index ends the game.
	 */
	private Vector vecMoveBallGroup;
	/**
	 * Chain balls, index 0 being the earliest spawned and so the furthest along the route.
	 */
	private Vector vecBall;
	private int curs_ball_Group;
	private Sprite zombi;
	/**
	 * The held or flying ball; it is not inserted as a layer, so paint draws it itself. After a
	 * hit this same sprite object becomes part of the chain and newBallforZombi makes a fresh one.
	 */
	private Sprite ball;
	/**
	 * Balls spawned so far in the current wave.
	 */
	private int sizeBallWave = 0;
	/**
	 * Balls per wave: 3 on a new game, doubled whenever a hit empties the chain, so 3, 6, 12 and
	 * so on.
	 */
	private int sizeBall = 3;
	/**
	 * While true, each timerBallNew tick appends a ball; cleared when sizeBallWave reaches
	 * sizeBall.
	 */
	private boolean newWave = false;
	private boolean collis = true;
	/**
	 * Set by a press and consumed by the release that fires, so every shot needs a fresh press.
	 */
	boolean fire = false;
	Timer timerBallmove;
	Timer timerBallNew;
    private Random generation;

    /** CONTROL BALL AND ZOMBI  **/
    
	private Image currentBG;
	private int currentLevel = 0;
	private ActivityListener listener;
	private NewButton buttonPause;
	public int pressesBut = 0;
	public boolean pause = true;

	/**
	 * The listener receives the sound and pause events; initResources must still run before the
	 * screen is used.
	 */
	public Game(ActivityListener listener, int width, int height) {
		super(width, height);
		this.listener = listener;
	}

	/**
	 * Draws the frame and also drives the shot: each call moves the flying ball one path point, so
	 * shot speed follows the paint rate, not a timer.
	 */
	public void paint(Graphics g, int xt, int yt) {
		g.setColor(0x00000000);
		g.fillRect(0, 0,super.activityWidth,super.activityHeight);
		
		g.drawImage(currentBG, super.activityWidth/2, super.activityHeight/2, Graphics.VCENTER | Graphics.HCENTER);
		
		g.setColor(255, 0, 0);
		
		g.drawString(R.POINTS+": "+points,
				getActivityWidth()/3+10, 70, 0);
		
		// super.paint draws the inserted layers, the pause button and the centre sprite; the held
		// ball and the chain balls are not layers and are drawn by hand below.
		super.paint(g, xt, yt);
		
		/** CONTROL BALL AND ZOMBI **/
		
        ball.paint(g);
        for(int i = 0; vecBall.size() > i; i++)
        {
        	((Ball)(vecBall.elementAt(i))).ball.paint(g);
        	// A chain ball on or past the last path index has reached the end. Move ticks then run
        	// every 0.01 so the rest of the chain runs out quickly, and gameEnded blocks further
        	// shots.
        	if(((Ball)(vecBall.elementAt(i))).course >= vecMoveBallGroup.size()-1)
        	{
        		timerBallmove.setProcTime(0.01f);
        		gameEnded = true;
        		// Post-decrementing i makes the element that slides into slot i get checked in
        		// this same pass.
        		vecBall.removeElementAt(i--);
        		if(vecBall.size() == 0)
            	{
            		// Once the last ball is gone, SOUND_WIN or SOUND_FAIL reports whether the score
            		// beat the stored record, and then EVENT_PAUSE_GAME is sent.
            		if(ScoresStore.curScores < points)
            		{
            			won = true;
            			listener.handleEvent(ActivityCanvas.SOUND_WIN);
            		}
            		else
        			{
            			won = false;
            			listener.handleEvent(ActivityCanvas.SOUND_FAIL);
        			}

        			listener.handleEvent(ActivityCanvas.EVENT_PAUSE_GAME);
            	}
        	}
        }
        // Sprite.collidesWith is called with pixel-level testing; only the first overlapped chain
        // ball counts, and the break stops further checks this frame.
        for(int i = 0; vecBall.size() > i; i++)
        {
        	if(ball.collidesWith(((Ball)(vecBall.elementAt(i))).ball, true))
            {
            	// The splice must come before newBallforZombi, because collisionBalls wraps the
            	// current ball sprite into the chain before it is replaced.
            	collisionBalls(i, ((Ball)(vecBall.elementAt(i))).course);
            	newBallforZombi();
            	collis = false;
            	
            	// An empty chain here means the hit cleared every ball, so a wave twice the
            	// previous size starts, spawned one ball per timerBallNew tick.
            	if(vecBall.isEmpty())
            	{	
	            	if(!newWave)
	            	{
	            		newWave = true;
	            		sizeBallWave = 0;
	            		sizeBall*=2;
	            	}
            	}
            	break;
            }
        }
        if(ball_move)
        {
        	// The shot is placed on the current point and then advanced; once the index passes the
        	// last point the shot has missed and a new ball is readied.
        	ball.setPosition((((Point)vecMoveBall.elementAt(ball_curs)).x),
					 (((Point)vecMoveBall.elementAt(ball_curs)).y));
        	ball_curs++;
        	if(ball_curs >= vecMoveBall.size())
		    {
        		newBallforZombi();
			}
        }
        
        /** CONTROL BALL AND ZOMBI **/
	}

	/**
	 * Must run once before any other call, since it creates the route, both timers, the sprites
	 * and the chain vector that every other method dereferences.
	 */
	public void initResources() {
		/** CONTROL BALL AND ZOMBI **/
		
		vecMoveBallGroup = new Vector();
		// Chain movement ticks at 0.1 and spawning at 0.6, so several route steps pass between new
		// balls; game over speeds movement to 0.01 and the new-game reset restores 0.1.
		timerBallmove = new Timer(this, 0.1f, false);
		timerBallNew = new Timer(this, 0.6f, false);
        // wayBall reads the activity width, so the route matches whichever background is chosen
        // below.
        wayBall();
		vecBall = new Vector();
		/** CONTROL BALL AND ZOMBI **/
		
		
		if(getActivityWidth() == 320)
		{
			// Only a width of exactly 320 gets this background; every other width uses the other
			// image, mirroring the two routes in wayBall.
			currentBG = ImageHelper.loadCached(R.BG_320x240);
		}
		else
		{
			currentBG = ImageHelper.loadCached(R.BG_400x240);
		}
		
		buttonPause = NewButton.createButtonWithImage(this,
				ImageHelper.loadImage(R.BUT_PAUSE));
		buttonPause.setPosition((getActivityWidth()/2)+5-buttonPause.getWidth(), 2);
		this.insert(buttonPause, 0);
		
		// Frames are 65 by 65 pixels; nextFrame on each shot or reroll steps through them.
		zombi = new Sprite(ImageHelper.loadCached(R.COMMP_ZOMBI), 65, 65);
		zombi.setFrame(0);
		zombi.setPosition((getActivityWidth()/2)-zombi.getWidth()/2-15, 
						  (getActivityHeight()/2)-zombi.getHeight()/2);
		this.insert(zombi, 0);
		
		
		// Frames are 35 by 25 pixels, and the frame number is the ball's colour, the value
		// collisionBalls matches.
		ball = new Sprite(ImageHelper.loadCached(R.COMMP_BALL), 35, 25);
		ball.setTransform(Sprite.TRANS_ROT180);
		ball.setFrame(0);
		ball.setPosition((getActivityWidth()/2), 130);
	}

	public void refreshResources() {
	}

	/**
	 * Restores the default aiming pose and re-enables both timers; clearing fire keeps a release
	 * left over from before the pause from shooting.
	 */
	public void resumeGame() {
		zombi.setFrame(0);
		zombi.setTransform(Sprite.TRANS_NONE);
		zombi.setPosition((getActivityWidth()/2)-zombi.getWidth()/2-15, 
				  (getActivityHeight()/2)-zombi.getHeight()/2);
		
		ball.setTransform(Sprite.TRANS_ROT180);
		ball.setPosition((getActivityWidth()/2)-15, 130);
		
		pause = false;
		timerBallmove.setEnabled(true);
		timerBallNew.setEnabled(true);
		fire = false;
	}

	/**
	 * Stopping the timers freezes chain motion and spawning; paint does not check pause, so a shot
	 * in flight still advances whenever paint is called.
	 */
	public void pauseGame() {
		pause = true;
		timerBallmove.setEnabled(false);
		timerBallNew.setEnabled(false);
	}

	/**
	 * Runs the same reset as the new-game event.
	 */
	public void startGame() {
		pause = false;
		handleEvent(EVENT_START_NEW_GAME);

	}

	public void updateGame() {
		if (!pause) {
		}
	}

	public void changeState(int state) {
	}

	public void handleEvent(int event) {
		switch (event) {
		case EVENT_START_NEW_GAME:
			// Runs before the reset; paint later compares points with ScoresStore.curScores when
			// the chain runs out.
			ScoresStore.getRecordForLevel();
			
			/** CONTROL BALL AND ZOMBI **/
			
			sizeBall = 3;
			sizeBallWave = 0;
			// newWave true with sizeBallWave 0 makes timerBallNew spawn a first wave of sizeBall
			// balls.
			newWave = true;
			
			zombi.setFrame(0);
			zombi.setTransform(Sprite.TRANS_NONE);
			zombi.setPosition((getActivityWidth()/2)-zombi.getWidth()/2-15, 
					  (getActivityHeight()/2)-zombi.getHeight()/2);
			
			ball.setTransform(Sprite.TRANS_ROT180);
			ball.setPosition((getActivityWidth()/2)-15, 130);
			
			fire = false;
			
			points = 0;

			// Restores normal chain speed in case the previous game ended in the fast 0.01
			// run-out.
			timerBallmove.setProcTime(0.1f);
			ball_move = false;
			timerBallmove.setEnabled(true);
			timerBallNew.setEnabled(true);
			curs_ball_Group = 0;
			// Emptying the chain and clearing gameEnded together let shots fire again.
			vecBall.removeAllElements();
			
			gameEnded = false;
			
			/** CONTROL BALL AND ZOMBI **/
			
			break;
		default:
			break;
		}
	}
	
	/**Control BALL and Zombi **/
	
	private void collisionBalls(int curs, int temp_course)
	{
		// Splices the shot in at index curs, just ahead of the ball that was hit, and clears any
		// run of three or more equal frames. The whole step is skipped when the lead ball, index
		// 0, is within 10 steps of the last route index; paint still replaces the shot afterwards.
		if((((Ball)(vecBall.elementAt(0))).course + 10) < vecMoveBallGroup.size()-1)
		{
			ball.setTransform(Sprite.TRANS_NONE);
			// The new ball sits 10 route steps ahead of the ball that was hit, and every ball
			// ahead of it is pushed 10 steps forward to open the gap.
			vecBall.insertElementAt(new Ball(ball, temp_course + 10), curs);
			if(curs > 0)
			{
				for(int i = curs - 1; i >= 0; i--)
				{
					((Ball)(vecBall.elementAt(i))).course = ((Ball)(vecBall.elementAt(i))).course + 10;
				}
			}
			
			// k counts the run of equal frames including the new ball, and min and max bound it.
			// Example: chain frames 2,5,5,1 with a frame-5 shot inserted at index 3 gives
			// 2,5,5,5,1, so k=3, min=1, max=3.
			int k = 1;
			int min = curs;
			int max = curs;
			if(curs > 0)
			{
				for(int i = curs - 1; (i >= 0) && (((Ball)(vecBall.elementAt(curs))).ball.getFrame() ==
					((Ball)(vecBall.elementAt(i))).ball.getFrame()); i--)
				{
					k++;
					min = i;
				}
			}
			for(int i = curs + 1; (i < vecBall.size()) && (((Ball)(vecBall.elementAt(curs))).ball.getFrame() ==
				((Ball)(vecBall.elementAt(i))).ball.getFrame()); i++)
			{
				k++;
				max = i;
			}
			// Fewer than three equal frames leaves the new ball in the chain and scores nothing.
			if((k < 3) || (min == max)) return;
			Vector temp =new Vector();
			// Each cleared ball is worth 4 points, so a run of 3 adds 12.
			points = points+(k*4);
			// The rebuild keeps every ball outside min..max in its original order.
			for(int i = 0; i < vecBall.size(); i++)
			{
				if((i < min) || (i > max))
				{
					temp.addElement(vecBall.elementAt(i));
				}
			}
			vecBall.removeAllElements();
			for(int i = 0; temp.size() > i; i++)
			{
				vecBall.addElement(temp.elementAt(i));
			}
			// Balls ahead of the gap are pulled back k*10 steps to close it, 30 for k=3; a ball
			// whose course is k*10 or less keeps its place, so no index goes negative.
			for(int i = 0; i < min; i++)
			{
				if(((Ball)(vecBall.elementAt(i))).course > k*10)
				{
					((Ball)(vecBall.elementAt(i))).course = ((Ball)(vecBall.elementAt(i))).course - k*10;
				}				
			}
			// Other samples are stopped before the clear sound plays.
			ActivityCanvas.audioManager.stopAll();
			AudioManager.getInstance().playSample(R.SOUNDBOOM);
		}
	}
	
	/**
	 * Appends the route to vecMoveBallGroup as straight horizontal and vertical runs, each split
	 * by partienInterval. Each run starts where the last one ended, so every joint point appears
	 * twice. The two branches differ only in coordinates, one for width 320 and one for any other
	 * width.
	 */
	private void wayBall()
	{
		Vector vecTemp;
		
		/** Width 320 **/
		if(getActivityWidth() == 320)
		{
			// Being first, this run's start is route index 0, where every spawned ball begins.
			vecTemp = partienInterval(new Point(189, 178), new Point(35, 178), 50);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(35, 178), new Point(35, 48), 53);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(35, 48), new Point(104, 48), 25);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(104, 48), new Point(104, 8), 16);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(104, 8), new Point(2, 8), 33);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(2, 8), new Point(2, 110), 43);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(2, 110), new Point(2, 210), 43);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
		
			
			vecTemp = partienInterval(new Point(2, 210), new Point(139, 210), 43);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
		
			
			vecTemp = partienInterval(new Point(139, 210), new Point(263, 210),43);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(263, 210), new Point(263, 110), 43);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
		
			
			vecTemp = partienInterval(new Point(263, 110), new Point(263, 8),43);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
		
			vecTemp = partienInterval(new Point(263, 8),  new Point(166, 8),33);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
		
			vecTemp = partienInterval(new Point(166, 8), new Point(166, 48), 19);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
		
			vecTemp = partienInterval(new Point(166, 48), new Point(227, 48), 25);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			
			vecTemp = partienInterval(new Point(227, 48), new Point(227, 108), 31);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
		}
		else
		{
			/** Other widths
			 */
			
			vecTemp = partienInterval(new Point(215, 178), new Point(48, 178), 50);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(48, 178), new Point(48, 48), 53);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(48, 48), new Point(137, 48), 25);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(137, 48), new Point(137, 8), 16);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(137, 8), new Point(2, 8), 37);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(2, 8), new Point(2, 110), 49);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(2, 110), new Point(2, 210), 49);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(2, 210), new Point(171, 210), 49);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(171, 210), new Point(336, 210), 49);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(336, 210), new Point(336, 110), 43);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(336, 110), new Point(336, 8), 35);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(336, 8), new Point(199, 8), 33);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(199, 8), new Point(199, 48), 19);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(199, 48), new Point(285, 48), 25);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
			
			vecTemp = partienInterval(new Point(285, 48), new Point(285, 108), 31);
			for(int i = 0; i < vecTemp.size(); i++)
			{
				vecMoveBallGroup.addElement(vecTemp.elementAt(i));
			}
		}
	}
	
	/**
	 * Readies a fresh held ball with a random frame from 0 to 5 in the default pose, resets the
	 * centre sprite, and ends any flight by clearing ball_move. It runs after a hit, after a miss
	 * runs off its path, and on a reroll.
	 */
	private void newBallforZombi()
	{
		
		   ball_move = false;
           zombi.nextFrame();
           
           generation = new Random();
           generation.setSeed(System.currentTimeMillis());
           // A new Sprite object is needed because the previous one may now belong to a chain
           // Ball.
           ball = new Sprite(ImageHelper.loadCached(R.COMMP_BALL), 35, 25);
           ball.setFrame(generation.nextInt(6));
           ball.setTransform(Sprite.TRANS_ROT180);
           ball.setPosition((getActivityWidth()/2)-15, 130);
           
           zombi.setTransform(Sprite.TRANS_NONE);
           zombi.setPosition((getActivityWidth()/2)-zombi.getWidth()/2-15, 
					  (getActivityHeight()/2)-zombi.getHeight()/2);
           ball.setVisible(true);
           collis = true;
	}

	/**
	 * One piece of a run being halved, from (xL,yL) to (xR,yR).
	 */
	class Segments{
		public Segments(int xL, int yL, int xR, int yR)
		{
			this.xL = xL;
			this.yL = yL;
			this.xR = xR;
			this.yR = yR;
		}
		public int xL;
		public int yL;
		public int xR;
		public int yR;
	}
	
	/**
	 * Integer screen coordinate; Game reads its private fields directly, as Java allows for inner
	 * classes.
	 */
	class Point{
		
		Point(int x, int y)
		{
			this.x = x;
			this.y = y;
		}
		private int x;
		private int y;
	}
	
	/**
	 * Splits the straight line from beg to end into evenly spaced points by repeated halving and
	 * returns them ordered from beg to end, with both ends included. It stops only after whole
	 * halving rounds, at 5, 9, 17, 33 or 65 points, taking the first count at or above number: 7
	 * gives 9 points, 16 gives 17, and 43 or 50 give 65.
	 */
	private Vector partienInterval(Point beg, Point end, int number)
	{
		Vector vecLine = new Vector();
		Vector vecPoint = new Vector();
		int curs = 0;
		int sizePoint = 0;
		int sizeSegments = 0;
		boolean flag = true;
		// red controls when the stop test may pass: 4, then 8, 16 and so on. The test passes only
		// when sizeSegments reaches a power of two from 4 upward, which is exactly when a halving
		// round is complete.
		int red = 4;
		int x = 0;
		boolean course = false;
		boolean courseX = false; // false = vlevo
		boolean courseY = false;
		// course true marks a vertical run, which the sort below orders by y; otherwise it orders
		// by x, and courseX or courseY gives the direction.
		if(beg.x ==  end.x)
		{
			course = true;
			if((beg.y > end.y))
			{
				courseY = false;
			}
			else
			{
				courseY = true;
			}
			
		}
		else
		{
			if((beg.x > end.x))
			{
				courseX = false;
			}
			else
			{
				courseX = true;
			}
			
		}
		// The lists start with both ends and the single whole segment.
		vecPoint.addElement(new Point(end.x, end.y));
		sizePoint++;
		vecPoint.addElement(new Point(beg.x, beg.y));
		sizePoint++;
		vecLine.addElement(new Segments(end.x, end.y, beg.x, beg.y));
		sizeSegments++;
		if(number % 2 == 0)
		{
			number++;
		}
		while(flag)
		{
			// Segments are handled breadth first: each step halves segment curs, appends both
			// halves to the end of vecLine and records the midpoint, so a round finishes before
			// any smaller piece is cut.
			if(vecLine.size() > curs)
			{
				if(((Segments)(vecLine.elementAt(curs))).xL < ((Segments)(vecLine.elementAt(curs))).xR)
				{
					x = ((Segments)(vecLine.elementAt(curs))).xL + (((Segments)(vecLine.elementAt(curs))).xR - 
							((Segments)(vecLine.elementAt(curs))).xL)/2;
				}
				if(((Segments)(vecLine.elementAt(curs))).xL > ((Segments)(vecLine.elementAt(curs))).xR)
				{
					x = ((Segments)(vecLine.elementAt(curs))).xL - (((Segments)(vecLine.elementAt(curs))).xL - 
							((Segments)(vecLine.elementAt(curs))).xR)/2;
				}
				if(((Segments)(vecLine.elementAt(curs))).xL == ((Segments)(vecLine.elementAt(curs))).xR)
				{
					x = ((Segments)(vecLine.elementAt(curs))).xL;
				}
				// Java division truncates toward zero, so an odd span puts the midpoint one pixel
				// nearer (xL,yL), for x as well as y.
				int y = ((Segments)(vecLine.elementAt(curs))).yL - (((Segments)(vecLine.elementAt(curs))).yL - 
						((Segments)(vecLine.elementAt(curs))).yR)/2;
				vecLine.addElement((new Segments(((Segments)(vecLine.elementAt(curs))).xL, 
												 ((Segments)(vecLine.elementAt(curs))).yL, 
												 x, 
												 y)));
				vecLine.addElement((new Segments(x, 
											y, 
											((Segments)(vecLine.elementAt(curs))).xR, 
											((Segments)(vecLine.elementAt(curs))).yR)));
				// sizeSegments grows by one per step while vecLine grows by two; it counts the
				// intervals the recorded points form, always sizePoint - 1.
				sizeSegments++;
				vecPoint.addElement(new Point(x, y));
				sizePoint++;
				curs++;
			}
			else
			{
				System.out.println("Error Otrezok!");
			}
			
			// Trace for number 7: the test can pass at sizeSegments 4, which gives only 5 points,
			// and at 8, which gives 9 points, so 9 points are returned.
			if((sizePoint == sizeSegments + 1) && (sizePoint >= number) && ((sizeSegments/red) == 1))
			{
				flag = false;
			}
			if(((sizeSegments/red) == 1)) red = sizeSegments*2;
		}
		// Points were recorded in cut order, not along the line, so they are sorted here.
		Point[] mass = new Point[vecPoint.size()];
		vecPoint.copyInto(mass);			//  snachala tot kak byl
		
		if(!course)
		{
			// Every pair (i,j) over the full range is compared and swapped when mass[i] < mass[j],
			// or > in the other branch. This double loop leaves the array ascending or descending,
			// which puts beg first either way.
			for(int i = 0; mass.length > i; i++)
			{
				for(int j = 0; mass.length > j; j++)
				{
					if(courseX)
					{
						if(mass[i].x < mass[j].x)
						{
							Point temp = mass[i];
							mass[i] = mass[j];
							mass[j] = temp;
						}
					}
					else
					{
						if(mass[i].x > mass[j].x)
						{
							Point temp = mass[i];
							mass[i] = mass[j];
							mass[j] = temp;
						}
					}
				}
			}
		}
		else
		{
			for(int i = 0; mass.length > i; i++)
			{
				for(int j = 0; mass.length > j; j++)
				{
					if(courseY)
					{
						if(mass[i].y < mass[j].y)
						{
							Point temp = mass[i];
							mass[i] = mass[j];
							mass[j] = temp;
						}
					}
					else
					{
						if(mass[i].y > mass[j].y)
						{
							Point temp = mass[i];
							mass[i] = mass[j];
							mass[j] = temp;
						}
					}
				}
			}
		}
		
		// vecPoint is reused to hold the sorted result.
		vecPoint.removeAllElements();						// stali po poryadku
		
		for(int i = 0; i < mass.length; i++)
		{
			vecPoint.addElement(mass[i]);
		}
		
		return vecPoint;
	}
	
	/**
	 * Dispatches by timer id: the move timer steps each chain ball along the route through
	 * nextCourse, and the spawn timer appends one ball per tick while a wave is pending.
	 */
	public void timerProced(int id)
	{
		if(id == timerBallmove.getID())
		   {
			   for(int i = 0; vecBall.size() > i; i++)
			   {
				   ((Ball)(vecBall.elementAt(i))).ball.setPosition(
						   (((Point)vecMoveBallGroup.elementAt(((Ball)(vecBall.elementAt(i))).nextCourse())).x),
						   (((Point)vecMoveBallGroup.elementAt(((Ball)(vecBall.elementAt(i))).nextCourse())).y));
			   }
		   }
		   if(id == timerBallNew.getID())
		   {
			   if(newWave)
			   {
				   generation = new Random();
				   generation.setSeed(System.currentTimeMillis());
				   // A spawned ball starts at course 0 with a random frame from 0 to 5; its sprite
				   // waits at a fixed spot until the next move tick puts it on the route.
				   Sprite temp = new Sprite(ImageHelper.loadImage(R.COMMP_BALL), 35, 25);
				   temp.setFrame(generation.nextInt(6));
				   temp.setPosition((getActivityWidth()/2)+20, 180);
				   vecBall.addElement(new Ball(temp));
				   sizeBallWave++;
				   // Equality ends the wave: with sizeBall 3, the ball from the third tick clears
				   // newWave.
				   if(sizeBallWave ==  sizeBall)
				   {
					   newWave = false;
				   }
			   }
		   }
	}
	
	/**
	 * A chain entry: its sprite plus course, the index into vecMoveBallGroup it is placed on next.
	 */
	class Ball
	{
		private boolean death;
		private Sprite ball;
		private int course;
		
		public Ball(Sprite tempBall)
		{
			ball = tempBall;
			course = 0;
			death = false;
		}
		
		public Ball(Sprite tempBall, int course)
		{
			ball = tempBall;
			this.course = course;
			death = false;
		}
		
		public int getCourse()
		{
			return course;
		}
		
		/**
		 * Returns the index and then advances it, so the caller uses the current point and the
		 * next call gets the following one.
		 */
		public int nextCourse()
		{
			return course++;
		}
		
		public void setDeath(boolean death)
		{
			this.death = death;
		}
		
		public boolean isDeath()
		{
			return death;
		}
	}
	
	public void buttonIsDragged(int id, int x, int y)
	{
		
	}
	
	/**
	 * Clearing fire keeps a following pointerReleased from launching a shot.
	 */
	public void buttonIsPressed(int id)
	{
		if (id == buttonPause.getID())
		{
			fire = false;
		}
	}
	
	public void buttonIsReleased(int id)
	{
		if (id == buttonPause.getID())
		{
			// Pausing goes through the listener; pauseGame is not called here.
			listener.handleEvent(ActivityCanvas.EVENT_PAUSE_GAME);
		}
	}
	
	/**
	 * Aims by screen quadrant relative to the centre: each quadrant sets the centre sprite's
	 * rotation and, only while no shot is in flight, the held ball's rotation and offset. A point
	 * exactly on a centre line matches no branch and changes nothing.
	 */
	public boolean pointerDragged(int x, int y)
	{
		if(x > (getActivityWidth()/2) && y > (getActivityHeight()/2))
		{
			zombi.setTransform(Sprite.TRANS_NONE);
			zombi.setPosition((getActivityWidth()/2)-zombi.getWidth()/2-15, 
							  (getActivityHeight()/2)-zombi.getHeight()/2);
		    if(!ball_move)
			{
				ball.setTransform(Sprite.TRANS_ROT180);
				ball.setPosition((getActivityWidth()/2)-15, 130);
			}
		}
		if(x < (getActivityWidth()/2) && y > (getActivityHeight()/2))
		{
			zombi.setTransform(Sprite.TRANS_ROT90);
			zombi.setPosition((getActivityWidth()/2)-zombi.getWidth()/2-15, 
							  (getActivityHeight()/2)-zombi.getHeight()/2);
			if(!ball_move)
			{
				ball.setTransform(Sprite.TRANS_ROT270);
				ball.setPosition((getActivityWidth()/2)-35-15, 120);
			}
		}
		if(x < (getActivityWidth()/2) && y < (getActivityHeight()/2))
		{
			zombi.setTransform(Sprite.TRANS_ROT180);
			zombi.setPosition((getActivityWidth()/2)-zombi.getWidth()/2-15, 
							  (getActivityHeight()/2)-zombi.getHeight()/2);
			if(!ball_move)
			{
				ball.setTransform(Sprite.TRANS_NONE);
				ball.setPosition((getActivityWidth()/2)-37-15, 90);
			}
		}
		if(x > (getActivityWidth()/2) && y < (getActivityHeight()/2))
		{
			zombi.setTransform(Sprite.TRANS_ROT270);
			zombi.setPosition((getActivityWidth()/2)-zombi.getWidth()/2-15, 
							  (getActivityHeight()/2)-zombi.getHeight()/2);
			if(!ball_move)
			{
				ball.setTransform(Sprite.TRANS_ROT90);
				ball.setPosition((getActivityWidth()/2)+10-15, 85);
			}
		}
		
		return super.pointerDragged(x, y);
	}

	
	/**
	 * Arms a shot and aims like pointerDragged, but always moves the held ball; if a shot is
	 * flying, the next paint puts it back on its path.
	 */
	public boolean pointerPressed(int x, int y)
	{
		fire = true;
		if(x > (getActivityWidth()/2) && y > (getActivityHeight()/2))
		{
			zombi.setTransform(Sprite.TRANS_NONE);
			zombi.setPosition((getActivityWidth()/2)-zombi.getWidth()/2-15, 
							  (getActivityHeight()/2)-zombi.getHeight()/2);
			ball.setTransform(Sprite.TRANS_ROT180);
			ball.setPosition((getActivityWidth()/2)-15, 130);
		}
		if(x < (getActivityWidth()/2) && y > (getActivityHeight()/2))
		{
			zombi.setTransform(Sprite.TRANS_ROT90);
			zombi.setPosition((getActivityWidth()/2)-zombi.getWidth()/2-15, 
							  (getActivityHeight()/2)-zombi.getHeight()/2);
			ball.setTransform(Sprite.TRANS_ROT270);
			ball.setPosition((getActivityWidth()/2)-35-15, 120);
		}
		if(x < (getActivityWidth()/2) && y < (getActivityHeight()/2))
		{
			zombi.setTransform(Sprite.TRANS_ROT180);
			zombi.setPosition((getActivityWidth()/2)-zombi.getWidth()/2-15, 
							  (getActivityHeight()/2)-zombi.getHeight()/2);
			ball.setTransform(Sprite.TRANS_NONE);
			ball.setPosition((getActivityWidth()/2)-37-15, 90);
		}
		if(x > (getActivityWidth()/2) && y < (getActivityHeight()/2))
		{
			zombi.setTransform(Sprite.TRANS_ROT270);
			zombi.setPosition((getActivityWidth()/2)-zombi.getWidth()/2-15, 
							  (getActivityHeight()/2)-zombi.getHeight()/2);
			ball.setTransform(Sprite.TRANS_ROT90);
			ball.setPosition((getActivityWidth()/2)+10-15, 85);
		}
		
		return super.pointerPressed(x, y);
	}
	
	
	
	public boolean pointerReleased(int x, int y)
	{
		// A release inside the box 79<x<227, 83<y<167 rerolls the held ball instead of shooting;
		// anywhere else fires only if a press armed it, nothing is flying and the game has not
		// ended.
		if(x  > 79 && (x  < 227) && (y  > 83) && (y  < 167))
		{
			newBallforZombi();
			zombi.nextFrame();
		}
		else
		{
			if(!ball_move && fire && !gameEnded)
			{
				ball.setTransform(Sprite.TRANS_NONE);
			    // Path from the ball's current spot to the release point: 7 is rounded up to 9
			    // points, so the shot takes 9 paint calls and ends at the touch point.
			    vecMoveBall = partienInterval(new Point(ball.getX(), ball.getY()), new Point(x, y), 7);
			    zombi.nextFrame();
			    ball_curs = 0;
			    ball_move = true;
			    fire = false;
				// Other samples are stopped so the shot sound plays alone.
				ActivityCanvas.audioManager.stopAll();
				AudioManager.getInstance().playSample(R.SOUNDSHOT);
			}
		}
		
		return super.pointerReleased(x, y);
	}

	
	public void returnState(int from, int to)
	{}

}
