/*
 * Runs the game inside MicroEmulator's Headless launcher and reaches into it for the tests. start
 * boots the phone and waits for the MIDlet and its first screen. startGame goes on to a game in
 * play and must run before any helper that reads canvas. get and set open private fields by
 * reflection, and until polls with a deadline. paused brackets edits between hideNotify, which
 * stops the game thread, and showNotify, which starts a new one.
 */
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts AXFBMIDlet in MicroEmulator, as the phone does, and reaches into the running game.
 */
class Phone {
	/**
	 * Shared by every test class; StartExitTest stores canvas itself, since it never calls
	 * startGame.
	 */
	static AXFBMIDlet midlet;
	static MainCanvas canvas;

	interface Check {
		boolean ok() throws Exception;
	}

	interface Step {
		void run() throws Exception;
	}

	static void start() throws Exception {
		// Daemon, so the emulator never keeps the JVM alive after the tests; the system class
		// loader runs the MIDlet on the tests' own classes, so statics such as MainCanvas.level
		// are the ones the tests touch.
		Thread phone = new Thread(() -> Headless.main(
				new String[] {"--rms", "memory", "--appclassloader", "system", "AXFBMIDlet"}));
		phone.setDaemon(true);
		phone.start();
		until(() -> MIDletBridge.getCurrentMIDlet() instanceof AXFBMIDlet);
		midlet = (AXFBMIDlet) MIDletBridge.getCurrentMIDlet();
		until(() -> current() != null);
	}

	/** Passes the splash and the title screen with a key each; the game starts with the menu open. */
	static void startGame() throws Exception {
		start();
		((SplashScreen) current()).keyPressed(Canvas.KEY_NUM0);
		long pressed = System.currentTimeMillis();
		until(() -> current() instanceof MainCanvas);
		assertTrue("before the splash's 2 s timer", System.currentTimeMillis() - pressed < 1500);
		canvas = (MainCanvas) current();
		key(Canvas.KEY_NUM0);
		assertTrue(canvas.menulist.IsVisible());
		until(() -> is("bStartGame"));
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** A bounded poll: fails if the state is not reached within 20 s. */
	static void until(Check check) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!check.ok()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("state not reached");
			}
			Thread.sleep(5);
		}
	}

	/** Waits until the game thread has run n more frames. */
	static void frames(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			// Relies on the game loop storing a new startTime every frame; with the thread
			// stopped, this fails at until's deadline.
			long t = (Long) get(canvas, "startTime");
			until(() -> (Long) get(canvas, "startTime") != t);
		}
	}

	static Object get(Object o, String name) throws Exception {
		// Looks only at the object's own class, so a field declared in a superclass gives
		// NoSuchFieldException.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	static boolean is(String flag) throws Exception {
		return (Boolean) get(canvas, flag);
	}

	static Role role() throws Exception {
		return (Role) get(canvas, "role");
	}

	static void key(int code) {
		// Press and release come back to back, with no frame between them.
		canvas.keyPressed(code);
		canvas.keyReleased(code);
	}

	/** Stops the game thread and waits for it to end. */
	static void pause() throws Exception {
		Thread t = (Thread) get(canvas, "thread");
		// hideNotify is what stops the game thread; the field is null when the thread has already
		// stopped.
		canvas.hideNotify();
		if (t != null) {
			t.join(5000);
		}
	}

	/** Stops the game thread, runs the step, and starts a new game thread. */
	static void paused(Step step) throws Exception {
		pause();
		step.run();
		// If the step throws, showNotify is skipped and the game stays stopped.
		canvas.showNotify();
	}

	/** A thrown object of the given style, at rest on the prince. */
	static HIT_OBJECT onPrince(int style) throws Exception {
		HIT_OBJECT obj = new HIT_OBJECT();
		obj.SetVelocity(0, 0);
		obj.SetPos(role().getPosX(), role().getPosY() - 16, 0);
		obj.setStyle(style);
		return obj;
	}

	static int[] pixels(Image img) {
		int[] rgb = new int[img.getWidth() * img.getHeight()];
		img.getRGB(rgb, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
		return rgb;
	}

	static void drop(OBJECT obj) throws Exception {
		// Added under pause, so the list never changes in the middle of a frame.
		paused(() -> MainCanvas.objlist.add(obj));
	}
}
