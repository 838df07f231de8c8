/*
 * Starts CwaMainActivity on an 800x480 dp screen, makes a Recorder the current Display, and sends
 * touches and keys through the activity. It asserts exactly what reaches the canvas. Touches are
 * given as fractions of the canvas's view, so 0.5, 0.5 must arrive as 320,180 in game coordinates.
 * Keys go down, repeat and up, and must arrive as MIDP codes without repeats.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.Util.AndroidUtil;

import cwa.qiyao.mengjiang3.CwaMainActivity;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.LayerTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Input glue of CwaActivity: touches in J2ME coordinates and MIDP key codes. */
@RunWith(LayerTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CwaActivityTest {
	/** A canvas that records the input it gets. */
	static class Recorder extends Canvas {
		final List<String> calls = new ArrayList<>();

		/**
		 * Required by Canvas; nothing is drawn.
		 */
		protected void paint(Graphics g) {
		}

		protected void pointerPressed(int x, int y) {
			calls.add("pressed " + x + "," + y);
		}

		protected void pointerDragged(int x, int y) {
			calls.add("dragged " + x + "," + y);
		}

		protected void pointerReleased(int x, int y) {
			calls.add("released " + x + "," + y);
		}

		protected void keyPressed(int keyCode) {
			calls.add("pressed " + keyCode);
		}

		protected void keyReleased(int keyCode) {
			calls.add("released " + keyCode);
		}
	}

	private CwaMainActivity activity;
	private final Recorder canvas = new Recorder();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(CwaMainActivity.class).setup().get();
		// Makes the recorder the current screen, then idles the looper so its view is in place
		// before any touch is sent.
		Display.getDisplay(null).setCurrent(canvas);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Touches at fractions of the view, sent through the window like real ones. */
	private void touch(int action, float fx, float fy) {
		// Positions are fractions of the canvas's own view plus its place in the window, so 0.5
		// lands mid-view whatever the screen size.
		int[] at = new int[2];
		canvas.view.getLocationInWindow(at);
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				at[0] + fx * canvas.view.getWidth(), at[1] + fy * canvas.view.getHeight(), 0));
	}

	@Test
	public void touchesReachTheCanvasIn640x360AlsoInTheZoomedBattleView() {
		touch(MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
		// The scale changes between down and move, yet the later points still arrive in 640x360:
		// 0.75 and 0.25 give 480, 90.
		canvas.setScale(120, 60);
		touch(MotionEvent.ACTION_MOVE, 0.75f, 0.25f);
		touch(MotionEvent.ACTION_UP, 0.25f, 0.75f);
		assertEquals(List.of("pressed 320,180", "dragged 480,90", "released 160,270"), canvas.calls);
		// The expected Scale_x is 120 times the view's width over 520; a 1040 px wide view would
		// give 240.
		assertEquals("crop offset in device px", 120 * canvas.view.getWidth() / 520f,
				AndroidUtil.Scale_x, 0.01);
	}

	@Test
	public void keysReachTheCanvasAsMidpCodesAndBackStaysInTheGame() {
		int[] keys = { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_UP,
				KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_STAR,
				KeyEvent.KEYCODE_VOLUME_UP };
		for (int key : keys) {
			KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, key);
			activity.dispatchKeyEvent(down);
			// A repeat of the down; the expected list holds one press per key, so repeats are not
			// passed on.
			activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, 0, 1));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		// Volume up appears nowhere in the list, so it is not passed to the canvas; 7 and star
		// arrive as their character codes, 55 and 42.
		assertEquals(List.of("pressed -7", "released -7", "pressed -6", "released -6", "pressed -1",
				"released -1", "pressed -5", "released -5", "pressed 55", "released 55", "pressed 42",
				"released 42"), canvas.calls);
		// Back reaches the canvas as -7 without closing the activity.
		assertFalse(activity.isFinishing());
	}
}
