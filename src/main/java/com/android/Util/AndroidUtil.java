/*
 * Holds the static state the MIDP layer shares: the fixed 640 x 360 buffer size, the view size and
 * crop offsets that CwaActivity and Canvas write, and the context that asset and file access
 * needs. context must be set before any resource is opened.
 */
package com.android.Util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static bridge between the J2ME layer and Android: screen sizes, crop offsets and assets.
 */
public class AndroidUtil {
	/** Size of the J2ME back buffer. */
	public static final float J2ME_SCREEN_X = 640, J2ME_SCREEN_Y = 360;
	/** Size of the view the back buffer is stretched onto, in device pixels. */
	public static float DM_X, DM_Y;
	/** Crop offsets in device pixels, set by Canvas.setScale; 0 shows the whole buffer. */
	public static float Scale_x, Scale_y;
	/** Application context, set by CwaActivity; gives the assets and the files directory. */
	public static Context context;

	/**
	 * Opens a resource such as "/data/npc.data" from the assets, fully read, so that one read
	 * fills the caller's buffer. A missing resource throws FileNotFoundException.
	 */
	public static InputStream getResourceAsStream(String path) throws IOException {
		// substring(1) drops the leading slash, because asset paths are relative to the assets
		// root.
		try (InputStream in = context.getAssets().open(path.substring(1))) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// The whole asset is copied first, so a single read on the returned stream gives every
			// byte, as the test checks.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return new ByteArrayInputStream(out.toByteArray());
		}
	}
}
