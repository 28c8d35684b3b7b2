/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public abstract class BaseDetector {
	private boolean mEnabled = true;

	/**
	 * Hmm — skip.
	 */
	public void setEnabled(final boolean pEnabled) { this.mEnabled = pEnabled; }

	public final boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		return this.mEnabled && this.onManagedTouchEvent(pSceneTouchEvent);
	}

	protected abstract boolean onManagedTouchEvent(final TouchEvent pSceneTouchEvent);
}
