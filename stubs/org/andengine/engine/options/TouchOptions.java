/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.engine.options;

public class TouchOptions {
	public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		return this;
	}
}
