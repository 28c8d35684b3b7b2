/*
 * Holds a barrel's position, an integer angle and a type name.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

public class BarrelData extends PointF {
	
	public int angle;
	public String type;
}
