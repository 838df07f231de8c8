/*
 * Draws through the layer's Graphics onto a 64x48 bitmap erased to black and checks the pixels,
 * mostly through drawnBox, the bounding box of all non-black pixels. Tests erase the target
 * between cases, so each box comes from one draw only. Setup gives each test a new bitmap and
 * Graphics.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.Arrays;

import javax.microedition.LayerTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Pixel tests of Graphics: anchors, clip, transforms, lenient calls and CJK text. */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	private static final int BLACK = 0xFF000000, RED = 0xFFFF0000, BLUE = 0xFF0000FF,
			GREEN = 0xFF00FF00;

	private Bitmap target;
	private Graphics g;

	@Before
	public void setUp() {
		target = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		target.eraseColor(BLACK);
		g = new Graphics(new android.graphics.Canvas(target));
	}

	/** The box around the pixels that are not black, as {left, top, right, bottom} exclusive. */
	private int[] drawnBox() {
		// Starts inverted at {64, 48, 0, 0}, so an empty target returns exactly that, which the
		// nothing-drawn check expects.
		int[] box = { target.getWidth(), target.getHeight(), 0, 0 };
		for (int y = 0; y < target.getHeight(); y++) {
			for (int x = 0; x < target.getWidth(); x++) {
				if (target.getPixel(x, y) != BLACK) {
					box[0] = Math.min(box[0], x);
					box[1] = Math.min(box[1], y);
					box[2] = Math.max(box[2], x + 1);
					box[3] = Math.max(box[3], y + 1);
				}
			}
		}
		return box;
	}

	private static Image image(int width, int height, int... pixels) {
		// Pixels are ARGB, row by row, and true keeps their alpha.
		return Image.createRGBImage(pixels, width, height, true);
	}

	@Test
	public void imagesAndRectsArePlacedByTheirAnchor() {
		Image img = image(4, 2, RED, RED, RED, RED, RED, RED, RED, RED);
		g.drawImage(img, 10, 10, Graphics.HCENTER | Graphics.VCENTER);
		// A 4x2 image centred at (10, 10) covers x 8 to 12 and y 9 to 11.
		assertEquals("centred", "[8, 9, 12, 11]", Arrays.toString(drawnBox()));

		target.eraseColor(BLACK);
		g.drawImage(img, 30, 20, Graphics.RIGHT | Graphics.BOTTOM);
		// Anchored at its bottom-right corner, the image ends at 30, 20 and starts 4 and 2 before.
		assertEquals("bottom right", "[26, 18, 30, 20]", Arrays.toString(drawnBox()));

		target.eraseColor(BLACK);
		// The alpha 0x12 is dropped, as the opaque pixel checked below shows.
		g.setColor(0x12FFFFFF);
		g.drawRect(5, 6, 3, 2);
		// A 3x2 outline at (5, 6) reaches x 8 and y 8, so the exclusive box ends at 9, 9.
		assertEquals("outline covers w+1 x h+1", "[5, 6, 9, 9]", Arrays.toString(drawnBox()));
		assertEquals("colour is opaque", 0xFFFFFFFF, target.getPixel(5, 6));
		assertEquals("outline only", BLACK, target.getPixel(6, 7));
	}

	@Test
	public void setClipReplacesTheClipAndPainterResetClearsIt() {
		g.setColor(0xFFFFFF);
		g.setClip(0, 0, 10, 10);
		// The second clip replaces the first instead of intersecting it, so the full-target fill
		// shows only in 20..30.
		g.setClip(20, 20, 10, 10);
		g.fillRect(0, 0, 64, 48);
		assertEquals("[20, 20, 30, 30]", Arrays.toString(drawnBox()));

		g.painterReset();
		g.fillRect(0, 0, 64, 48);
		assertEquals("reset to the whole target, in black", BLACK, target.getPixel(25, 25));
		// The fill after the reset leaves both (25, 25), inside the old clip, and (63, 47),
		// outside it, black.
		assertEquals(BLACK, target.getPixel(63, 47));
	}

	@Test
	public void drawRegionAppliesEachTransformAndAnchorsTheTransformedBox() {
		// A 3x2 region at (1,1) whose top-left pixel is red, inside a green frame.
		Image img = image(5, 4,
				GREEN, GREEN, GREEN, GREEN, GREEN,
				GREEN, RED, BLUE, BLUE, GREEN,
				GREEN, BLUE, BLUE, BLUE, GREEN,
				GREEN, GREEN, GREEN, GREEN, GREEN);
		// Where the red pixel lands in the transformed box, for Sprite transforms 0..7.
		int[][] red = { { 0, 0 }, { 0, 1 }, { 2, 0 }, { 2, 1 }, { 0, 0 }, { 1, 0 }, { 0, 2 }, { 1, 2 } };
		for (int t = 0; t < 8; t++) {
			target.eraseColor(BLACK);
			// Anchored at (40, 30), transform 0 fills x 37..39 and y 28..29.
			g.drawRegion(img, 1, 1, 3, 2, t, 40, 30, Graphics.RIGHT | Graphics.BOTTOM);
			int w = t < 4 ? 3 : 2, h = t < 4 ? 2 : 3;
			assertEquals("box of transform " + t, Arrays.toString(new int[] { 40 - w, 30 - h, 40, 30 }),
					Arrays.toString(drawnBox()));
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					boolean isRed = x == red[t][0] && y == red[t][1];
					// Every pixel of the box except the red one must be blue, so none of the green
					// frame around the region is drawn.
					assertEquals("transform " + t + " at " + x + "," + y, isRed ? RED : BLUE,
							target.getPixel(40 - w + x, 30 - h + y));
				}
			}
		}
	}

	@Test
	public void callsMidpWouldRejectDrawWhatFitsWithoutThrowing() {
		Image img = image(2, 2, RED, RED, RED, RED);
		g.setColor(0xFFFFFF);
		// A negative width, a zero height, null images and a zero-width region each draw nothing
		// and throw nothing.
		g.fillRect(10, 10, -5, 5);
		g.fillRect(10, 10, 5, 0);
		g.drawImage(null, 0, 0, 0);
		g.drawRegion(null, 0, 0, 1, 1, 0, 0, 0, 0);
		g.drawRegion(img, 0, 0, 0, 2, 0, 0, 0, 0);
		assertEquals("nothing drawn", "[64, 48, 0, 0]", Arrays.toString(drawnBox()));

		// The region asks for 3 columns from x 1 of a 2-wide image; only column 1 exists, so a 1
		// by 2 pixel strip lands at (10, 10).
		g.drawRegion(img, 1, 0, 3, 2, 0, 10, 10, Graphics.TOP | Graphics.LEFT);
		assertEquals("the part inside the image", "[10, 10, 11, 12]", Arrays.toString(drawnBox()));
	}

	@Test
	public void cjkTextDrawsAndVcenterCentresIt() {
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		int width = font.charWidth('国');
		// The CJK advance must be between 20 and 26 pixels for the small system font.
		assertTrue("CJK advance " + width, width >= 20 && width <= 26);

		g.setFont(font);
		g.setColor(0xFFFFFF);
		g.drawString("国", 32, 24, Graphics.HCENTER | Graphics.VCENTER);
		int[] box = drawnBox();
		assertTrue("glyph drawn", box[2] - box[0] > 10 && box[3] - box[1] > 10);
		// The box's middle must lie within 3 px across and 4 px down of the anchor point (32, 24).
		assertEquals("centred across", 32, (box[0] + box[2]) / 2.0, 3);
		assertEquals("centred down", 24, (box[1] + box[3]) / 2.0, 4);
	}
}
