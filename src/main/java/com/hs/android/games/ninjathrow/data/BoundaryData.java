/*
 * Holds the two endpoints, (x1, y1) and (x2, y2), of a boundary.
 */
package com.hs.android.games.ninjathrow.data;

public class BoundaryData
{
	public float x1;
	public float y1;
	public float x2;
	public float y2;
}
