/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
