/*
 * Holds a gong target's centre point and radius.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

public class GongTargetData extends PointF {
	
	public float radius;
}
