/*
 * Checks the rules the game's parts keep by building them directly and stepping them by hand with
 * fixed frameMove times, not through the game loop. The game is started once and its thread
 * paused, so tests that flip canvas flags or MainCanvas.level are not undone by a running frame.
 * The frames helper counts hand-run steps until a canvas flag flips. ShortReads loads a second
 * copy of MyPlayer whose resource reads come in small pieces, so chunked reading is tested both
 * ways.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on, with the game thread stopped. */
public class RulesTest extends Phone {
	@BeforeClass
	public static void launch() throws Exception {
		startGame();
		pause();
	}

	@Test
	public void menuSelectionWrapsSkipsDisabledItemsAndCanBeEmpty() {
		// Three items in a top-to-bottom menu.
		MenuList menu = new MenuList(canvas, MenuList.FROMTTOB | MenuList.MULTLINE, 0, 0, 60, 18);
		menu.AddItem("a");
		menu.AddItem("b");
		menu.AddItem("c");
		menu.setVisible(true);
		menu.setCurSel(0);
		// UP from the first item wraps to the last, and DOWN from the last wraps back to the
		// first.
		menu.processKey(Canvas.UP);
		assertEquals(2, menu.getCurSel());
		menu.processKey(Canvas.DOWN);
		assertEquals(0, menu.getCurSel());
		// With item 1 disabled, moves skip it both ways, and selecting it directly lands on the
		// next enabled item, 2.
		menu.EnableItem(1, false);
		menu.processKey(Canvas.DOWN);
		assertEquals(2, menu.getCurSel());
		menu.processKey(Canvas.UP);
		assertEquals(0, menu.getCurSel());
		menu.setCurSel(1);
		assertEquals(2, menu.getCurSel());
		// With every item disabled there is no selection, -1, and setCurSel cannot make one.
		menu.EnableItem(0, false);
		menu.EnableItem(2, false);
		menu.processKey(Canvas.DOWN);
		assertEquals(-1, menu.getCurSel());
		menu.setCurSel(0);
		assertEquals(-1, menu.getCurSel());
		menu.EnableItem(1, true);
		menu.setCurSel(1);
		// -1 clears the selection even while an item could be chosen.
		menu.setCurSel(-1);
		assertEquals(-1, menu.getCurSel());
		// Growing the count to ten makes index 9 exist for setItemText.
		menu.setItemCounts(10);
		menu.setItemText(9, "j");
		assertEquals("j", menu.getItem(9).getCaption());
		// In both layouts an empty menu must get through moveWindows and keep its selection at -1.
		for (int style : new int[] {MenuList.FROMTTOB | MenuList.MULTLINE,
				MenuList.FIXEDFRAMESIZE | MenuList.FROMLTOR | MenuList.SINGELLINE}) {
			MenuList empty = new MenuList(canvas, style, 0, 0, 60, 18);
			empty.moveWindows(0, 0, 100, 18);
			empty.setCurSel(0);
			assertEquals(-1, empty.getCurSel());
		}
	}

	@Test
	public void textWrapsAtTheWidthAndStopsAtTheRowLimit() {
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		int row = font.getHeight();
		int w = font.charWidth('W');
		// Empty text takes no rows, and a newline forces a second row.
		assertEquals(0, MyText.getHeightForWidth("", font, 100));
		assertEquals(2 * row, MyText.getHeightForWidth("WW\nW", font, 100));
		// Five Ws at two per row make rows of 2, 2 and 1.
		assertEquals(3 * row, MyText.getHeightForWidth("WWWWW", font, 2 * w));
		// A black image 4 Ws wide and 4 rows tall, so any white ink shows.
		Image img = Image.createImage(4 * w, 4 * row);
		Graphics g = img.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 4 * w, 4 * row);
		g.setColor(0xffffff);
		// Eight Ws at two per row need four rows, but the box allows two.
		MyText.paint("WWWWWWWW", font, g, 0, 0, 2 * w, 2 * row, 0);
		int[] rgb = pixels(img);
		boolean inkAbove = false;
		for (int i = 0; i < rgb.length; i++) {
			boolean ink = (rgb[i] & 0xffffff) != 0;
			// The first 4w times 2row pixels are the top two text rows: somewhere in their left
			// half there must be ink, and below them all must stay black, so rows past the limit
			// are never drawn.
			if (i < 4 * w * 2 * row) {
				inkAbove |= ink && i % (4 * w) < 2 * w;
			} else {
				assertFalse(ink);
			}
		}
		assertTrue(inkAbove);
	}

	@Test
	public void deleteKeepsTheObjectListPacked() {
		OBJECTLIST list = new OBJECTLIST();
		OBJECT a = new HIT_OBJECT(), b = new XIN_OBJECT(), c = new HIT_OBJECT();
		list.add(a);
		list.add(b);
		list.add(c);
		// Deleting the first entry shifts the rest down and clears the slot freed at the end.
		list.delete(0);
		assertEquals(2, list.itemcount);
		assertSame(b, list.list[0]);
		assertSame(c, list.list[1]);
		assertNull(list.list[2]);
		list.delete(1);
		assertSame(b, list.list[0]);
		assertNull(list.list[1]);
	}

	@Test
	public void objectsCollideOnOverlapButNotOnTouchingEdges() {
		HIT_OBJECT stone = new HIT_OBJECT();
		stone.px = 10;
		stone.py = 10;
		stone.imgw = 12;
		stone.imgh = 12;
		XIN_OBJECT heart = new XIN_OBJECT();
		heart.px = 10;
		heart.py = 10;
		heart.imgw = 12;
		heart.imgh = 12;
		for (OBJECT obj : new OBJECT[] {stone, heart}) {
			// The box spans 10 to 21: a box at 21 overlaps by one pixel, and an 11-wide box from 0
			// reaches 10.
			assertTrue(obj.collide(21, 21, 5, 5));
			assertTrue(obj.collide(0, 0, 11, 11));
			// A box starting at 22, or a 10-wide box from 0 ending at 9, only touches the edge and
			// does not collide; the same holds in y.
			assertFalse(obj.collide(22, 10, 5, 5));
			assertFalse(obj.collide(0, 10, 10, 5));
			assertFalse(obj.collide(10, 22, 5, 5));
			assertFalse(obj.collide(10, 0, 5, 10));
		}
	}

	@Test
	public void roleCountersSlowDazeAndFreezeHimWithinTheScreen() {
		Role role = new Role(10, 10, 156, 200);
		role.setPos(100, 218);
		role.setDir(MainCanvas.DIR_RIGHT);
		// The runs below show a walking speed of 80 pixels a second: 500 ms takes x from 100 to
		// 140.
		role.frameMove(500);
		assertEquals(140, role.getPosX());
		// STATE_CH halves the speed, 500 ms giving only 20 more; the next 1000 ms would pass 166
		// and stops there.
		role.setState(role.STATE_CH);
		role.frameMove(500);
		assertEquals(160, role.getPosX());
		role.frameMove(1000);
		assertEquals(166, role.getPosX());
		role.setDir(MainCanvas.DIR_LEFT);
		// Dazed for 30 frames of 50 ms, or dying or burning for 40, he keeps his place and state;
		// the next frame clears the state and he walks 4 pixels, 166 to 162.
		for (int state : new int[] {role.STATE_XY, role.STATE_DIE, role.STATE_FIRE}) {
			role.setState(state);
			int frames = state == role.STATE_XY ? 30 : 40;
			for (int i = 0; i < frames; i++) {
				role.frameMove(50);
				assertEquals(state, role.getState());
				assertEquals(166, role.getPosX());
			}
			role.frameMove(50);
			assertEquals(0, role.getState());
			assertEquals(162, role.getPosX());
			role.setPos(166, 218);
		}
		// Both bits together clear after a single frame, with the normal 4-pixel step.
		role.setState(role.STATE_DIE | role.STATE_FIRE);
		role.frameMove(50);
		assertEquals(0, role.getState());
		assertEquals(162, role.getPosX());
		// 5000 ms to the left stops at the edge, x 10.
		role.frameMove(5000);
		assertEquals(10, role.getPosX());
		// After stop a 1000 ms frame leaves x at 100.
		role.stop();
		role.setPos(100, 218);
		role.frameMove(1000);
		assertEquals(100, role.getPosX());
	}

	@Test
	public void randomStaysBelowItsBound() {
		// Ten thousand draws all stay within 0 to 6, and bounds of 1, 0 and below all give 0.
		for (int i = 0; i < 10000; i++) {
			int r = AXFBMIDlet.random(7);
			assertTrue(r >= 0 && r < 7);
		}
		assertEquals(0, AXFBMIDlet.random(1));
		assertEquals(0, AXFBMIDlet.random(0));
		assertEquals(0, AXFBMIDlet.random(-5));
	}

	@Test
	public void playerReadsWholeResourcesIn1024ByteChunksEvenFromShortReads() throws Exception {
		// Each size is read once with the normal loader and once with ShortReads; start.res serves
		// the zero-size case.
		for (ClassLoader loader : new ClassLoader[] {MyPlayer.class.getClassLoader(), new ShortReads()}) {
			Constructor<?> make = loader.loadClass("MyPlayer").getConstructor(String.class, String.class);
			for (int size : new int[] {0, 1024, 2500}) {
				// Byte i of each resource must be i times 7, cut to a byte, so a lost or repeated
				// piece shows; 2500 bytes span two full 1024-byte chunks and 452 more.
				Object player = make.newInstance(size == 0 ? "/sound/start.res" : "/sound/k" + size + ".res", "audio/tone");
				byte[] data = (byte[]) get(player, "bufs");
				assertEquals(size, data.length);
				for (int i = 0; i < size; i++) {
					assertEquals((byte) (i * 7), data[i]);
				}
			}
		}
	}

	@Test
	public void playerWithNoNameOrAMissingResourceHasEmptyData() throws Exception {
		// Either way the buffer is an empty array, not null.
		for (MyPlayer player : new MyPlayer[] {new MyPlayer(), new MyPlayer("/sound/none.res", "audio/x-wav")}) {
			assertEquals(0, ((byte[]) get(player, "bufs")).length);
		}
	}

	/** Loads MyPlayer anew, with resources that come at most 100 bytes a read, as inflated jar entries may. */
	static class ShortReads extends ClassLoader {
		ShortReads() {
			super(RulesTest.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			// Only MyPlayer is defined here, so its resource reads come through this loader; every
			// other class comes from the parent.
			if (!name.equals("MyPlayer")) {
				return super.loadClass(name, resolve);
			}
			try {
				// The bytecode is read from the parent's MyPlayer.class, which must be a file on
				// disk.
				byte[] code = Files.readAllBytes(Paths.get(getParent().getResource("MyPlayer.class").toURI()));
				return defineClass(name, code, 0, code.length);
			} catch (Exception e) {
				throw new ClassNotFoundException(name, e);
			}
		}

		@Override
		public InputStream getResourceAsStream(String name) {
			return new FilterInputStream(super.getResourceAsStream(name)) {
				@Override
				public int read(byte[] b, int off, int len) throws IOException {
					// Each read returns at most 100 bytes, however many were asked for.
					return super.read(b, off, Math.min(len, 100));
				}
			};
		}
	}

	@Test
	public void mathSeriesGiveSineAndCosineScaledBy100000() {
		// Whole radians from -4 to 4, each within 2 of the scaled library value.
		for (int t = -4; t <= 4; t++) {
			assertEquals(Math.sin(t) * 100000, MYMATH.mysin(t), 2);
			assertEquals(Math.cos(t) * 100000, MYMATH.mycos(t), 2);
		}
	}

	@Test
	public void barTransitionsEndInANewGameOrTheNextLevel() throws Exception {
		set(canvas, "bStartGame", false);
		MainCanvas.level = 5;
		StartFace title = new StartFace(canvas, 176, 220);
		// Without a key, 100 frames of 50 ms never start the game; after a key it starts after
		// more than 30 frames, on level 1 although it was 5.
		assertEquals(0, frames(() -> title.frameMove(50), "bStartGame", false, 100));
		title.keyPressed(0);
		assertTrue(frames(() -> title.frameMove(50), "bStartGame", false, 100) > 30);
		assertEquals(1, MainCanvas.level);

		set(canvas, "bShowLevel", true);
		MainCanvas.level = 5;
		canvas.life = 2;
		NextLevelFace next = new NextLevelFace(canvas, 176, 220);
		// The level screen runs for more than 120 frames before it ends, and leaves level and
		// lives as they were.
		assertTrue(frames(() -> next.frameMove(50), "bShowLevel", true, 500) > 120);
		assertEquals(5, MainCanvas.level);
		assertEquals(2, canvas.life);

		set(canvas, "bGameOver", true);
		GameOverFace over = new GameOverFace(canvas, 176, 220);
		// The first press comes before the bars settle and is lost; the second, after 100 frames,
		// restarts the game after more than 30 frames, on level 1 with three lives.
		over.keyPressed(-6); // ignored before the bars settle
		assertEquals(0, frames(() -> over.frameMove(50), "bGameOver", true, 100));
		over.keyPressed(-6);
		assertTrue(frames(() -> over.frameMove(50), "bGameOver", true, 100) > 30);
		assertEquals(1, MainCanvas.level);
		assertEquals(3, canvas.life);
	}

	/** Runs frames while the canvas flag keeps its value, at most max; returns how many ran, 0 if all. */
	static int frames(Step frame, String flag, boolean value, int max) throws Exception {
		// n counts from 1, so a flip on the first frame returns 1 and only running out returns 0.
		for (int n = 1; n <= max; n++) {
			frame.run();
			if (is(flag) != value) {
				return n;
			}
		}
		return 0;
	}
}
