/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.util.modifier.ease;

public class EaseQuadIn implements IEaseFunction {
	private static EaseQuadIn INSTANCE;

	public static EaseQuadIn getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseQuadIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return p * p;
	}
}
