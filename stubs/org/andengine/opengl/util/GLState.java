/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.opengl.util;

public class GLState {
	private boolean mDither;

	public boolean enableDither() {
		final boolean changed = !this.mDither;
		this.mDither = true;
		return changed;
	}
}
