/* Stand-in for the Burstly ad SDK, written for this project from its callers: ads are never served here. */
package com.burstly.lib.conveniencelayer;

import android.app.Activity;

public class Burstly {
	public static void init(final Activity pActivity, final String pAppId) {
	}

	public static void onPauseActivity(final Activity pActivity) {
	}

	public static void onResumeActivity(final Activity pActivity) {
	}
}
