/*
 * Holds 38 int constants, 0 through 37, in three numbered runs whose values follow the text order
 * of their names. Because of that order, a name's numeric suffix is not its offset from the run's
 * first value, so a frame must be looked up through its named constant.
 */
package com.hs.android.games.ninjathrow.spritesheets;

public interface Flowers {
	public static final int SAKURA1_0_ID=0;
	public static final int SAKURA1_1_ID=1;
	/**
	 * SAKURA1_10_ID sits between _1 and _2. For SAKURA1, suffixes 0 and 1 take values 0 and 1,
	 * suffix 10 takes 2, and suffixes 2 to 9 take n + 1, so SAKURA1_5_ID is 6, not 5.
	 */
	public static final int SAKURA1_10_ID=2;
	public static final int SAKURA1_2_ID=3;
	public static final int SAKURA1_3_ID=4;
	public static final int SAKURA1_4_ID=5;
	public static final int SAKURA1_5_ID=6;
	public static final int SAKURA1_6_ID=7;
	public static final int SAKURA1_7_ID=8;
	public static final int SAKURA1_8_ID=9;
	public static final int SAKURA1_9_ID=10;
	/**
	 * SAKURA2 repeats SAKURA1's layout shifted by 11, for example SAKURA2_2_ID 14 = SAKURA1_2_ID 3
	 * + 11.
	 */
	public static final int SAKURA2_0_ID=11;
	public static final int SAKURA2_1_ID=12;
	public static final int SAKURA2_10_ID=13;
	public static final int SAKURA2_2_ID=14;
	public static final int SAKURA2_3_ID=15;
	public static final int SAKURA2_4_ID=16;
	public static final int SAKURA2_5_ID=17;
	public static final int SAKURA2_6_ID=18;
	public static final int SAKURA2_7_ID=19;
	public static final int SAKURA2_8_ID=20;
	public static final int SAKURA2_9_ID=21;
	/**
	 * SAKURA3 has 16 entries, 22 to 37. Suffixes 0 and 1 take 22 and 23, 10 to 15 take 24 to 29,
	 * and 2 to 9 take 30 to 37, so SAKURA3_2_ID is 30.
	 */
	public static final int SAKURA3_0_ID=22;
	public static final int SAKURA3_1_ID=23;
	public static final int SAKURA3_10_ID=24;
	public static final int SAKURA3_11_ID=25;
	public static final int SAKURA3_12_ID=26;
	public static final int SAKURA3_13_ID=27;
	public static final int SAKURA3_14_ID=28;
	public static final int SAKURA3_15_ID=29;
	public static final int SAKURA3_2_ID=30;
	public static final int SAKURA3_3_ID=31;
	public static final int SAKURA3_4_ID=32;
	public static final int SAKURA3_5_ID=33;
	public static final int SAKURA3_6_ID=34;
	public static final int SAKURA3_7_ID=35;
	public static final int SAKURA3_8_ID=36;
	public static final int SAKURA3_9_ID=37;
}
