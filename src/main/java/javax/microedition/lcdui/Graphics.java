/*
 * Draws MIDP calls onto an Android canvas, whose target is an Image's bitmap from
 * Image.getGraphics. The clip is kept as one save on top of the base save level. painterReset and
 * setClip pop back to that level with restoreToCount(1), and drawRegion pushes and pops its own
 * transform. Anchors are turned into a top-left corner by left and top before each draw.
 */
package javax.microedition.lcdui;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * MIDP Graphics drawing onto a bitmap-backed Android Canvas whose save stack it owns.
 */
public class Graphics {
	public static final int HCENTER = 1, VCENTER = 2, LEFT = 4, RIGHT = 8;
	public static final int TOP = 16, BOTTOM = 32, BASELINE = 64;

	/** Sprite transforms 0..7 as {a, b, d, e} of x' = a*x + b*y, y' = d*x + e*y. */
	private static final int[][] TRANSFORMS = { { 1, 0, 0, 1 }, { 1, 0, 0, -1 }, { -1, 0, 0, 1 },
			{ -1, 0, 0, -1 }, { 0, 1, 1, 0 }, { 0, -1, 1, 0 }, { 0, 1, -1, 0 }, { 0, -1, -1, 0 } };

	private static final Font DEFAULT_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_MEDIUM);

	private android.graphics.Canvas canvas;
	private final Paint paint = new Paint();
	private final Matrix matrix = new Matrix();
	private int color;
	private Font font;

	public Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		painterReset();
	}

	public void setCanvas(android.graphics.Canvas canvas) {
		this.canvas = canvas;
	}

	public boolean isAutoResetPainter() {
		return true;
	}

	/** Back to a fresh Graphics: whole-target clip, black, default font; pixels stay. */
	public void painterReset() {
		// restoreToCount(1) pops every save, which drops any clip; paint.reset clears style and
		// color, which setColor then sets to black.
		canvas.restoreToCount(1);
		paint.reset();
		setColor(0);
		font = DEFAULT_FONT;
	}

	public void setColor(int rgb) {
		// The alpha byte is always forced to FF, so every MIDP color draws opaque.
		color = 0xFF000000 | rgb;
		paint.setColor(color);
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/** Replaces the clip, as on MIDP, instead of intersecting it. */
	public void setClip(int x, int y, int width, int height) {
		// The old clip save is popped before a new one is pushed, so the clip replaces the
		// previous one and saves never pile up.
		canvas.restoreToCount(1);
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
	}

	/** Draws nothing when the width or height is not positive. */
	public void fillRect(int x, int y, int width, int height) {
		if (width > 0 && height > 0) {
			canvas.drawRect(x, y, x + width, y + height, paint);
		}
	}

	/** Outlines the (width+1) x (height+1) pixels MIDP covers. */
	public void drawRect(int x, int y, int width, int height) {
		// Example: drawRect(0, 0, 10, 5) fills the rows y = 0 and y = 5 and the columns x = 0 and
		// x = 10, each 11 or 6 pixels long.
		fillRect(x, y, width + 1, 1);
		fillRect(x, y + height, width + 1, 1);
		fillRect(x, y, 1, height + 1);
		fillRect(x + width, y, 1, height + 1);
	}

	/** Draws text at an anchor; VCENTER, which MIDP rejects for text, centres it vertically. */
	public void drawString(String str, int x, int y, int anchor) {
		Paint p = font.paint;
		p.setColor(color);
		// With BASELINE, top is y - ascent and the text is drawn at top + ascent = y. Otherwise
		// the line height is anchored like an image.
		int top = (anchor & BASELINE) != 0 ? y - font.ascent : top(y, font.height, anchor);
		canvas.drawText(str, left(x, Math.round(p.measureText(str)), anchor), top + font.ascent, p);
	}

	public void drawChar(char ch, int x, int y, int anchor) {
		drawString(String.valueOf(ch), x, y, anchor);
	}

	/** Draws an image at an anchor; a null image draws nothing. */
	public void drawImage(Image img, int x, int y, int anchor) {
		if (img != null) {
			canvas.drawBitmap(img.bitmap, left(x, img.getWidth(), anchor),
					top(y, img.getHeight(), anchor), null);
		}
	}

	/**
	 * Draws a region of an image under a Sprite transform; the anchor applies to the transformed
	 * box. A null image or an empty region draws nothing, and the part of the region past the
	 * image's edge is left out.
	 */
	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform,
			int xDest, int yDest, int anchor) {
		if (src == null || width <= 0 || height <= 0) {
			return;
		}
		int[] t = TRANSFORMS[transform];
		// A zero a in the matrix means a 90-degree turn, so the destination box has its width and
		// height swapped.
		boolean swap = t[0] == 0;
		int w = swap ? height : width, h = swap ? width : height;
		// The offsets move the flipped region back into positive space. Example: transform 2 with
		// width 30 gives dx = 30, so x' = -x + 30 maps 0..30 onto 30..0.
		int dx = (t[0] < 0 ? width : 0) + (t[1] < 0 ? height : 0);
		int dy = (t[2] < 0 ? width : 0) + (t[3] < 0 ? height : 0);
		// Matrix.setValues takes row-major values: the first row is {a, b, dx}, the second {d, e,
		// dy}.
		matrix.setValues(new float[] { t[0], t[1], dx, t[2], t[3], dy, 0, 0, 1 });
		// The anchor is applied to the transformed w x h box, then the result is moved there.
		matrix.postTranslate(left(xDest, w, anchor), top(yDest, h, anchor));
		// save and restore keep the transform from reaching later draws; the clip set by setClip
		// is kept.
		canvas.save();
		canvas.concat(matrix);
		canvas.drawBitmap(src.bitmap, new Rect(xSrc, ySrc, xSrc + width, ySrc + height),
				new Rect(0, 0, width, height), null);
		canvas.restore();
	}

	private static int left(int x, int width, int anchor) {
		// HCENTER wins over RIGHT. Example: x = 100, width 40, HCENTER gives a left edge of 80.
		return (anchor & HCENTER) != 0 ? x - width / 2 : (anchor & RIGHT) != 0 ? x - width : x;
	}

	private static int top(int y, int height, int anchor) {
		// VCENTER wins over BOTTOM; with neither, y is the top edge.
		return (anchor & VCENTER) != 0 ? y - height / 2 : (anchor & BOTTOM) != 0 ? y - height : y;
	}
}
