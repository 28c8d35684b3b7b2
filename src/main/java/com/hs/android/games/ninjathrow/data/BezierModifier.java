/*
 * Moves an entity along a cubic Bézier curve set by four control points over a fixed duration.
 * Each managed update asks the ease function for the eased fraction of elapsed time. It blends the
 * four points with cubic Bernstein weights and sets the entity's position directly. updatePosition
 * applies the same blend to a fraction the caller supplies, so an entity can be placed on the
 * curve without running the timer.
 */
package com.hs.android.games.ninjathrow.data;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.CubicBezierCurveMoveModifier;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class BezierModifier extends DurationEntityModifier {

	private final IEaseFunction mEaseFunction;
	private final float mX1, mY1, mX2, mY2, mX3, mY3, mX4, mY4;
	
	public BezierModifier(float pDuration, float pX1, float pY1, float pX2, float pY2, float pX3, float pY3, float pX4, float pY4, IEaseFunction pEaseFunction) {
		super(pDuration);
		mX1 = pX1;
		mY1 = pY1;
		mX2 = pX2;
		mY2 = pY2;
		mX3 = pX3;
		mY3 = pY3;
		mX4 = pX4;
		mY4 = pY4;
		mEaseFunction = pEaseFunction;
	}
	
	
	
	/**
	 * Returns a library CubicBezierCurveMoveModifier built from the same duration, points and
	 * ease, not a BezierModifier.
	 */
	@Override
	public CubicBezierCurveMoveModifier clone() {
		return new CubicBezierCurveMoveModifier(mDuration, mX1, mY1, mX2, mY2, mX3, mY3, mX4, mY4, mEaseFunction);
	}

	
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed, IEntity pEntity) {
		// At t=0 the weights put the entity on the first point, and at t=1 on the fourth. Example:
		// t=0.5 gives weights 0.125, 0.375, 0.375 and 0.125, so x points 0, 0, 100, 100 give x=50.
		float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
		float one_minus_t = 1 - percentageDone;
		float f1 = one_minus_t * one_minus_t * one_minus_t;
		float f2 = 3 * percentageDone * one_minus_t * one_minus_t;
		float f3 = 3 * percentageDone * percentageDone * one_minus_t;
		float f4 = percentageDone * percentageDone * percentageDone;

		float x = mX1 * f1 + mX2 * f2 + mX3 * f3 + mX4 * f4;
		float y = mY1 * f1 + mY2 * f2 + mY3 * f3 + mY4 * f4;
		pEntity.setPosition(x, y);
	}

	@Override
	protected void onManagedInitialize(IEntity pEntity) {
		
	}

	/**
	 * Same blend as onManagedUpdate, but t comes from the caller and the elapsed time is not read.
	 */
	public void updatePosition(float percentageDone, IEntity pEntity) {
		float one_minus_t = 1 - percentageDone;
		float f1 = one_minus_t * one_minus_t * one_minus_t;
		float f2 = 3 * percentageDone * one_minus_t * one_minus_t;
		float f3 = 3 * percentageDone * percentageDone * one_minus_t;
		float f4 = percentageDone * percentageDone * percentageDone;

		float x = mX1 * f1 + mX2 * f2 + mX3 * f3 + mX4 * f4;
		float y = mY1 * f1 + mY2 * f2 + mY3 * f3 + mY4 * f4;
		pEntity.setPosition(x, y);
	}

	@Override
	public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
		return null;
	}
}
