/*
 * Extends wall data with a size, tile count, base and top edge types, a float starting angle, and
 * flags for clouds and a dragon.
 */
package com.hs.android.games.ninjathrow.data;

import com.velteno.ninjathrow.android.rowgplay.Constants;

public class NinjaWallData extends WallData
{
	public Size size;
	public int tileCount;
	public Constants.TiledWallEdgeType baseType;
	public Constants.TiledWallEdgeType topType;
	public float initialAngle;
	public boolean showClouds;
	public boolean showDragon;
}
