// Stand-in for the ad SDK's manager: the stand-in keeps no ad cache, so clear has nothing to drop.
package com.admogo;

/** Stand-in for the ad SDK's manager. */
public class AdMogoManager {
	public static void clear() {
	}
}
