/* Stand-in for the Burstly ad SDK, written for this project from its callers: ads are never served here. */
package com.burstly.lib.conveniencelayer;

import com.burstly.lib.conveniencelayer.events.AdCacheEvent;
import com.burstly.lib.conveniencelayer.events.AdClickEvent;
import com.burstly.lib.conveniencelayer.events.AdDismissFullscreenEvent;
import com.burstly.lib.conveniencelayer.events.AdFailEvent;
import com.burstly.lib.conveniencelayer.events.AdHideEvent;
import com.burstly.lib.conveniencelayer.events.AdPresentFullscreenEvent;
import com.burstly.lib.conveniencelayer.events.AdShowEvent;

public interface IBurstlyListener {
	public void onCache(BurstlyBaseAd pAd, AdCacheEvent pEvent);
	public void onClick(BurstlyBaseAd pAd, AdClickEvent pEvent);
	public void onDismissFullscreen(BurstlyBaseAd pAd, AdDismissFullscreenEvent pEvent);
	public void onFail(BurstlyBaseAd pAd, AdFailEvent pEvent);
	public void onHide(BurstlyBaseAd pAd, AdHideEvent pEvent);
	public void onPresentFullscreen(BurstlyBaseAd pAd, AdPresentFullscreenEvent pEvent);
	public void onShow(BurstlyBaseAd pAd, AdShowEvent pEvent);
}
