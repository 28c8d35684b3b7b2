/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.util.modifier.ease;

public class EaseElasticInOut implements IEaseFunction {
	private static EaseElasticInOut INSTANCE;

	public static EaseElasticInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseElasticInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		if (p <= 0 || p >= 1) {
			return p <= 0 ? 0 : 1;
		}
		final double s = 0.45 / 4;
		final double t = 2 * p - 1;
		final double wave = Math.sin((t - s) * 2 * Math.PI / 0.45);
		return (float) (t < 0 ? -0.5 * Math.pow(2, 10 * t) * wave : 1 + 0.5 * Math.pow(2, -10 * t) * wave);
	}
}
