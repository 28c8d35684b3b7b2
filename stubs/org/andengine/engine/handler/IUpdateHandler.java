/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
