/*
 * Base for the game MIDlet. CwaActivity calls startApp and pauseApp as the activity resumes and
 * pauses. notifyDestroyed and platformRequest act on the running CwaActivity, so they need it to
 * exist.
 */
package javax.microedition.midlet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import javax.microedition.lcdui.CwaActivity;

/**
 * MIDP application; CwaActivity creates it and drives its lifecycle.
 */
public abstract class MIDlet {
	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/** The MIDlet has ended: finishes the activity and ends the app's process, statics and all. */
	public final void notifyDestroyed() {
		Activity activity = CwaActivity.getInstance();
		// finish must run on the UI thread. Killing the process afterwards also resets statics
		// such as the saved MIDlet, so the next launch starts fresh.
		activity.runOnUiThread(() -> {
			activity.finish();
			Process.killProcess(Process.myPid());
		});
	}

	/** Opens the URL in another app; the MIDlet need not exit first. */
	public final boolean platformRequest(String url) {
		CwaActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		// false tells the MIDlet the request is handled while it keeps running.
		return false;
	}
}
