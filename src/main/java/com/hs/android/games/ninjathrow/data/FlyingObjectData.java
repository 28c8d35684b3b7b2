/*
 * Describes a flying object: its start point, its type, a frame count and a list of path points,
 * each carrying a flip flag.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

import com.velteno.ninjathrow.android.rowgplay.Constants;

import java.util.ArrayList;

public class FlyingObjectData extends PointF {
	
	public Constants.FlyingObjectType type;
	public ArrayList<FlyingObjectPath> flyingObjectPaths;
	public int frameCount;
}
