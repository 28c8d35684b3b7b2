/*
 * Maps the named images of the game scene sheet to int positions 0 through 194, with no gaps or
 * repeats, mostly in the text order of the names. Numbered runs such as ARROW, BRIDGE, FLAG and
 * POD_ANIM sort their suffixes as text, so 10 comes before 2. Looking up a frame must therefore go
 * through the named constant rather than adding the suffix to the run's first value. Several names
 * also appear in other sheets with different values: MAIN_MENU_BUTTON_ID is 117 here, 8 in
 * LevelCompletion and 0 in SettingTexPack. An ID only has meaning against its own sheet.
 */
package com.hs.android.games.ninjathrow.spritesheets;

public interface GameSceneAnim {
	/**
	 * Placed at 0 ahead of ABOUT_TITLE_ID, outside text order. LevelCompletion also gives its
	 * LEVEL_CLEARED_BACKGROUND_ID the value 0.
	 */
	public static final int LEVEL_CLEARED_BACKGROUND_ID=0;
	public static final int ABOUT_TITLE_ID=1;
	public static final int AIMLINE_ID=2;
	/**
	 * ARROW_0 to ARROW_12 occupy 3 to 15 in the order 0, 1, 10, 11, 12, 2 to 9. ARROW_1_ID is
	 * declared below ARROW_12_ID yet holds 4, and ARROW_2_ID is 8, not 5.
	 */
	public static final int ARROW_0_ID=3;
	public static final int ARROW_10_ID=5;
	public static final int ARROW_11_ID=6;
	public static final int ARROW_12_ID=7;
	public static final int ARROW_1_ID=4;
	public static final int ARROW_2_ID=8;
	public static final int ARROW_3_ID=9;
	public static final int ARROW_4_ID=10;
	public static final int ARROW_5_ID=11;
	public static final int ARROW_6_ID=12;
	public static final int ARROW_7_ID=13;
	public static final int ARROW_8_ID=14;
	public static final int ARROW_9_ID=15;
	/**
	 * The two MENUBAR entries sit at 16 and 17, between the ARROW and ARROW_P runs.
	 */
	public static final int ARROW_MENUBAR_ID=16;
	public static final int ARROW_MENUBAR_DISABLED_ID=17;
	/**
	 * ARROW_P_n is ARROW_n plus 15 for each n from 0 to 12, for example ARROW_P_10_ID 20 =
	 * ARROW_10_ID 5 + 15, so both runs share the same text-ordered layout.
	 */
	public static final int ARROW_P_0_ID=18;
	public static final int ARROW_P_10_ID=20;
	public static final int ARROW_P_11_ID=21;
	public static final int ARROW_P_12_ID=22;
	public static final int ARROW_P_1_ID=19;
	public static final int ARROW_P_2_ID=23;
	public static final int ARROW_P_3_ID=24;
	public static final int ARROW_P_4_ID=25;
	public static final int ARROW_P_5_ID=26;
	public static final int ARROW_P_6_ID=27;
	public static final int ARROW_P_7_ID=28;
	public static final int ARROW_P_8_ID=29;
	public static final int ARROW_P_9_ID=30;
	public static final int AWESOME_ID=31;
	public static final int BARREL1_ID=32;
	public static final int BARREL2_ID=33;
	public static final int BARREL3_ID=34;
	public static final int BARREL4_ID=35;
	/**
	 * The two-entry runs here are consecutive: BIRD_1_0 and BIRD_1_1 are 36 and 37, and BIRD_2
	 * follows at 38 and 39.
	 */
	public static final int BIRD_1_0_ID=36;
	public static final int BIRD_1_1_ID=37;
	public static final int BIRD_2_0_ID=38;
	public static final int BIRD_2_1_ID=39;
	public static final int BOTTOM_FRAME_ID=40;
	/**
	 * BRIDGE_0 to BRIDGE_15 fill 41 to 56. Suffixes 0 and 1 take 41 and 42, 10 to 15 take 43 to
	 * 48, and 2 to 9 take 49 to 56, so BRIDGE_3_ID is 50.
	 */
	public static final int BRIDGE_0_ID=41;
	public static final int BRIDGE_10_ID=43;
	public static final int BRIDGE_11_ID=44;
	public static final int BRIDGE_12_ID=45;
	public static final int BRIDGE_13_ID=46;
	public static final int BRIDGE_14_ID=47;
	public static final int BRIDGE_15_ID=48;
	public static final int BRIDGE_1_ID=42;
	public static final int BRIDGE_2_ID=49;
	public static final int BRIDGE_3_ID=50;
	public static final int BRIDGE_4_ID=51;
	public static final int BRIDGE_5_ID=52;
	public static final int BRIDGE_6_ID=53;
	public static final int BRIDGE_7_ID=54;
	public static final int BRIDGE_8_ID=55;
	public static final int BRIDGE_9_ID=56;
	public static final int CRACK_ID=57;
	/**
	 * CRATE1 to CRATE8 are consecutive, with CRATEn equal to 57 + n.
	 */
	public static final int CRATE1_ID=58;
	public static final int CRATE2_ID=59;
	public static final int CRATE3_ID=60;
	public static final int CRATE4_ID=61;
	public static final int CRATE5_ID=62;
	public static final int CRATE6_ID=63;
	public static final int CRATE7_ID=64;
	public static final int CRATE8_ID=65;
	public static final int EXCELLENT_ID=66;
	public static final int FAN_MONK_PLACEABLE_PULL_MENUBAR_ID=67;
	public static final int FAN_MONK_PLACEABLE_PUSH_MENUBAR_ID=68;
	public static final int FAN_MONK_PULL_MENUBAR_DISABLED_ID=69;
	public static final int FAN_MONK_PUSH_MENUBAR_DISABLED_ID=70;
	/**
	 * Three consecutive entries, 71 to 73, each suffix equal to its value minus 71.
	 */
	public static final int FANPUSH_EFFECT_0_ID=71;
	public static final int FANPUSH_EFFECT_1_ID=72;
	public static final int FANPUSH_EFFECT_2_ID=73;
	public static final int FEATHER1_ID=74;
	public static final int FEATHER2_ID=75;
	public static final int FIXED_MONK_CLOUD_ID=76;
	/**
	 * FLAG_0 to FLAG_11 fill 77 to 88. Suffixes 0 and 1 take 77 and 78, 10 and 11 take 79 and 80,
	 * and 2 to 9 take 81 to 88, so FLAG_4_ID is 83.
	 */
	public static final int FLAG_0_ID=77;
	public static final int FLAG_10_ID=79;
	public static final int FLAG_11_ID=80;
	public static final int FLAG_1_ID=78;
	public static final int FLAG_2_ID=81;
	public static final int FLAG_3_ID=82;
	public static final int FLAG_4_ID=83;
	public static final int FLAG_5_ID=84;
	public static final int FLAG_6_ID=85;
	public static final int FLAG_7_ID=86;
	public static final int FLAG_8_ID=87;
	public static final int FLAG_9_ID=88;
	public static final int FLAG_BASE_ID=89;
	/**
	 * The FLOWER suffixes skip 1 and 3, so they are labels and not offsets: FLOWER4_ID is 91,
	 * right after FLOWER2_ID at 90.
	 */
	public static final int FLOWER2_ID=90;
	public static final int FLOWER4_ID=91;
	public static final int FLOWER5_ID=92;
	public static final int FLOWER6_ID=93;
	public static final int FLOWER7_ID=94;
	public static final int FLOWER8_ID=95;
	public static final int FLOWER_BASE2_ID=96;
	public static final int GAME_BUTTON_PRESSED_ID=97;
	public static final int GAME_BUTTON_ID=98;
	public static final int GOOD_ID=99;
	public static final int GRASS_1_ID=100;
	/**
	 * The GRAVITY_MONK entries run 101 to 112 in text order, so the names with a numbered suffix
	 * are interleaved with the MENUBAR and DISABLED names.
	 */
	public static final int GRAVITY_MONK_PLACEABLE_PULL_0_ID=101;
	public static final int GRAVITY_MONK_PLACEABLE_PULL_1_ID=102;
	public static final int GRAVITY_MONK_PLACEABLE_PULL_MENUBAR_ID=103;
	public static final int GRAVITY_MONK_PLACEABLE_PUSH_ANIM_0_ID=104;
	public static final int GRAVITY_MONK_PLACEABLE_PUSH_ANIM_1_ID=105;
	public static final int GRAVITY_MONK_PLACEABLE_PUSH_MENUBAR_ID=106;
	public static final int GRAVITY_MONK_PULL_0_ID=107;
	public static final int GRAVITY_MONK_PULL_1_ID=108;
	public static final int GRAVITY_MONK_PULL_MENUBAR_DISABLED_ID=109;
	public static final int GRAVITY_MONK_PUSH_ANIM_0_ID=110;
	public static final int GRAVITY_MONK_PUSH_ANIM_1_ID=111;
	public static final int GRAVITY_MONK_PUSH_MENUBAR_DISABLED_ID=112;
	public static final int GREAT_ID=113;
	public static final int HELP_BOX_ID=114;
	public static final int HELP_BOX_M_ID=115;
	public static final int LEVEL_PAUSED_ID=116;
	public static final int MAIN_MENU_BUTTON_ID=117;
	public static final int MAIN_MENU_BUTTON_SELECTED_ID=118;
	public static final int MENUBAR_WITH_BLACK_BOX_ID=119;
	public static final int MONK_BASE_ID=120;
	/**
	 * Eight MONK_FAN entries, 121 to 128, are grouped PULL before PUSH and FIXED before PLACEABLE,
	 * each with suffix 0 and then 1.
	 */
	public static final int MONK_FANPULL_FIXED_0_ID=121;
	public static final int MONK_FANPULL_FIXED_1_ID=122;
	public static final int MONK_FANPULL_PLACEABLE_0_ID=123;
	public static final int MONK_FANPULL_PLACEABLE_1_ID=124;
	public static final int MONK_FANPUSH_FIXED_0_ID=125;
	public static final int MONK_FANPUSH_FIXED_1_ID=126;
	public static final int MONK_FANPUSH_PLACEABLE_0_ID=127;
	public static final int MONK_FANPUSH_PLACEABLE_1_ID=128;
	public static final int MONKEFFECTPULLONE_ID=129;
	public static final int MONKEFFECTPULLTWO_ID=130;
	public static final int MONKEFFECTPUSHONE_ID=131;
	public static final int MONKEFFECTPUSHTWO_ID=132;
	public static final int MONKEFFECTS_RED_ID=133;
	public static final int MONKEFFECTS_SELECTIONONTOUCH_ID=134;
	public static final int MONKEFFECTS_SELECTIONONTOUCH_1_ID=135;
	public static final int MONKEFFECTS_YELLOW_ID=136;
	public static final int NINJA_TREE_ID=137;
	public static final int NINJA_TREE_3_ID=138;
	public static final int OK_ID=139;
	public static final int PATH_ID=140;
	public static final int PLACEABLE_MONK_CLOUD_ID=141;
	public static final int PLACEABLE_MONK_EFFECT_ID=142;
	/**
	 * POD_ANIM_0 to POD_ANIM_22 fill 143 to 165 in text order. Suffixes 0 and 1 take 143 and 144,
	 * 10 to 19 take 145 to 154, 2 takes 155, 20 to 22 take 156 to 158, and 3 to 9 take 159 to 165.
	 * Declaration order also differs from value order: POD_ANIM_1_ID (144) is declared after
	 * POD_ANIM_19_ID, and POD_ANIM_2_ID (155) after POD_ANIM_22_ID (158).
	 */
	public static final int POD_ANIM_0_ID=143;
	public static final int POD_ANIM_10_ID=145;
	public static final int POD_ANIM_11_ID=146;
	public static final int POD_ANIM_12_ID=147;
	public static final int POD_ANIM_13_ID=148;
	public static final int POD_ANIM_14_ID=149;
	public static final int POD_ANIM_15_ID=150;
	public static final int POD_ANIM_16_ID=151;
	public static final int POD_ANIM_17_ID=152;
	public static final int POD_ANIM_18_ID=153;
	public static final int POD_ANIM_19_ID=154;
	public static final int POD_ANIM_1_ID=144;
	public static final int POD_ANIM_20_ID=156;
	public static final int POD_ANIM_21_ID=157;
	public static final int POD_ANIM_22_ID=158;
	public static final int POD_ANIM_2_ID=155;
	public static final int POD_ANIM_3_ID=159;
	public static final int POD_ANIM_4_ID=160;
	public static final int POD_ANIM_5_ID=161;
	public static final int POD_ANIM_6_ID=162;
	public static final int POD_ANIM_7_ID=163;
	public static final int POD_ANIM_8_ID=164;
	public static final int POD_ANIM_9_ID=165;
	public static final int POD_PLANT_ID=166;
	public static final int RETRY_ID=167;
	public static final int RETRY_SELECTED_ID=168;
	public static final int SHAKURA_TREE_ID=169;
	public static final int SHURIKEN_INGAME_ID=170;
	public static final int SHURIKEN_INMENU_ID=171;
	public static final int SMOKE_EXPLOSION_ID=172;
	public static final int STUNNING_ID=173;
	public static final int SUPERB_ID=174;
	/**
	 * This run has only single-digit suffixes, so text order and numeric order agree: SWORD_ANIM_n
	 * = 175 + n for n from 0 to 9.
	 */
	public static final int SWORD_ANIM_0_ID=175;
	public static final int SWORD_ANIM_1_ID=176;
	public static final int SWORD_ANIM_2_ID=177;
	public static final int SWORD_ANIM_3_ID=178;
	public static final int SWORD_ANIM_4_ID=179;
	public static final int SWORD_ANIM_5_ID=180;
	public static final int SWORD_ANIM_6_ID=181;
	public static final int SWORD_ANIM_7_ID=182;
	public static final int SWORD_ANIM_8_ID=183;
	public static final int SWORD_ANIM_9_ID=184;
	public static final int SWORD_BASE_ID=185;
	public static final int TARGET_ID=186;
	public static final int TRANSPARENTARROW_ID=187;
	/**
	 * The last run, WIND_S_n = 188 + n for n from 0 to 6, ends at 194, the sheet's highest value.
	 */
	public static final int WIND_S_0_ID=188;
	public static final int WIND_S_1_ID=189;
	public static final int WIND_S_2_ID=190;
	public static final int WIND_S_3_ID=191;
	public static final int WIND_S_4_ID=192;
	public static final int WIND_S_5_ID=193;
	public static final int WIND_S_6_ID=194;
}
