/* Stand-in for the Burstly ad SDK, written for this project from its callers: ads are never served here. */
package com.burstly.lib.conveniencelayer;

import java.util.ArrayList;

public abstract class BurstlyBaseAd {
	protected final ArrayList<IBurstlyListener> mListeners = new ArrayList<IBurstlyListener>();

	public void addBurstlyListener(final IBurstlyListener pListener) {
		this.mListeners.add(pListener);
	}
}
