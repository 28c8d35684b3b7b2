/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves along a cubic Bezier curve from point 1 to point 4. */
public class CubicBezierCurveMoveModifier extends DurationEntityModifier {
	private final float[] mPoints;
	private final IEaseFunction mEaseFunction;

	public CubicBezierCurveMoveModifier(final float pDuration, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3, final float pX4, final float pY4, final IEaseFunction pEaseFunction) {
		super(pDuration);
		this.mPoints = new float[] { pX1, pY1, pX2, pY2, pX3, pY3, pX4, pY4 };
		this.mEaseFunction = pEaseFunction;
	}

	@Override protected void onManagedInitialize(final IEntity pItem) { }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float t = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
		final float u = 1 - t;
		final float[] w = { u * u * u, 3 * u * u * t, 3 * u * t * t, t * t * t };
		final float[] p = this.mPoints;
		pItem.setPosition(w[0] * p[0] + w[1] * p[2] + w[2] * p[4] + w[3] * p[6], w[0] * p[1] + w[1] * p[3] + w[2] * p[5] + w[3] * p[7]);
	}
}
