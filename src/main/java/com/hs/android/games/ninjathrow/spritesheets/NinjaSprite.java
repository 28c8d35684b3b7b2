/*
 * Numbers six images, NINJA_0 to NINJA_5, where each suffix equals its value, 0 through 5.
 */
package com.hs.android.games.ninjathrow.spritesheets;

public interface NinjaSprite {
	public static final int NINJA_0_ID=0;
	public static final int NINJA_1_ID=1;
	public static final int NINJA_2_ID=2;
	public static final int NINJA_3_ID=3;
	public static final int NINJA_4_ID=4;
	public static final int NINJA_5_ID=5;
}
