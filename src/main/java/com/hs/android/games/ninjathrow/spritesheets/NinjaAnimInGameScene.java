/*
 * Numbers 85 images of the in-game ninja sheet, 0 through 84, grouped into named runs whose values
 * follow the text order of the names. The runs with two-digit suffixes (BODY, BURN, HEAD)
 * therefore place 10 and up before 2. The single-digit runs (JUMP1, JUMP2, THROWING_SHURIKEN,
 * WINJUMP1, WINJUMP2) count straight up from their first value.
 */
package com.hs.android.games.ninjathrow.spritesheets;

public interface NinjaAnimInGameScene {
	/**
	 * BODY_0 to BODY_17 fill 0 to 17 in the order 0, 1, 10 to 17, 2 to 9, so BODY_10_ID is 2 and
	 * BODY_2_ID is 10.
	 */
	public static final int BODY_0_ID=0;
	public static final int BODY_1_ID=1;
	public static final int BODY_10_ID=2;
	public static final int BODY_11_ID=3;
	public static final int BODY_12_ID=4;
	public static final int BODY_13_ID=5;
	public static final int BODY_14_ID=6;
	public static final int BODY_15_ID=7;
	public static final int BODY_16_ID=8;
	public static final int BODY_17_ID=9;
	public static final int BODY_2_ID=10;
	public static final int BODY_3_ID=11;
	public static final int BODY_4_ID=12;
	public static final int BODY_5_ID=13;
	public static final int BODY_6_ID=14;
	public static final int BODY_7_ID=15;
	public static final int BODY_8_ID=16;
	public static final int BODY_9_ID=17;
	/**
	 * BURN_0 to BURN_27 fill 18 to 45. Suffixes 0 and 1 take 18 and 19, 10 to 19 take 20 to 29, 2
	 * takes 30, 20 to 27 take 31 to 38, and 3 to 9 take 39 to 45, so BURN_25_ID is 36.
	 */
	public static final int BURN_0_ID=18;
	public static final int BURN_1_ID=19;
	public static final int BURN_10_ID=20;
	public static final int BURN_11_ID=21;
	public static final int BURN_12_ID=22;
	public static final int BURN_13_ID=23;
	public static final int BURN_14_ID=24;
	public static final int BURN_15_ID=25;
	public static final int BURN_16_ID=26;
	public static final int BURN_17_ID=27;
	public static final int BURN_18_ID=28;
	public static final int BURN_19_ID=29;
	public static final int BURN_2_ID=30;
	public static final int BURN_20_ID=31;
	public static final int BURN_21_ID=32;
	public static final int BURN_22_ID=33;
	public static final int BURN_23_ID=34;
	public static final int BURN_24_ID=35;
	public static final int BURN_25_ID=36;
	public static final int BURN_26_ID=37;
	public static final int BURN_27_ID=38;
	public static final int BURN_3_ID=39;
	public static final int BURN_4_ID=40;
	public static final int BURN_5_ID=41;
	public static final int BURN_6_ID=42;
	public static final int BURN_7_ID=43;
	public static final int BURN_8_ID=44;
	public static final int BURN_9_ID=45;
	/**
	 * HEAD_n is BODY_n plus 46 for every n from 0 to 17, for example HEAD_10_ID 48 = BODY_10_ID 2
	 * + 46, so a head and a body with the same suffix are always 46 apart.
	 */
	public static final int HEAD_0_ID=46;
	public static final int HEAD_1_ID=47;
	public static final int HEAD_10_ID=48;
	public static final int HEAD_11_ID=49;
	public static final int HEAD_12_ID=50;
	public static final int HEAD_13_ID=51;
	public static final int HEAD_14_ID=52;
	public static final int HEAD_15_ID=53;
	public static final int HEAD_16_ID=54;
	public static final int HEAD_17_ID=55;
	public static final int HEAD_2_ID=56;
	public static final int HEAD_3_ID=57;
	public static final int HEAD_4_ID=58;
	public static final int HEAD_5_ID=59;
	public static final int HEAD_6_ID=60;
	public static final int HEAD_7_ID=61;
	public static final int HEAD_8_ID=62;
	public static final int HEAD_9_ID=63;
	/**
	 * From here each run counts straight up: JUMP1_n = 64 + n and JUMP2_n = 67 + n.
	 */
	public static final int JUMP1_0_ID=64;
	public static final int JUMP1_1_ID=65;
	public static final int JUMP1_2_ID=66;
	public static final int JUMP2_0_ID=67;
	public static final int JUMP2_1_ID=68;
	public static final int JUMP2_2_ID=69;
	public static final int JUMP2_3_ID=70;
	public static final int JUMP2_4_ID=71;
	/**
	 * NINJA_TOUCH_SPRITE_ID stands alone at 72, between the JUMP and THROWING_SHURIKEN runs, and
	 * THROWING_SHURIKEN_n = 73 + n.
	 */
	public static final int NINJA_TOUCH_SPRITE_ID=72;
	public static final int THROWING_SHURIKEN_0_ID=73;
	public static final int THROWING_SHURIKEN_1_ID=74;
	public static final int THROWING_SHURIKEN_2_ID=75;
	public static final int THROWING_SHURIKEN_3_ID=76;
	/**
	 * WINJUMP1_n = 77 + n for n from 0 to 4, and WINJUMP2_n = 82 + n for n from 0 to 2, ending at
	 * 84.
	 */
	public static final int WINJUMP1_0_ID=77;
	public static final int WINJUMP1_1_ID=78;
	public static final int WINJUMP1_2_ID=79;
	public static final int WINJUMP1_3_ID=80;
	public static final int WINJUMP1_4_ID=81;
	public static final int WINJUMP2_0_ID=82;
	public static final int WINJUMP2_1_ID=83;
	public static final int WINJUMP2_2_ID=84;
}
