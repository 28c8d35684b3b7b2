/* Stand-in for the Burstly ad SDK, written for this project from its callers: ads are never served here. */
package com.burstly.lib.conveniencelayer.events;

public class AdPresentFullscreenEvent {
}
