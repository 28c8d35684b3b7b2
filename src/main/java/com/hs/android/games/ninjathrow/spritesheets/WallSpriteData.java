/*
 * Numbers eight images, 0 through 7, in the text order of the names: the three FLOOR entries
 * first, then four PILLAR entries, then TRANSPARENT_ID at 7.
 */
package com.hs.android.games.ninjathrow.spritesheets;

public interface WallSpriteData {
	public static final int FLOOR_LEFT_ID=0;
	public static final int FLOOR_MIDDLE_ID=1;
	public static final int FLOOR_RIGHT_ID=2;
	public static final int PILLAR_BASE_ID=3;
	public static final int PILLAR_MIDDLE_GENERIC_ID=4;
	public static final int PILLAR_TOP_SUPPORT_ID=5;
	public static final int PILLAR_TOP_ID=6;
	public static final int TRANSPARENT_ID=7;
}
