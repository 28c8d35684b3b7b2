/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.util.modifier.ease;

public class EaseQuintInOut implements IEaseFunction {
	private static EaseQuintInOut INSTANCE;

	public static EaseQuintInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseQuintInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return p < 0.5f ? 16 * p * p * p * p * p : 1 + 16 * (float) Math.pow(p - 1, 5);
	}
}
