// Stand-in for the ad SDK's listener interface: the five callbacks the activity overrides.
package com.admogo;

/** Stand-in for the ad SDK's ad-event callbacks; nothing in the stand-in calls them. */
public interface AdMogoListener {
	void onClickAd();

	void onCloseAd();

	void onCloseMogoDialog();

	void onFailedReceiveAd();

	void onReceiveAd();
}
