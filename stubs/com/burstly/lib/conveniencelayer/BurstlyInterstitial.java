/* Stand-in for the Burstly ad SDK, written for this project from its callers: ads are never served here. */
package com.burstly.lib.conveniencelayer;

import android.app.Activity;

/** An interstitial that never has an ad cached, so showing one does nothing. */
public class BurstlyInterstitial extends BurstlyBaseAd {
	public BurstlyInterstitial(final Activity pActivity, final String pZoneId, final String pViewName, final boolean pCacheAd) {
	}

	public boolean hasCachedAd() {
		return false;
	}

	public void showAd() {
	}
}
