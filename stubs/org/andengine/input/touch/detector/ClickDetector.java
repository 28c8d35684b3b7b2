/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/** A down followed by an up within 200 ms is a click. */
public class ClickDetector extends BaseDetector {
	private static final long TRIGGER_CLICK_MAXIMUM_MILLISECONDS = 200;

	private final IClickDetectorListener mClickDetectorListener;
	private long mDownTimeMilliseconds = Long.MIN_VALUE;

	public ClickDetector(final IClickDetectorListener pClickDetectorListener) {
		this.mClickDetectorListener = pClickDetectorListener;
	}

	@Override
	protected boolean onManagedTouchEvent(final TouchEvent pSceneTouchEvent) {
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.mDownTimeMilliseconds = pSceneTouchEvent.getMotionEvent().getDownTime();
				return true;
			// An up or cancel from any pointer ends the click here; AndEngine's detector only
			// counts the pointer that went down.
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				final long upTime = pSceneTouchEvent.getMotionEvent().getEventTime();
				final boolean click = this.mDownTimeMilliseconds != Long.MIN_VALUE && upTime - this.mDownTimeMilliseconds <= TRIGGER_CLICK_MAXIMUM_MILLISECONDS;
				this.mDownTimeMilliseconds = Long.MIN_VALUE;
				if (click) {
					this.mClickDetectorListener.onClick(this, pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				}
				return click;
			default:
				return false;
		}
	}

	public static interface IClickDetectorListener {
		public void onClick(final ClickDetector pClickDetector, final int pPointerID, final float pSceneX, final float pSceneY);
	}
}
