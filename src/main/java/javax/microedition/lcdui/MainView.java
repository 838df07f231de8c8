/*
 * Shows a J2ME-style Canvas on an Android SurfaceView. Each frame, the Canvas's paint draws into
 * an off-screen RGB_565 bitmap sized to the J2ME screen, and that bitmap is then stretched onto
 * the locked surface. Frames are drawn only while both flags are true: surfaceCreated, kept by the
 * holder callbacks, and isAttached, kept by the attach and detach hooks.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.Util.AndroidUtil;

public class MainView extends SurfaceView implements SurfaceHolder.Callback
{
	private boolean isAttached;
	private boolean surfaceCreated;
	private SurfaceHolder surfaceHolder;
	private android.graphics.Canvas surfaceCanvas;
	private Graphics g;
	private Canvas canvas_j2me;
	public MainView(Context context,Canvas canvas)
	{
		super(context); 
		canvas_j2me = canvas;
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setLongClickable(true);
		surfaceHolder = getHolder();
		// Each fallback surface type is tried only if setting the previous one threw.
		try
		{
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
		} catch (Exception e)
		{
			try
			{
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
			} catch (Exception e1)
			{
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
			}
		}
		//设置缓冲区
		bitmap_buffer = Bitmap.createBitmap((int)AndroidUtil.J2ME_SCREEN_X, (int)AndroidUtil.J2ME_SCREEN_Y, Bitmap.Config.RGB_565);
		// Drawing on bufferCanvas lands in bitmap_buffer, the bitmap that is later copied to the
		// screen.
		bufferCanvas = new android.graphics.Canvas(bitmap_buffer);
		paint.setAntiAlias(true);
		// Bitmap filtering smooths the stretch from J2ME size to display size.
		paint.setFilterBitmap(true);
	}
	
	private Bitmap bitmap_buffer = null;
	private Paint paint = new Paint();
	private android.graphics.Canvas bufferCanvas = null;
 

 
	
	/**
	 * rect is the dirty area passed to lockCanvas, and null locks the whole surface. The lock,
	 * paint and post happen under the holder's lock, so concurrent callers cannot interleave their
	 * frames.
	 */
	public void updateView(Rect rect)
	{
		if(!(surfaceCreated&&isAttached))return;
		synchronized(surfaceHolder)
		{
			surfaceCanvas = surfaceHolder.lockCanvas(rect);
			// lockCanvas may return null, and the frame is then skipped without posting.
			if(surfaceCanvas!=null)
			{
				// One Graphics is created on first use, and later frames point it back at the
				// buffer.
				if(g==null)
				{
					g = new Graphics(bufferCanvas);
				}else{g.setCanvas(bufferCanvas);}
				if(g.isAutoResetPainter())
				{
				g.painterReset();
				}
				
				canvas_j2me.paint(g);
				// The destination starts at minus Scale_x/Scale_y. For example, with Scale_x=10
				// and DM_X=480, the bitmap spans x from -10 to 480.
				surfaceCanvas.drawBitmap(bitmap_buffer,null,
						new Rect(0-(int)AndroidUtil.Scale_x,0-(int)AndroidUtil.Scale_y,(int)AndroidUtil.DM_X,(int)AndroidUtil.DM_Y), paint);
				surfaceHolder.unlockCanvasAndPost(surfaceCanvas);
				
			}
		}
	}
	
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
	{
		updateView(null);
	}
 

	public void surfaceCreated(SurfaceHolder holder)
	{
		surfaceCreated = true;
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
		surfaceCreated = false;
	}

	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		surfaceHolder.addCallback(this);
		isAttached = true;
		// Registers for surface events and asks for a first frame.
		updateView(null);
	}

	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		surfaceHolder.removeCallback(this);
		isAttached = false;
	}

	public SurfaceHolder getSurfaceHolder()
	{
		return surfaceHolder;
	}
}
