/*
 * Wraps an Android Bitmap that Graphics draws from, and that a Graphics from getGraphics draws
 * into. Images come from asset PNGs through AndroidUtil, from encoded bytes, from ARGB pixel
 * arrays, or as blank white buffers. Decoding failures become exceptions, so a created Image
 * always has a bitmap.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.Util.AndroidUtil;

import java.io.IOException;

/**
 * MIDP image over an Android Bitmap; images made with createImage(w,h) are mutable.
 */
public class Image {
	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Loads a PNG resource such as "/data/00.png"; a missing or undecodable one throws. */
	public static Image createImage(String name) throws IOException {
		// BitmapFactory returns null for data it cannot decode; that becomes an IOException here.
		// A missing asset throws before decoding.
		Bitmap b = BitmapFactory.decodeStream(AndroidUtil.getResourceAsStream(name));
		if (b == null) {
			throw new IOException("cannot decode " + name);
		}
		return new Image(b);
	}

	public static Image createImage(byte[] data, int offset, int length) {
		Bitmap b = BitmapFactory.decodeByteArray(data, offset, length);
		if (b == null) {
			throw new IllegalArgumentException("cannot decode image data");
		}
		return new Image(b);
	}

	/** A mutable image, opaque white like on MIDP. */
	public static Image createImage(int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A new ARGB_8888 bitmap starts transparent, so it is filled with opaque white.
		b.eraseColor(0xFFFFFFFF);
		return new Image(b);
	}

	/** An image from 0xAARRGGBB pixels; without processAlpha every pixel is opaque. */
	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		// RGB_565 has no alpha channel, so without processAlpha the alpha bytes are dropped.
		return new Image(Bitmap.createBitmap(rgb, width, height,
				processAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565));
	}

	public Graphics getGraphics() {
		// Each call makes a new Graphics with its own clip and color over the same bitmap.
		return new Graphics(new android.graphics.Canvas(bitmap));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void getRGB(int[] rgb, int offset, int scanlength, int x, int y, int width, int height) {
		bitmap.getPixels(rgb, offset, scanlength, x, y, width, height);
	}
}
