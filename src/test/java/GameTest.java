/*
 * Drives the running game with the same key codes and frame loop a player would, through the Phone
 * helpers. Each test begins from newGame, which stops the game thread, resets the canvas and
 * starts a new thread. Tests press keys with key or hold them with keyPressed, and add objects to
 * the shared MainCanvas.objlist with drop. They then wait on frames or until rather than on fixed
 * sleeps. Static game state such as MainCanvas.level carries from test to test, so each test sets
 * what it depends on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.sound.Sound;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The jobs of the running game, driven by its own keys; the game over test exits, so runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest extends Phone {
	/**
	 * Raw codes handed straight to keyPressed; the tests count on the game reading these negative
	 * codes as the arrows, fire, the two soft keys and clear, next to the Canvas.KEY_NUM digits.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7, CLEAR = -8;

	@BeforeClass
	public static void launch() throws Exception {
		// Runs once per class and passes the splash and title screens, so every test shares the
		// one canvas that startGame stores.
		startGame();
	}

	/** A new game in play, with the prince at the right edge, where nothing thrown reaches. */
	@Before
	public void newGame() throws Exception {
		// With the game thread stopped, no frame can run halfway through these resets and undo
		// part of them.
		paused(() -> {
			canvas.startGame(true);
			// startGame leaves the menu open, so it is closed here and its selection put back on
			// the first item, which the menu tests start from.
			canvas.menulist.setVisible(false);
			canvas.menulist.setCurSel(0);
			canvas.showMessage(false, "");
			role().setPos(166, 218);
		});
	}

	@Test
	public void menuMovesWithArrowsAnd2And8AndWraps() throws Exception {
		key(SOFT1);
		assertTrue(canvas.menulist.IsVisible());
		// The menu has six items: UP from item 0 wraps to the last, index 5, and 8 acts as down,
		// wrapping back to 0.
		key(UP);
		assertEquals(5, canvas.menulist.getCurSel());
		key(Canvas.KEY_NUM8);
		assertEquals(0, canvas.menulist.getCurSel());
		key(DOWN);
		key(DOWN);
		// Two downs reach item 2, and 2 acts as up, back to 1.
		key(Canvas.KEY_NUM2);
		assertEquals(1, canvas.menulist.getCurSel());
		key(CLEAR);
		assertFalse(canvas.menulist.IsVisible());
	}

	@Test
	public void newGameResetsLevelLifeHeartsAndObjects() throws Exception {
		// The menu opens on item 0, the new game entry, which FIRE below picks.
		key(SOFT2);
		// The key is handled inside paused, on this thread, so its result can be checked at once
		// and no frame can change the values set just before it.
		paused(() -> {
			MainCanvas.level = 4;
			canvas.life = 1;
			canvas.curxin = 7;
			MainCanvas.objlist.add(new HIT_OBJECT());
			key(FIRE);
			assertFalse(canvas.menulist.IsVisible());
			assertEquals(1, MainCanvas.level);
			assertEquals(3, canvas.life);
			assertEquals(0, canvas.curxin);
			assertEquals(0, MainCanvas.objlist.itemcount);
		});
	}

	@Test
	public void continueClosesTheMenuAndObjectsMoveAgain() throws Exception {
		// Placed far from the prince, so it is neither caught by him nor in his way.
		HIT_OBJECT stone = new HIT_OBJECT();
		stone.SetPos(30, 30, 0);
		stone.setStyle(2);
		drop(stone);
		key(SOFT2);
		int y = stone.posy;
		// Frames still run while the menu is open, yet the stone keeps its place.
		frames(3);
		assertEquals(y, stone.posy);
		// DOWN moves from the new game item to item 1, continue.
		key(DOWN);
		key(FIRE);
		assertFalse(canvas.menulist.IsVisible());
		until(() -> stone.posy != y);
	}

	@Test
	public void soundSwitchesOffAndOn() throws Exception {
		// The Nokia Sound inside the eat-heart player, read by reflection to see whether eating
		// played anything.
		Sound eat = (Sound) get(MainCanvas.sndEatXinPlayer, "sound");
		// Item 2 toggles sound: after the first pick it offers 打开声音, turn sound on, so sound is
		// off; after the second it offers 关闭声音, turn it off, so sound is on.
		for (String caption : new String[] {"打开声音", "关闭声音"}) {
			key(SOFT2);
			canvas.menulist.setCurSel(2);
			key(FIRE);
			assertEquals(caption, canvas.menulist.getItem(2).getCaption());
			assertTrue(canvas.menulist.IsVisible());
			key(CLEAR);
			// Stops the sound left from the last pass, so the states checked below come only from
			// the heart eaten next.
			MainCanvas.sndEatXinPlayer.stop();
			int hearts = canvas.curxin;
			drop(heart(166, 200, 200));
			until(() -> canvas.curxin == hearts + 1);
			// The stub Sound stays playing until stopped, which is what lets this be seen after
			// the frame has passed.
			assertEquals(caption.equals("关闭声音") ? Sound.SOUND_PLAYING : Sound.SOUND_STOPPED, eat.getState());
			assertEquals(caption.equals("关闭声音") ? MyPlayer.STARTED : MyPlayer.PREFETCHED,
					MainCanvas.sndEatXinPlayer.getState());
		}
	}

	@Test
	public void keyHelpAndHelpShowUntilAKey() throws Exception {
		key(SOFT2);
		// Three downs from item 0 reach item 3, the key help; 5 picks it like FIRE.
		key(DOWN);
		key(DOWN);
		key(DOWN);
		key(Canvas.KEY_NUM5);
		assertTrue(is("bShowMsg"));
		assertSame(canvas.strKeyHelp, get(canvas, "msgtext"));
		// Any key closes the message and goes back to the open menu, here 1 and later LEFT.
		key(Canvas.KEY_NUM1);
		assertFalse(is("bShowMsg"));
		assertTrue(canvas.menulist.IsVisible());
		// One more down is item 4, the help text.
		key(DOWN);
		key(FIRE);
		assertSame(canvas.strHelp, get(canvas, "msgtext"));
		key(LEFT);
		assertFalse(is("bShowMsg"));
		assertTrue(canvas.menulist.IsVisible());
	}

	@Test
	public void princeMovesStaysOnScreenAndStops() throws Exception {
		// keyPressed alone holds the key down, so the prince keeps walking until the release.
		canvas.keyPressed(LEFT);
		until(() -> role().getPosX() < 150);
		canvas.keyReleased(LEFT);
		// After the release he counts as stopped once two frames leave his x unchanged.
		until(() -> {
			int x = role().getPosX();
			frames(2);
			return role().getPosX() == x;
		});
		canvas.keyPressed(Canvas.KEY_NUM6);
		// 6 walks right until the screen edge at 166 holds him there through further frames.
		until(() -> role().getPosX() == 166);
		frames(3);
		assertEquals(166, role().getPosX());
		canvas.keyReleased(Canvas.KEY_NUM6);
		canvas.keyPressed(Canvas.KEY_NUM4);
		until(() -> role().getPosX() < 160);
		canvas.keyReleased(Canvas.KEY_NUM4);
		key(SOFT2);
		assertTrue(canvas.menulist.IsVisible());
	}

	@Test
	public void enoughHeartsRaiseTheLevel() throws Exception {
		// Nine hearts plus the one caught below make ten, which raises level 1 to 2.
		canvas.curxin = 9;
		drop(heart(166, 200, 200));
		until(() -> is("bShowLevel"));
		assertEquals(2, MainCanvas.level);
		// The level is already 2 while the level screen shows; once it ends, lives are back to 3
		// and hearts to 0.
		until(() -> !is("bShowLevel"));
		assertEquals(2, MainCanvas.level);
		assertEquals(3, canvas.life);
		assertEquals(0, canvas.curxin);
	}

	@Test
	public void hazardsSlowDazeAndTakeOrGiveLives() throws Exception {
		Role role = role();
		// Five lives, so the three hits below never end the game.
		canvas.life = 5;
		// Style 1 slows the prince and style 2 dazes him, seen through his state.
		drop(onPrince(1));
		until(() -> role.getState() == role.STATE_CH);
		drop(onPrince(2));
		until(() -> role.getState() == role.STATE_XY);
		for (int style = 3; style <= 5; style++) {
			int life = canvas.life;
			// Puts the prince back in state 0 before each hit, so each style's effect is seen from
			// the normal state.
			paused(() -> role.setState(0));
			drop(onPrince(style));
			until(() -> canvas.life == life - 1);
			assertTrue(role.getState() == role.STATE_DIE || role.getState() == role.STATE_FIRE);
		}
		paused(() -> role.setState(0));
		// Style 6 gives a life: five less three hits is two, plus one makes three.
		drop(onPrince(6));
		until(() -> canvas.life == 3);
		// A heart landing at x 0, far from the prince, lasts 3 frames uncaught; losing it costs a
		// life, 3 to 2.
		drop(heart(0, 206, 3));
		until(() -> canvas.life == 2);
	}

	@Test
	public void lastPhaseEndsOnTheWinScreen() throws Exception {
		paused(() -> {
			// Level 11 is the last phase; the frame counter is set close to its end, so the win
			// comes within the wait below.
			MainCanvas.level = 11;
			set(canvas, "nPassFrame", 1490);
		});
		until(() -> is("bGameOver"));
		assertTrue(MainCanvas.bShengli);
	}

	@Test
	public void hidingStopsTheGameThreadAndResumeBringsBackTheCanvas() throws Exception {
		Form other = new Form("other");
		for (int resume = 0; resume < 2; resume++) {
			// The thread of this round; hiding must end it, not merely drop the field.
			Thread game = (Thread) get(canvas, "thread");
			Display.getDisplay(midlet).setCurrent(other);
			until(() -> get(canvas, "thread") == null && !game.isAlive());
			// Round 0 resumes through startApp and round 1 by showing the canvas again; either
			// must start a new game thread, proved by one more frame.
			if (resume == 0) {
				midlet.startApp();
			} else {
				Display.getDisplay(midlet).setCurrent(canvas);
			}
			until(() -> current() == canvas && get(canvas, "thread") != null);
			frames(1);
		}
	}

	@Test
	public void everyScreenPaints() throws Exception {
		// The same size as the canvas, so every screen paints onto a full surface.
		Image img = Image.createImage(176, 220);
		Graphics g = img.getGraphics();
		new SplashScreen(midlet, canvas).paint(g);
		paused(() -> {
			// An object on the prince, so painting the game also draws objects.
			MainCanvas.objlist.add(onPrince(3));
			set(canvas, "bStartGame", false);
			canvas.paint(g);
			set(canvas, "bStartGame", true);
			canvas.paint(g);
			canvas.menulist.setVisible(true);
			canvas.paint(g);
			canvas.showMessage(true, canvas.strHelp);
			canvas.paint(g);
			canvas.showMessage(false, "");
			for (String screen : new String[] {"bShowLevel", "bGameOver"}) {
				set(canvas, screen, true);
				canvas.paint(g);
				set(canvas, screen, false);
			}
			MainCanvas.bShengli = true;
			set(canvas, "bGameOver", true);
			canvas.paint(g);
			set(canvas, "bGameOver", false);
			// In the last phase the HUD is hidden, but the open menu still shows.
			MainCanvas.level = 11;
			canvas.paint(g);
			// At level 11 the painted frame must differ between the menu shown and hidden.
			int[] withMenu = pixels(img);
			canvas.menulist.setVisible(false);
			canvas.paint(g);
			assertFalse(Arrays.equals(withMenu, pixels(img)));
		});
	}

	@Test
	public void zGameOverThenLeftSoftKeyPlaysAgainAndRightExits() throws Exception {
		// The game over screen, whose bLarger1 turns true once its bars settle.
		Object face = get(canvas, "gameOverFace");
		// One life and a style 3 hit, which takes a life, end the game without a win.
		canvas.life = 1;
		drop(onPrince(3));
		until(() -> is("bGameOver"));
		assertFalse(MainCanvas.bShengli);
		key(SOFT1); // ignored until the bars settle
		until(() -> (Boolean) get(face, "bLarger1"));
		// Once the bars have settled, the left soft key starts a new game with three lives.
		key(SOFT1);
		until(() -> !is("bGameOver"));
		assertEquals(3, canvas.life);
		canvas.life = 1;
		drop(onPrince(3));
		until(() -> (Boolean) get(face, "bLarger1"));
		// At the second game over, the right soft key leaves the game, seen as the emulator's
		// current MIDlet changing.
		key(SOFT2);
		until(() -> MIDletBridge.getCurrentMIDlet() != midlet);
	}

	/** A heart that has landed at x, y and is gone after the given frames. */
	static XIN_OBJECT heart(int x, int y, int frames) {
		// Both py and posy are set, posy at 1000 times y, so the heart is at y in both fields.
		XIN_OBJECT heart = new XIN_OBJECT();
		heart.px = x;
		heart.py = y;
		heart.posy = y * 1000;
		heart.nShowframe = frames;
		return heart;
	}
}
