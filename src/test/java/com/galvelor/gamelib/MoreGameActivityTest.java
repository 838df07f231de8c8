/*
 * Checks MoreGameActivity under Robolectric. Once set up, it shows a ProgressDialog and its
 * WebView has loaded the url string resource. With activity checking on, a market link that
 * nothing resolves is claimed by the WebView's client, and the last loaded page stays the
 * configured one.
 */
package com.galvelor.gamelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cwa.qiyao.mengjiang3.R;

@RunWith(RobolectricTestRunner.class)
public class MoreGameActivityTest {
	@Test
	public void showsLoadingDialogAndLoadsTheConfiguredPage() {
		MoreGameActivity activity = Robolectric.buildActivity(MoreGameActivity.class).setup().get();

		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The WebView is found by position, as the first child of the content view's first child,
		// so a change to that layout breaks this cast.
		WebView web = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(activity.getString(R.string.url), shadowOf(web).getLastLoadedUrl());
	}

	/** A market link that no app on the device opens is taken from the WebView, and the page stays. */
	@Test
	public void marketLinkWithNoAppToOpenItKeepsThePage() {
		// With checkActivities on, Robolectric's startActivity throws when no activity matches the
		// intent, which is the case the client has to get through here.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MoreGameActivity activity = Robolectric.buildActivity(MoreGameActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		WebView web = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);

		// A true result means the WebView does not load the link itself.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=game"));
		assertEquals(activity.getString(R.string.url), shadowOf(web).getLastLoadedUrl());
	}
}
