/*
 * Gives every MIDlet the same Display, whose setCurrent passes the canvas to the running
 * CwaActivity, so it works only once onCreate has set the instance.
 */
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

/**
 * MIDP Display: shows a canvas in the running CwaActivity.
 */
public class Display {
	private static final Display DISPLAY = new Display();

	public static Display getDisplay(MIDlet midlet) {
		return DISPLAY;
	}

	public void setCurrent(Canvas canvas) {
		CwaActivity.getInstance().show(canvas);
	}
}
