/*
 * Launches MainMID in MicroEmulator's Headless before each test and drives the live canvas: taps
 * go through its pointer methods, frames are painted into an offscreen image whose pixels are
 * sampled, and the game's timers are ticked by hand. Private fields of the canvas, views, game and
 * balls are read and written by reflection, by name. Game tests mostly tap Play and freeze the
 * loop first, so only the test moves the game; since painting a frame also moves a flying shot,
 * screen() serves as a frame step.
 */
package com.am.main.base;

import static org.junit.Assert.*;

import com.am.activity.tools.AudioManager;
import com.am.ashamidlet.AshaMidlet;
import com.am.game.base.Game;
import com.am.game.base.ScoresStore;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Each job of the game, started as the phone starts it: MainMID in MicroEmulator's Headless, on
 * the S40 device unless a test says otherwise. Touches go to the canvas at the buttons' places.
 */
public class GameTest {

	/**
	 * Opaque ARGB values; each is compared with the pixel a test samples where that element is
	 * drawn.
	 */
	static final int LOGO = 0xFFC8A028, PLAY = 0xFF28C83C, PAUSE = 0xFFDCC828, ZOMBI = 0xFF5A8C46;

	MainMID midlet;
	ActivityCanvas canvas;
	Game game;

	@Before
	public void startOnS40() throws Exception {
		start("--device", "s40/device.xml");
	}

	void start(String... device) throws Exception {
		// AudioManager is one static instance across launches in this JVM, so its players are
		// emptied first and sounds() counts only this launch's.
		AudioManager.getInstance().stopAll();
		String[] rest = { "--rms", "memory", "--appclassloader", "system", "com.am.main.base.MainMID",
				"--propertiesjad", "target/Game.jad" };
		String[] args = new String[device.length + rest.length];
		System.arraycopy(device, 0, args, 0, device.length);
		System.arraycopy(rest, 0, args, device.length, rest.length);
		Headless.main(args);
		shown();
	}

	void shown() throws Exception {
		midlet = (MainMID) AshaMidlet.getInstance();
		canvas = (ActivityCanvas) get(midlet, "canvas");
		game = (Game) get(canvas, "game");
		// Up to 100 polls of 20 ms, about two seconds, for the canvas to pick its first view.
		for (int i = 0; i < 100 && get(canvas, "currentView") == null; i++) Thread.sleep(20);
		Thread.sleep(100);
	}

	/** Stops the game loop, so that only the test moves the game. */
	void freeze() throws Exception {
		canvas.pauseApp();
		Thread.sleep(100);
	}

	static Object get(Object o, String name) throws Exception {
		// Walks up from the object's class, as many fields are declared in a superclass; a name
		// missing all the way up to Object rethrows NoSuchFieldException.
		for (Class c = o.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) throw e;
			}
		}
	}

	static void set(Object o, String name, Object value) throws Exception {
		// Unlike get, only the object's own class is searched.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	Object view(String name) throws Exception {
		return get(canvas, name);
	}

	void assertView(String name) throws Exception {
		assertSame(name, view(name), view("currentView"));
	}

	void tap(int x, int y) {
		// Press then release at one point, since a NewButton takes a release only after its own
		// press.
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	int sounds() throws Exception {
		// Players started since the last stopAll, playing or not, as only stopAll empties the
		// list.
		return ((Vector) get(AudioManager.getInstance(), "players")).size();
	}

	/** Paints the canvas once, as the game loop does, and answers its pixels. */
	int[] screen() {
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(image.getGraphics());
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return pixels;
	}

	int pixel(int[] screen, int x, int y) {
		// Row-major: (200, 90) is 90 full rows plus 200.
		return screen[y * canvas.getWidth() + x];
	}

	Vector chain() throws Exception {
		return (Vector) get(game, "vecBall");
	}

	static Sprite sprite(Object ball) throws Exception {
		return (Sprite) get(ball, "ball");
	}

	static int course(Object ball) throws Exception {
		return ((Integer) get(ball, "course")).intValue();
	}

	/**
	 * A new round with the first wave of three, lead first, in these colours, 10 path points
	 * apart.
	 */
	Vector chain(int a, int b, int c) throws Exception {
		game.startGame();
		// Three 0.6 s ticks bring in one ball each; the new-ball timer fires at most once per
		// update.
		for (int i = 0; i < 3; i++) game.updateAllTimers(0.6f);
		int[] frames = { a, b, c };
		for (int i = 0; i < 3; i++) {
			set(chain().elementAt(i), "course", new Integer(40 - 10 * i));
			sprite(chain().elementAt(i)).setFrame(frames[i]);
		}
		game.updateAllTimers(0.1f);
		return chain();
	}

	/** The loaded ball, in this colour, hits the last ball of the chain from behind. */
	void hitLast(int frame) throws Exception {
		Sprite last = sprite(chain().lastElement());
		Sprite shot = (Sprite) get(game, "ball");
		shot.setTransform(Sprite.TRANS_NONE);
		shot.setFrame(frame);
		// 20 pixels right of the last ball, on its row; the single painted frame is where the game
		// meets the shot.
		shot.setPosition(last.getX() + 20, last.getY());
		screen();
	}

	/** Runs the chain of a new round off its path with these points scored, to the end screen. */
	void endRound(int points) throws Exception {
		Vector chain = chain(0, 1, 2);
		int end = ((Vector) get(game, "vecMoveBallGroup")).size() - 1;
		// Every ball is set two points short of the path's last point.
		for (int i = 0; i < chain.size(); i++) set(chain.elementAt(i), "course", new Integer(end - 2));
		game.updateAllTimers(0.1f);
		Game.points = points;
		// A frame, then a tick, as the loop runs them.
		for (int i = 0; i < 5 && view("currentView") == game; i++) {
			screen();
			game.updateAllTimers(0.01f);
		}
		assertView("pauseView");
		assertTrue(Game.gameEnded);
		screen();
	}

	@Test
	public void startShowsTheMenuAndLoopsItsMusic() throws Exception {
		assertView("menuView");
		int[] screen = screen();
		assertEquals(LOGO, pixel(screen, 200, 90));
		assertEquals(PLAY, pixel(screen, 200, 180));
		assertEquals(0xFF2878DC, pixel(screen, 22, 22));
		assertEquals(0xFFDC2828, pixel(screen, 375, 22));
		assertEquals(1, sounds());
	}

	@Test
	public void playStopsTheMusicAndSendsTheChainAlongItsPath() throws Exception {
		tap(200, 180);
		assertView("game");
		assertEquals(0, sounds());
		// Up to 100 polls of 50 ms until three balls are out and the rearmost is past course 0.
		for (int i = 0; i < 100 && !(chain().size() == 3 && course(chain().elementAt(2)) > 0); i++) Thread.sleep(50);
		assertEquals(3, chain().size());
		Sprite lead = sprite(chain().elementAt(0));
		assertEquals(178, lead.getY());
		assertTrue(lead.getX() < 215 && lead.getX() > 48);
		freeze();
		int[] screen = screen();
		assertEquals(PAUSE, pixel(screen, 185, 22));
		assertEquals(ZOMBI, pixel(screen, 160, 95));
	}

	@Test
	public void aPressOrDragTurnsTheZombiAndPutsTheBallAtItsMouth() throws Exception {
		tap(200, 180);
		freeze();
		Sprite ball = (Sprite) get(game, "ball");
		canvas.pointerPressed(50, 50);
		assertEquals(148, ball.getX());
		assertEquals(90, ball.getY());
		canvas.pointerDragged(350, 50);
		assertEquals(195, ball.getX());
		assertEquals(85, ball.getY());
	}

	@Test
	public void aReleaseAwayFromTheZombiShootsInNineStepsAndAMissLoadsANewBall() throws Exception {
		tap(200, 180);
		freeze();
		Sprite shot = (Sprite) get(game, "ball");
		tap(390, 120);
		// Eight frames leave the shot in flight; the ninth lands it on the released point and,
		// with nothing hit, loads a new ball.
		for (int i = 0; i < 8; i++) screen();
		assertTrue(((Boolean) get(game, "ball_move")).booleanValue());
		screen();
		assertFalse(((Boolean) get(game, "ball_move")).booleanValue());
		assertEquals(390, shot.getX());
		assertEquals(120, shot.getY());
		assertNotSame(shot, get(game, "ball"));
	}

	@Test
	public void aReleaseOnTheZombiSwapsTheBall() throws Exception {
		tap(200, 180);
		freeze();
		Object before = get(game, "ball");
		tap(150, 120);
		assertNotSame(before, get(game, "ball"));
		assertFalse(((Boolean) get(game, "ball_move")).booleanValue());
	}

	@Test
	public void clearingTheWholeChainScoresAndStartsAWaveTwiceAsLong() throws Exception {
		tap(200, 180);
		freeze();
		chain(2, 2, 2);
		// The chain's three and the shot make four of one colour: all go, at 4 points each, 4 × 4
		// = 16.
		hitLast(2);
		assertEquals(0, chain().size());
		assertEquals(16, Game.points);
		// Eight more ticks of 0.6 s bring a wave of six, twice the first.
		for (int i = 0; i < 8; i++) game.updateAllTimers(0.6f);
		assertEquals(6, chain().size());
	}

	@Test
	public void aRunOfThreeVanishesAndTheBallsAheadCloseTheGapWhileARunOfTwoStays() throws Exception {
		tap(200, 180);
		freeze();
		Object lead = chain(1, 2, 2).elementAt(0);
		// Colours 1, 2, 2 and a shot of 2: a run of three scores 3 × 4 = 12 and leaves the lead.
		hitLast(2);
		assertEquals(12, Game.points);
		assertEquals(1, chain().size());
		assertSame(lead, chain().elementAt(0));
		// 42 + 10 - 30 = 22: the 30 is three balls at 10 path points apart.
		assertEquals(42 + 10 - 30, course(lead));

		chain(1, 0, 2);
		// The round that chain starts begins at 0 points; 1, 0, 2 and a shot of 2 is a run of two,
		// so all four balls stay.
		hitLast(2);
		assertEquals(0, Game.points);
		assertEquals(4, chain().size());
	}

	@Test
	public void theNewBallTimerFiresOnceItsTimeHasPassedAtMostOncePerUpdateAndNotWhilePaused() throws Exception {
		tap(200, 180);
		freeze();
		game.startGame();
		// 0.3 s is too little, 0.3 more reaches the time, 5 s at once adds only one ball, and
		// while paused no tick counts.
		game.updateAllTimers(0.3f);
		assertEquals(0, chain().size());
		game.updateAllTimers(0.3f);
		assertEquals(1, chain().size());
		game.updateAllTimers(5f);
		assertEquals(2, chain().size());
		game.pauseGame();
		game.updateAllTimers(5f);
		assertEquals(2, chain().size());
	}

	@Test
	public void aChainAtTheEndOfItsPathEndsTheRoundAndABetterScoreIsKept() throws Exception {
		tap(200, 180);
		freeze();
		endRound(20);
		assertTrue(Game.won);
		assertEquals(20, ScoresStore.getRecordForLevel());
		tap(230, 130);
		assertView("game");
		assertEquals(0, Game.points);
		assertFalse(Game.gameEnded);
	}

	@Test
	public void theBestScoreLastsAndATieDoesNotBeatIt() throws Exception {
		tap(200, 180);
		freeze();
		endRound(20);
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		shown();
		assertEquals(20, ScoresStore.curScores);
		tap(200, 180);
		freeze();
		endRound(20);
		// A second 20 only ties the record: the round is not won, and the record stays 20.
		assertFalse(Game.won);
		assertEquals(20, ScoresStore.getRecordForLevel());
		tap(170, 130);
		assertView("menuView");
	}

	@Test
	public void theScoresStoreKeepsOneRecordAndANegativeScoreAsZero() throws Exception {
		ScoresStore.writeRecord(30);
		// The second write replaces the first, and a negative score is kept as 0.
		ScoresStore.writeRecord(-5);
		assertEquals(0, ScoresStore.getRecordForLevel());
		Field store = ScoresStore.class.getDeclaredField("store");
		store.setAccessible(true);
		assertEquals(1, ((RecordStore) store.get(null)).getNumRecords());
	}

	@Test
	public void pauseShowsThePauseScreenFromWhichPlayResumesReplayRestartsAndMenuGoesBack() throws Exception {
		tap(200, 180);
		freeze();
		// On the pause screen (200, 120) resumes, (250, 120) replays with points reset and (150,
		// 120) goes to the menu, whose music starts again.
		tap(185, 22);
		assertView("pauseView");
		assertTrue(game.pause);
		tap(200, 120);
		assertView("game");
		assertFalse(game.pause);
		Game.points = 7;
		tap(185, 22);
		tap(250, 120);
		assertView("game");
		assertEquals(0, Game.points);
		tap(185, 22);
		tap(150, 120);
		assertView("menuView");
		assertEquals(1, sounds());
	}

	@Test
	public void helpShowsItsTextWhichADragScrollsAndBackReturnsToTheMenu() throws Exception {
		tap(66, 22);
		assertView("helpView");
		Object text = get(view("helpView"), "textField");
		canvas.pointerPressed(200, 200);
		// The press leaves the last y at 200, so the drag to 170 scrolls by 200 - 170 = 30.
		canvas.pointerDragged(200, 170);
		assertEquals(30, ((Integer) get(text, "scroll")).intValue());
		tap(380, 22);
		assertView("menuView");
	}

	@Test
	public void aboutShowsTheMidletsAttributesAndBackReturnsOnPress() throws Exception {
		tap(22, 22);
		assertView("aboutView");
		Object about = view("aboutView");
		assertEquals("Game", get(about, "appName"));
		assertEquals(" v 1.0.0", get(about, "versionText"));
		assertEquals("Developer: am", get(about, "vendorText"));
		assertEquals("feedback@example.com", get(about, "emailText"));
		// The view changes on the press; the release after it lands on the menu and changes
		// nothing.
		canvas.pointerPressed(20, 22);
		assertView("menuView");
		canvas.pointerReleased(20, 22);
		assertView("menuView");
	}

	void assertEnded() throws Exception {
		Thread loop = (Thread) get(canvas, "gameThread");
		// Ending the MIDlet cancels MicroEmulator's event dispatcher, so a frame caught in
		// flushGraphics at that moment waits for ever (the phone's VM ends with the MIDlet): an
		// interrupt frees that wait, and the loop then ends only if it was told to stop.
		loop.join(500);
		loop.interrupt();
		loop.join(2000);
		assertFalse(loop.isAlive());
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void exitStopsTheLoopAndEndsTheMidlet() throws Exception {
		tap(375, 22);
		assertEnded();
	}

	@Test
	public void theBackCommandPausesTheGameAndOtherwiseGoesBackToTheMenuOrExits() throws Exception {
		Command back = (Command) get(canvas, "backCommand");
		// Back leaves help and about for the menu, pauses a game, leaves the pause screen for the
		// menu and, from the menu, ends the MIDlet.
		tap(66, 22);
		canvas.commandAction(back, canvas);
		assertView("menuView");
		tap(22, 22);
		canvas.commandAction(back, canvas);
		assertView("menuView");
		tap(200, 180);
		canvas.commandAction(back, canvas);
		assertView("pauseView");
		assertTrue(game.pause);
		canvas.commandAction(back, canvas);
		assertView("menuView");
		assertEquals(1, sounds());
		canvas.commandAction(back, canvas);
		assertEnded();
	}

	@Test
	public void hidingPausesGameAndLoopAndShowingAgainShowsThePauseScreen() throws Exception {
		tap(200, 180);
		canvas.hideNotify();
		assertTrue(game.pause);
		Thread.sleep(200);
		// lastFrameTime is static, so an unchanged value over 200 ms shows that no frame ran.
		long frame = ActivityCanvas.lastFrameTime;
		Thread.sleep(200);
		assertEquals(frame, ActivityCanvas.lastFrameTime);
		canvas.showNotify();
		assertView("pauseView");
		frame = ActivityCanvas.lastFrameTime;
		Thread.sleep(200);
		assertTrue(ActivityCanvas.lastFrameTime > frame);
	}

	@Test
	public void elsewhereThanS40TheBackAndExitButtonsStayHiddenAndTheGameUsesItsWidth() throws Exception {
		// On a 320 by 240 resizable device the exit and help back buttons stay hidden, and play is
		// tapped at x = 160.
		start("--resizableDevice", "320", "240");
		assertEquals(320, canvas.getWidth());
		assertFalse(((Layer) get(view("menuView"), "buttonExit")).isVisible());
		tap(295, 22);
		assertView("menuView");
		tap(66, 22);
		assertFalse(((Layer) get(view("helpView"), "backButton")).isVisible());
		canvas.commandAction((Command) get(canvas, "backCommand"), canvas);
		tap(160, 180);
		assertView("game");
		freeze();
		game.startGame();
		game.updateAllTimers(0.6f);
		game.updateAllTimers(0.6f);
		assertEquals(189, sprite(chain().elementAt(0)).getX());
	}
}
