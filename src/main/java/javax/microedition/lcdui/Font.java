/*
 * Wraps an anti-aliased text Paint and caches its ascent and line height for Graphics.drawString.
 * Style picks bold or normal and size picks 22 or 24 px text; face is not used.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * MIDP font: a text Paint sized so that a CJK character is about 22 (small) or 24 px wide.
 */
public final class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int STYLE_PLAIN = 0, STYLE_BOLD = 1;
	public static final int SIZE_MEDIUM = 0, SIZE_SMALL = 8;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Distance from the top of a line to its baseline, and the line height. */
	final int ascent, height;

	private Font(int style, int size) {
		paint.setTypeface((style & STYLE_BOLD) != 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		paint.setTextSize(size == SIZE_SMALL ? 22 : 24);
		Paint.FontMetricsInt m = paint.getFontMetricsInt();
		// Android reports ascent as a negative offset above the baseline, so it is negated here to
		// make a distance.
		ascent = -m.ascent;
		height = m.descent - m.ascent;
	}

	public static Font getFont(int face, int style, int size) {
		// Each call builds a new Paint; fonts are not shared or cached.
		return new Font(style, size);
	}

	public int charWidth(char ch) {
		return Math.round(paint.measureText(String.valueOf(ch)));
	}
}
