/*
 * Launches the phone without pressing anything, so only the game's own timers move it from splash
 * to canvas and from title to game. The tests run in name order and share the canvas that the
 * first test stores. Each goes on from the state the one before left, and the exit comes last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Start, title screen and exit, left to their own timers; exit runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartExitTest extends Phone {
	static long splashShown;

	@BeforeClass
	public static void launch() throws Exception {
		start();
		splashShown = System.currentTimeMillis();
	}

	@Test
	public void a_splashThenCanvasAfterTwoSeconds() throws Exception {
		assertTrue(current() instanceof SplashScreen);
		until(() -> current() instanceof MainCanvas);
		assertTrue(System.currentTimeMillis() - splashShown >= 1500);
		canvas = (MainCanvas) current();
		assertEquals(176, canvas.getWidth());
		assertEquals(220, canvas.getHeight());
	}

	@Test
	public void b_titleScreenStartsTheGameAfter100Frames() throws Exception {
		long shown = System.currentTimeMillis();
		assertFalse(canvas.menulist.IsVisible());
		until(() -> is("bStartGame"));
		// Only after at least 4 s on the title screen does the game start, with the menu open.
		assertTrue(System.currentTimeMillis() - shown >= 4000);
		assertTrue(canvas.menulist.IsVisible());
	}

	@Test
	public void c_exitDestroysTheMidlet() throws Exception {
		key(Canvas.KEY_NUM2); // from 新游戏 up to the last item, 退出
		assertEquals("退出", canvas.menulist.getItem(canvas.menulist.getCurSel()).getCaption());
		key(Canvas.KEY_NUM5);
		// Destroying the MIDlet also ends the game thread, seen as its field going null.
		until(() -> MIDletBridge.getCurrentMIDlet() != midlet && get(canvas, "thread") == null);
	}
}
