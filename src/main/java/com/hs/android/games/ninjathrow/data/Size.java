package com.hs.android.games.ninjathrow.data;

/**
 * A width and a height.
 */
public class Size {
	/**
	 * Plain public fields with no checks, so negative or zero values are kept as given.
	 */
	public float width;
	public float height;
}
