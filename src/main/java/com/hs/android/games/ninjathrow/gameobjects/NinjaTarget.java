package com.hs.android.games.ninjathrow.gameobjects;

import android.graphics.PointF;

/**
 * A target point that only ever moves vertically; x changes only through resetPosition.
 */
public class NinjaTarget extends PointF {
	float maxY; 
	float minY;

	/**
	 * 
	 * @param position	 -  position to set
	 */
	 public   void resetPosition(PointF position) {
		x = position.x; 
		y = position.y;
	}

	/**
	 * 
	 * @param positionDelta -  position difference to change
	 */
	 public   void moveBy(PointF positionDelta) {
		// Only y is applied; the x component of the delta is ignored, and a zero y delta leaves
		// the point unchanged.
		boolean toMove = false;
		if (positionDelta.y >0) {
			toMove = true;
		}
		else if (positionDelta.y < 0) {
			toMove = true;
		} 
		if (toMove) {
			y = y + positionDelta.y;
		}
	}

	/**
	 * 
	 * @param velocity  - velocity
	 * @param dt  - delta value
	 */
	 public   void moveByVelocity(PointF velocity, float dt) {
		float x = velocity.x * dt;
		float y = velocity.y * dt;
		moveBy(new PointF(x, y));
	}
}
