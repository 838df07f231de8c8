/*
 * Base class for the game's screen. Input and lifecycle calls come from CwaActivity under the lock
 * MainView paints under. repaint only marks a request, and serviceRepaints paints it on the
 * caller's thread. setScale turns a crop in buffer pixels into device-pixel offsets in
 * AndroidUtil.
 */
package javax.microedition.lcdui;

import com.android.Util.AndroidUtil;

/**
 * MIDP Canvas; it is painted through the MainView that Display.setCurrent gives it.
 */
public abstract class Canvas {
	/**
	 * These are the character codes of '0'..'9', '*' and '#'; CwaActivity.midpKey adds key offsets
	 * to KEY_NUM0.
	 */
	public static final int KEY_NUM0 = 48, KEY_NUM1 = 49, KEY_NUM2 = 50, KEY_NUM3 = 51,
			KEY_NUM4 = 52, KEY_NUM5 = 53, KEY_NUM6 = 54, KEY_NUM7 = 55, KEY_NUM8 = 56,
			KEY_NUM9 = 57, KEY_STAR = 42, KEY_POUND = 35;

	/** The view showing this canvas, set on the UI thread by CwaActivity. */
	volatile MainView view;
	/**
	 * Set by repaint and cleared by serviceRepaints, so several repaints before one service paint
	 * only once.
	 */
	private boolean repaintPending;

	/** The window is always full screen. */
	public void setFullScreenMode(boolean mode) {
	}

	/** Asks for one paint, done by the next serviceRepaints; nothing while no view shows it. */
	public final void repaint() {
		// A request made while no view is attached is dropped rather than kept for later.
		repaintPending = view != null;
	}

	/** Paints a pending repaint now, on the calling thread. */
	public final void serviceRepaints() {
		MainView v = view;
		if (repaintPending && v != null) {
			repaintPending = false;
			v.updateView(null);
		}
	}

	/**
	 * Shows only the part of the screen right of x and below y, stretched over the whole view
	 * (non-standard); (0, 0) shows everything.
	 */
	public void setScale(int x, int y) {
		// Example: x = 160 on a 1280-pixel-wide view gives 160 * 1280 / (640 - 160) = 426.67; x =
		// 0 gives 0.
		AndroidUtil.Scale_x = x * AndroidUtil.DM_X / (AndroidUtil.J2ME_SCREEN_X - x);
		AndroidUtil.Scale_y = y * AndroidUtil.DM_Y / (AndroidUtil.J2ME_SCREEN_Y - y);
	}

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}
}
