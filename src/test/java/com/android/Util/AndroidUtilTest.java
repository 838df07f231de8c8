/*
 * Checks that getResourceAsStream returns a whole asset from a single read and that missing
 * resources throw IOException, directly or through Image.createImage.
 */
package com.android.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.microedition.LayerTestRunner;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Resource loading from the app's assets. */
@RunWith(LayerTestRunner.class)
public class AndroidUtilTest {
	@Test
	public void resourcesComeWholeInOneReadAndMissingOnesThrow() throws IOException {
		AndroidUtil.context = RuntimeEnvironment.getApplication();
		ByteArrayOutputStream asset = new ByteArrayOutputStream();
		// The expected bytes are read byte by byte from the asset itself, so the check does not
		// rely on AndroidUtil.
		try (InputStream in = AndroidUtil.context.getAssets().open("data/00.png")) {
			for (int b; (b = in.read()) >= 0;) {
				asset.write(b);
			}
		}
		// A buffer one byte longer than the asset proves that one read returned exactly the
		// asset's size, not just a full buffer.
		byte[] buf = new byte[asset.size() + 1];
		assertEquals(asset.size(), AndroidUtil.getResourceAsStream("/data/00.png").read(buf));
		assertArrayEquals(asset.toByteArray(), Arrays.copyOf(buf, asset.size()));

		assertThrows(IOException.class, () -> AndroidUtil.getResourceAsStream("/data/missing.data"));
		// Image.createImage goes through getResourceAsStream, so a missing PNG fails the same way.
		assertThrows(IOException.class, () -> Image.createImage("/missing.png"));
	}
}
