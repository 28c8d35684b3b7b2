/*
 * Holds a ground object's position, its type and a sakura tree subtype.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

import com.velteno.ninjathrow.android.rowgplay.Constants;

public class GroundObjectData extends PointF{
	
	public Constants.GroundObjectType type;
	public Constants.SakuraTreeType subType;
}
