/*
 * Plays one asset through a MediaPlayer that is made and prepared in realize, using MMAPI-style
 * states. start realizes when needed and sets looping. stop pauses and keeps the position, and
 * close releases the player. Every state change is synchronized on the Player, and the volume
 * control locks it too.
 */
package javax.microedition.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.android.Util.AndroidUtil;

import java.io.IOException;

import javax.microedition.media.control.VolumeControl;

/**
 * MMAPI player that plays an asset through Android's MediaPlayer.
 */
public class Player {
	/**
	 * The values match the MMAPI state constants that getState returns.
	 */
	private static final int CLOSED = 0, UNREALIZED = 100, REALIZED = 200, PREFETCHED = 300,
			STARTED = 400;

	private final String asset;
	private MediaPlayer mediaPlayer;
	private int state = UNREALIZED;
	private boolean loop;

	Player(String asset) {
		this.asset = asset;
	}

	public synchronized void realize() throws IOException {
		// realize does nothing unless the state is UNREALIZED, so start can call it every time.
		if (state != UNREALIZED) {
			return;
		}
		MediaPlayer player = new MediaPlayer();
		try (AssetFileDescriptor fd = AndroidUtil.context.getAssets().openFd(asset)) {
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			player.prepare();
		} catch (IOException | RuntimeException e) {
			// On failure the new MediaPlayer is released and the state stays UNREALIZED, so a
			// later realize or start tries again.
			player.release();
			throw e;
		}
		mediaPlayer = player;
		state = REALIZED;
	}

	/** The volume control; call after realize. */
	public VolumeControl getControl(String type) {
		return level -> {
			// The level is clamped to 0..100 and scaled: 150 gives 1.0 and 50 gives 0.5. The
			// returned value is the requested level, unclamped.
			float volume = Math.max(0, Math.min(100, level)) / 100f;
			synchronized (this) {
				mediaPlayer.setVolume(volume, volume);
			}
			return level;
		};
	}

	/** -1 loops without end; any other count plays once. */
	public synchronized void setLoopCount(int count) {
		loop = count == -1;
	}

	/** Starts, or resumes where stop left off. */
	public synchronized void start() throws IOException {
		realize();
		if (state != STARTED) {
			// Looping is applied at each start, so a setLoopCount made while stopped takes effect
			// on the next start.
			mediaPlayer.setLooping(loop);
			mediaPlayer.start();
			state = STARTED;
		}
	}

	/** Pauses, keeping the position. */
	public synchronized void stop() {
		if (state == STARTED) {
			// pause keeps the position, so the next start resumes there instead of restarting.
			mediaPlayer.pause();
			state = PREFETCHED;
		}
	}

	public synchronized void close() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		state = CLOSED;
	}

	public synchronized int getState() {
		return state;
	}
}
