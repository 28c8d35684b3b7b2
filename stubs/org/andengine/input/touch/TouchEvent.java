/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in scene coordinates, with the MotionEvent it came from. */
public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
	public static final int ACTION_POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN;
	public static final int ACTION_POINTER_UP = MotionEvent.ACTION_POINTER_UP;

	private final int mPointerID;
	private final int mAction;
	private final float mX;
	private final float mY;
	private final MotionEvent mMotionEvent;

	public TouchEvent(final int pPointerID, final int pAction, final float pX, final float pY, final MotionEvent pMotionEvent) {
		this.mPointerID = pPointerID;
		this.mAction = pAction;
		this.mX = pX;
		this.mY = pY;
		this.mMotionEvent = pMotionEvent;
	}

	public int getPointerID() { return this.mPointerID; }
	public int getAction() { return this.mAction; }
	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public MotionEvent getMotionEvent() { return this.mMotionEvent; }
	public boolean isActionDown() { return this.mAction == ACTION_DOWN; }
	/**
	 * AndEngine's TouchEvent also has isActionMove and isActionCancel, which this stub lacks. Here
	 * those actions show only through getAction.
	 */
	public boolean isActionUp() { return this.mAction == ACTION_UP; }
}
