/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.util.modifier.ease;

public class EaseSineIn implements IEaseFunction {
	private static EaseSineIn INSTANCE;

	public static EaseSineIn getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseSineIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return 1 - (float) Math.cos(p * Math.PI / 2);
	}
}
