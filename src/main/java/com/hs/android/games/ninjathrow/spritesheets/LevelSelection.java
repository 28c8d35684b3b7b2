/*
 * Numbers 11 images of the level selection sheet, 0 through 10, with no gaps. Names shared with
 * other sheets differ in value: BACK_BUTTON_ID is 0 here and 8 in GroupSelection.
 */
package com.hs.android.games.ninjathrow.spritesheets;

public interface LevelSelection {
	public static final int BACK_BUTTON_ID=0;
	public static final int BACK_BUTTON_SELECTED_ID=1;
	public static final int BOTTOM_BAR_ID=2;
	public static final int LEVEL_SELECTION_SHURIKEN_ID=3;
	public static final int LEVEL_BG_ID=4;
	public static final int LEVEL_BG_GLOW_ID=5;
	public static final int LEVEL_BG_SELECTED_ID=6;
	public static final int LOCK_CLOSED_ID=7;
	public static final int SELECT_A_LEVEL_ID=8;
	public static final int SHURIKEN_FRAME_ID=9;
	public static final int STAR_ID=10;
}
