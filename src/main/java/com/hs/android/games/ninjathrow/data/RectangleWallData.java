/*
 * Adds integer width and height to the shared wall data.
 */
package com.hs.android.games.ninjathrow.data;

public class RectangleWallData extends WallData
{
	public int width;
	public int height;
}
