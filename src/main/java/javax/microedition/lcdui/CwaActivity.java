/*
 * Hosts the game: creates or reuses the process-wide MIDlet and forwards the activity lifecycle to
 * startApp and pauseApp. It shows each canvas in a new MainView and records the view size in
 * AndroidUtil. Keys and touches, scaled to the 640 x 360 buffer, reach the canvas. Every canvas
 * callback runs through call, under the view's surface holder lock, so callbacks never run at the
 * same time as a paint or as each other.
 */
package javax.microedition.lcdui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.Util.AndroidUtil;

import unnamed.GameMIDlet;

/**
 * Full-screen landscape activity that runs the MIDlet and passes input and lifecycle to it.
 */
public class CwaActivity extends Activity {
	private static CwaActivity instance;
	/** One MIDlet per process; it outlives an activity that is destroyed without finishing. */
	private static GameMIDlet midlet;
	/**
	 * Read by show; only if both ad and layout are set is the ad layout used.
	 */
	private boolean ad;
	private RelativeLayout layout;
	private Canvas canvas;
	private MainView view;

	public static CwaActivity getInstance() {
		return instance;
	}

	public static Context getContextInstance() {
		return instance;
	}

	/** Whether the layout given to setLayout is shown over the game; call before onCreate. */
	public void setAd(boolean ad) {
		this.ad = ad;
	}

	/** The full-size ad layout shown over the top of the game; call before onCreate. */
	public void setLayout(RelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// instance is set before anything else, so getInstance works for code that onCreate
		// starts, such as Display.setCurrent from startApp.
		instance = this;
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		AndroidUtil.context = getApplicationContext();
		// A recreated activity keeps the running MIDlet and its state; only a finished one drops
		// it in onDestroy.
		if (midlet == null) {
			midlet = new GameMIDlet();
		}
		// On a first start, startApp runs here and again in onResume, so the MIDlet must handle
		// repeated startApp calls.
		midlet.startApp();
	}

	@Override
	protected void onResume() {
		super.onResume();
		midlet.startApp();
		call(canvas::showNotify);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The canvas hears hideNotify before the MIDlet is paused.
		call(canvas::hideNotify);
		midlet.pauseApp();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a real finish drops the MIDlet; recreation after a configuration change keeps it.
		if (isFinishing()) {
			midlet = null;
		}
	}

	/** Passes mapped keys to the canvas; BACK and MENU are the soft keys and stay in the game. */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int key = midpKey(event.getKeyCode());
		if (key == 0 || canvas == null) {
			return super.dispatchKeyEvent(event);
		}
		// Auto-repeat downs are skipped, so a held key gives one keyPressed and one keyReleased.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			call(() -> canvas.keyPressed(key));
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			call(() -> canvas.keyReleased(key));
		}
		return true;
	}

	/** Shows the canvas in a new MainView, under the ad layout when ads are on. */
	void show(Canvas c) {
		// Showing the current canvas again keeps its view and input listeners.
		if (c == canvas) {
			return;
		}
		if (layout != null) {
			layout.removeView(view); // the view of the canvas shown before, if any
		}
		canvas = c;
		view = new MainView(this, c);
		// The view's size is recorded on every layout, because touch scaling and setScale divide
		// by it.
		view.addOnLayoutChangeListener((v, left, top, right, bottom, l, t, r, b) -> {
			AndroidUtil.DM_X = right - left;
			AndroidUtil.DM_Y = bottom - top;
		});
		view.setOnTouchListener((v, e) -> {
			// Example: a touch at x = 640 on a 1280-pixel-wide view reaches the canvas as x = 320.
			int x = (int) (e.getX() * AndroidUtil.J2ME_SCREEN_X / AndroidUtil.DM_X);
			int y = (int) (e.getY() * AndroidUtil.J2ME_SCREEN_Y / AndroidUtil.DM_Y);
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN -> call(() -> c.pointerPressed(x, y));
			case MotionEvent.ACTION_MOVE -> call(() -> c.pointerDragged(x, y));
			// CANCEL is passed on as a release, so the canvas does not stay in a pressed state
			// when a gesture is taken away.
			case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
				call(() -> c.pointerReleased(x, y));
			}
			return true;
		});
		if (ad && layout != null) {
			int fill = RelativeLayout.LayoutParams.MATCH_PARENT;
			// Index 0 puts the game view under the layout's other children, so the ad draws on
			// top.
			layout.addView(view, 0, new RelativeLayout.LayoutParams(fill, fill));
			setContentView(layout);
		} else {
			setContentView(view);
		}
		view.requestFocus();
		// The canvas gets its view only after it is in the window; repaint calls made before this
		// are dropped.
		c.view = view;
		call(c::showNotify);
	}

	/** Runs a canvas callback under the lock MainView paints under, so callbacks never overlap. */
	private void call(Runnable callback) {
		// Synchronizing on the surface holder is what keeps callbacks from overlapping. A
		// RuntimeException from a callback is printed and swallowed, so the UI thread keeps
		// running.
		synchronized (view.getSurfaceHolder()) {
			try {
				callback.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	private static int midpKey(int keyCode) {
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			// Example: KEYCODE_5 becomes KEY_NUM0 + 5 = 53.
			return Canvas.KEY_NUM0 + keyCode - KeyEvent.KEYCODE_0;
		}
		return switch (keyCode) {
		// Directions, fire and the two soft keys become -1..-7, the codes the game canvas reads
		// for them.
		case KeyEvent.KEYCODE_DPAD_UP -> -1;
		case KeyEvent.KEYCODE_DPAD_DOWN -> -2;
		case KeyEvent.KEYCODE_DPAD_LEFT -> -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT -> -4;
		case KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> -5;
		case KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_SOFT_LEFT -> -6;
		case KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_SOFT_RIGHT -> -7;
		case KeyEvent.KEYCODE_STAR -> Canvas.KEY_STAR;
		case KeyEvent.KEYCODE_POUND -> Canvas.KEY_POUND;
		// 0 means unmapped, and dispatchKeyEvent then leaves the key to Android.
		default -> 0;
		};
	}
}
