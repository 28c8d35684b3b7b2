/*
 * Extends wall data with a size, tile count, float starting angle and cloud flag.
 */
package com.hs.android.games.ninjathrow.data;

public class NinjaFloorData extends WallData
{
	public Size size;
	public int tileCount;
	public float initialAngle;
	public boolean showClouds;
}
