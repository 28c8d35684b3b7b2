/*
 * Holds a crate's position, type name, starting angle and whether it explodes.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

public class CrateData extends PointF {
	
	public String type;
	public float initialAngle;
	public boolean isExplosive;
	
}
