/*
 * Robolectric shadow of SurfaceView whose holder gives a Canvas over a Bitmap sized to the real
 * view and counts each post, waking anyone waiting on the shadow. The static current points at the
 * newest shadow. GameHarness uses it to count frames and to wait for the next one, and Play uses
 * it, through screen, to save a copy of the picture.
 */
package javax.microedition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Plays the device's part for MainView under Robolectric, whose SurfaceHolder gives no canvas: a
 * bitmap of the view's size that MainView locks and posts to, created when the view attaches.
 */
@Implements(SurfaceView.class)
public class BitmapSurface extends ShadowSurfaceView {
	/** The surface of the latest SurfaceView made in this test. */
	public static volatile BitmapSurface current;

	private Bitmap bitmap;
	private int posted;

	public BitmapSurface() {
		// Each new SurfaceView replaces current, so with two harnesses in one test only the later
		// one is reached.
		current = this;
	}

	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public void addCallback(SurfaceHolder.Callback callback) {
			super.addCallback(callback);
			// Announcing the surface at once lets the view start drawing as soon as it registers.
			callback.surfaceCreated(this);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public Canvas lockCanvas() {
			// Clamped to 1 because a bitmap of size 0, as the view has before layout, cannot be
			// created.
			int w = Math.max(1, realView.getWidth()), h = Math.max(1, realView.getHeight());
			// A new, blank bitmap is made only when the view's size changed; otherwise each frame
			// draws over the last one.
			if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (BitmapSurface.this) {
				posted++;
				BitmapSurface.this.notifyAll();
			}
		}
	};

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** Waits, at most the given time, for the frame after those posted so far. */
	public synchronized void awaitNextFrame(long timeoutMs) throws InterruptedException {
		int seen = posted;
		long end = System.currentTimeMillis() + timeoutMs;
		// Loops until posted moves past seen or the time runs out, so a spurious wakeup just waits
		// again; on timeout it returns without error.
		for (long left = timeoutMs; posted == seen && left > 0; left = end - System.currentTimeMillis()) {
			wait(left);
		}
	}

	/** How many frames have been posted so far. */
	public synchronized int posted() {
		return posted;
	}

	/** A copy of the last posted frame, taken under the lock MainView paints under. */
	public Bitmap screen() {
		synchronized (holder) {
			return bitmap.copy(Bitmap.Config.ARGB_8888, false);
		}
	}
}
