/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.input.touch.detector;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public abstract class BaseDetector implements IOnSceneTouchListener {
	private boolean mEnabled = true;

	public boolean isEnabled() { return this.mEnabled; }
	public void setEnabled(final boolean pEnabled) { this.mEnabled = pEnabled; }

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		return this.onTouchEvent(pSceneTouchEvent);
	}

	public final boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		return this.mEnabled && this.onManagedTouchEvent(pSceneTouchEvent);
	}

	protected abstract boolean onManagedTouchEvent(final TouchEvent pSceneTouchEvent);
}
