/*
 * Builds and holds one running game. The constructor launches the activity, retrying up to three
 * times until the canvas's images are loaded, finds MainView in the view tree, and reads
 * MainCanvas and GameLogic out of private fields by reflection. All input goes through touch,
 * which first waits for a frame from BitmapSurface.current and then scales game coordinates to the
 * view; tap, drag and key compose touches with frame waits. Waits poll a condition, running the
 * main looper between 5 ms sleeps, and fail after 120 seconds. stop ends the game thread and the
 * activity.
 */
package javax.microedition;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galvelor.gamelib.GameLogic;

import cwa.qiyao.mengjiang3.CwaMainActivity;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.MainView;
import javax.microedition.rms.RecordStore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.MainCanvas;

/**
 * Starts CwaMainActivity as the app runs it and drives the game the way a user does: touches in
 * 640x360 game coordinates on the game's view, keys, and waits for frames or states.
 * Run with {@link LayerTestRunner}, native graphics and the {@link BitmapSurface} shadow.
 */
public class GameHarness {
	/** Bound of every wait; the game advances one frame about every 60 ms. */
	private static final long TIMEOUT_MS = 120_000;

	public final ActivityController<CwaMainActivity> controller;
	public final CwaMainActivity activity;
	public final MainView view;
	public final MainCanvas canvas;
	public final GameLogic logic;

	public GameHarness() {
		// Robolectric's MediaPlayer plays only sources it is told about: every asset is a second long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = launch();
		activity = controller.get();
		view = find(activity.getWindow().getDecorView());
		canvas = (MainCanvas) get(view, "canvas_j2me");
		logic = (GameLogic) get(canvas, "logic");
	}

	private static ActivityController<CwaMainActivity> launch() {
		for (int attempt = 1;; attempt++) {
			ActivityController<CwaMainActivity> c = Robolectric.buildActivity(CwaMainActivity.class);
			RuntimeException failure = null;
			try {
				c.setup();
				// Runs what setup posted to the UI thread before checking.
				shadowOf(Looper.getMainLooper()).idle();
				// The launch counts only once the canvas's image field is an Object[][] with entry
				// 17 loaded. An AssertionError from get is not a RuntimeException, so it ends the
				// launch at once.
				if (get(get(c.get(), "canvas"), "image") instanceof Object[][] images && images[17] != null) {
					return c;
				}
			} catch (RuntimeException e) {
				failure = e;
			}
			// On the third attempt the last caught exception, if any, becomes the cause.
			if (attempt == 3) {
				throw new AssertionError("the logo was never painted", failure);
			}
			// A cold Robolectric can take longer to show the view than the logo's timer runs, and
			// the logo image is loaded only when the logo is painted: start again, now warm.
			((MainCanvas) get(c.get(), "canvas")).quitThread();
			long end = System.currentTimeMillis() + TIMEOUT_MS;
			while (!c.get().isFinishing() && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			c.pause().stop().destroy();
		}
	}

	private static MainView find(android.view.View v) {
		// Searches depth first and returns the first MainView found, or null when the tree has
		// none.
		if (v instanceof MainView) {
			return (MainView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				MainView m = find(g.getChildAt(i));
				if (m != null) {
					return m;
				}
			}
		}
		return null;
	}

	/** Reads a field that the game or the layer keeps to itself. */
	public static Object get(Object owner, String name) {
		// Walks up the superclasses, so a private field of a parent class is found; the most
		// derived declaration of the name wins.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the super class
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Runs what the game thread posted to the UI thread. */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the condition holds, while the game loop runs. */
	public void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what + " (gameState " + logic.gameState + ")");
			}
			idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One more idle after success runs what the last frame posted to the UI thread.
		idle();
	}

	/** Waits until the game state is reached and no curtain transition runs (keys count again). */
	public void waitState(int state) {
		waitFor("state " + state, () -> logic.gameState == state && logic.stateChange == 0);
	}

	/** rms_npc[0][j] as record 1 of the save holds it: after 6x11 score ints and 6 award bytes. */
	public static int savedHero(int j) throws Exception {
		RecordStore rs = RecordStore.openRecordStore("mj3znn", false);
		byte[] record = rs.getRecord(1);
		rs.closeRecordStore();
		// The int is read big-endian at 66*4 + 6 + 4j; for j = 23 that is 264 + 6 + 92, byte 362.
		return ByteBuffer.wrap(record).getInt(66 * 4 + 6 + j * 4);
	}

	/** Waits for n more frames of the game loop. */
	public void frames(int n) {
		// The target is fixed before waiting: with 40 frames posted and n = 2, it waits for 42.
		int until = BitmapSurface.current.posted() + n;
		waitFor(n + " frames", () -> BitmapSurface.current.posted() >= until);
	}

	/**
	 * Waits for the next frame, so that an event lands while the game loop sleeps between frames:
	 * the game reads and clears key 4 within one update, and a touch landing mid-update can be lost.
	 */
	private static void betweenFrames() {
		try {
			// Returns after one second even if no frame came, so input still goes out once the
			// loop has stopped.
			BitmapSurface.current.awaitNextFrame(1000);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** One touch event at a point in game coordinates, between two frames. */
	public void touch(int action, int x, int y) {
		betweenFrames();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		// Game coordinates are scaled by the view's size and shifted by its place in the window.
		// On a 1280x720 view at (0, 0), x 320 y 180 becomes 640, 360.
		MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + x * view.getWidth() / 640f,
				at[1] + y * view.getHeight() / 360f, 0);
		// Sent to the decor view so the normal dispatch path routes it to MainView.
		activity.getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
	}

	/** A tap held for two frames, so that the game loop sees the press. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** Presses at the start, moves to the end in steps, one frame each, and lets go. */
	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 4; i++) {
			// Steps go in integer quarters: from x 0 to 100 the moves reach 25, 50, 75 and 100.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(2);
	}

	/** An Android key, held for two frames. */
	public void key(int keyCode) {
		betweenFrames();
		// Each key event also waits for a fresh frame first, for the same reason as touches.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frames(2);
		betweenFrames();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(2);
	}

	/** From the start: answers the sound question (bottom left yes, bottom right no) and taps the splash. */
	public void toMenu(boolean sound) {
		waitState(22);
		// Bottom left answers yes, bottom right no.
		tap(sound ? 35 : 607, 337);
		waitState(28);
		// startCount reaching 18 is what this harness waits for before the splash tap.
		waitFor("the tap prompt", () -> logic.startCount == 18);
		tap(320, 200);
		waitState(4);
	}

	/**
	 * From the main menu's first page: one scroll up brings "exit" to slot 1, whose press ends the
	 * game loop, so no frames follow it; waits for the activity to finish.
	 */
	public void exitFromMenu() {
		tap(319, 77);
		waitFor("the exit on the list", () -> logic.page == 6 && logic.page_dir == 0);
		touch(MotionEvent.ACTION_DOWN, 318, 113);
		waitFor("the game's exit", activity::isFinishing);
		// No frames follow the exit, so this up waits out the one-second frame wait and goes to an
		// activity that is already finishing.
		touch(MotionEvent.ACTION_UP, 318, 113);
	}

	/** Ends the game loop as the game's own exit does, and closes the activity. */
	public void stop() {
		canvas.quitThread();
		waitFor("the activity to finish", activity::isFinishing);
		// The controller goes through pause, stop and destroy only after the activity is
		// finishing.
		controller.pause().stop().destroy();
	}
}
