// Stand-in for the ad SDK's banner view: no ad network is reached; it shows an empty, unobtrusive banner area.
package com.admogo;

import android.app.Activity;
import android.view.View;

/** Stand-in for the ad SDK's banner: an empty view that fetches nothing. */
public class AdMogoLayout extends View {
	public AdMogoLayout(Activity activity, String appKey, boolean flag) {
		super(activity);
	}
}
