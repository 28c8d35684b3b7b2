/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/** Measures scrolls on the screen surface, so a scene that moves under the finger does not change them. */
public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}

	@Override protected float getX(final TouchEvent pTouchEvent) { return pTouchEvent.getMotionEvent().getX(); }
	@Override protected float getY(final TouchEvent pTouchEvent) { return pTouchEvent.getMotionEvent().getY(); }
}
