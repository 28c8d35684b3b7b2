/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/** A touch that moves more than 10 pixels from where it went down is a scroll, reported step by step. */
public class ScrollDetector extends BaseDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mTriggering;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	protected float getX(final TouchEvent pTouchEvent) { return pTouchEvent.getX(); }
	protected float getY(final TouchEvent pTouchEvent) { return pTouchEvent.getY(); }

	@Override
	protected boolean onManagedTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = this.getX(pSceneTouchEvent);
		final float y = this.getY(pSceneTouchEvent);
		// Pointer IDs are only passed on here and never compared, so every finger's moves feed one
		// scroll; AndEngine's detector tracks just the pointer that went down.
		final int pointerID = pSceneTouchEvent.getPointerID();
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.mLastX = x;
				this.mLastY = y;
				this.mTriggering = false;
				return true;
			case TouchEvent.ACTION_MOVE:
				final float distanceX = x - this.mLastX;
				final float distanceY = y - this.mLastY;
				if (this.mTriggering || Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
					if (!this.mTriggering) {
						this.mTriggering = true;
						this.mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
					} else {
						this.mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
					}
					this.mLastX = x;
					this.mLastY = y;
				}
				return true;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				if (this.mTriggering) {
					this.mTriggering = false;
					this.mScrollDetectorListener.onScrollFinished(this, pointerID, x - this.mLastX, y - this.mLastY);
				}
				return true;
			default:
				return false;
		}
	}

	public static interface IScrollDetectorListener {
		public void onScrollStarted(final ScrollDetector pScrollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);
		public void onScroll(final ScrollDetector pScrollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);
		public void onScrollFinished(final ScrollDetector pScrollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);
	}
}
