/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.engine.options;

public class AudioOptions {
	/**
	 * Ignored here; without it AndEngine's engine refuses to give a music manager.
	 */
	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}
}
