/*
 * Mutable pair of public float x and y coordinates.
 */
package com.hs.android.games.ninjathrow.gameobjects;

public class HSVector{
	public float x;
	public float y;
}
