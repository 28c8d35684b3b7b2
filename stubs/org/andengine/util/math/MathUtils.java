/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.util.math;

public final class MathUtils {
	public static float degToRad(final float pDegree) {
		return (float) Math.toRadians(pDegree);
	}

	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}

	public static float distance(final float pX1, final float pY1, final float pX2, final float pY2) {
		return (float) Math.hypot(pX2 - pX1, pY2 - pY1);
	}

	/** Running totals of the values times the factor: {1, 2, 3} by 10 gives {10, 30, 60}. */
	public static void arraySumInto(final long[] pValues, final long[] pTargetValues, final long pFactor) {
		long sum = 0;
		for (int i = 0; i < pValues.length; i++) {
			sum += pValues[i] * pFactor;
			pTargetValues[i] = sum;
		}
	}
}
