// Stand-in for the ad SDK's resource ids: the layout id is used as a dialog icon, and 0 means no icon.
package com.google.ads;

/** Stand-in for the ad SDK's R class. */
public final class R {
	public static final class layout {
		public static final int admob_320_50_test = 0;
	}
}
