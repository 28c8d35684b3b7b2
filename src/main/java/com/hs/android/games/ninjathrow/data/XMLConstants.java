/*
 * Names the XML element tags and attribute keys that level files use, plus the YES/NO flag words,
 * so parsers such as ActiveDataLoader look up each attribute through one shared constant instead
 * of repeating literals. Attributes are read per element, so the same key string (x, y, angle,
 * playSound, showClouds) serves many tags without clashing. Values must match the level XML
 * exactly, because SAX attribute lookup is case-sensitive. A changed value makes the
 * getAttributeOrThrow reads throw, and optional reads fall back to their defaults.
 */
package com.hs.android.games.ninjathrow.data;

/**
 * Interface fields are implicitly public static final, and String constants like these are inlined
 * into the classes that use them, so changing a value means recompiling those callers too.
 */
public interface XMLConstants {

	String TAG_Gong_target = "target";
	String TAG_target_ATTRIBUTE_x = "x";
	String TAG_target_ATTRIBUTE_y = "y";
	String TAG_target_ATTRIBUTE_radius = "radius";

	String TAG_player = "player";
	String TAG_player_ATTRIBUTE_targetX = "targetX";
	String TAG_player_ATTRIBUTE_targetY = "targetY";
	String TAG_player_ATTRIBUTE_x = "x";
	String TAG_player_ATTRIBUTE_y = "y";

	String TAG_ninja = "ninja";
	String TAG_ninja_ATTRIBUTE_x = "x";
	String TAG_ninja_ATTRIBUTE_y = "y";
	String TAG_ninja_ATTRIBUTE_targetX = "targetX";
	String TAG_ninja_ATTRIBUTE_targetY = "targetY";
	String TAG_ninja_ATTRIBUTE_shurikens = "shurikens";

	String TAG_monk = "monk";
	String TAG_monk_ATTRIBUTE_x = "x";
	String TAG_monk_ATTRIBUTE_type = "type";
	/**
	 * The monk's cloud flag is read from the showClouds key, the same key the ninjafloor and
	 * ninjawall cloud flags use, not from a key spelled after the constant's name.
	 */
	String TAG_monk_monkCloud = "showClouds";
	String TAG_monk_animateOnEntry = "animateOnEntry";

	String TAG_chibininja = "chibininja";
	/**
	 * Grouped with chibininja but named as a monk attribute; it holds the same value as
	 * TAG_monk_ATTRIBUTE_playsound below, so either constant reads the same XML attribute.
	 */
	String TAG_monk_shouldPlaySound = "playSound";

	String TAG_fanmonk = "fanMonk";
	String TAG_gravitymonk = "gravityMonk";
	String TAG_gravitymonk_ATTRIBUTE_y = "y";
	String TAG_monk_ATTRIBUTE_number = "number";
	String TAG_monk_ATTRIBUTE_playsound = "playSound";
	String TAG_monk_negative = "negative";

	String TAG_boundary = "boundary";
	String TAG_boundary_ATTRIBUTE_x1 = "x1";
	String TAG_boundary_ATTRIBUTE_x2 = "x2";
	String TAG_boundary_ATTRIBUTE_y1 = "y1";
	String TAG_boundary_ATTRIBUTE_y2 = "y2";

	String TAG_barrel = "barrel";
	String TAG_barrel_ATTRIBUTE_type = "type";
	String TAG_barrel_ATTRIBUTE_x = "x";
	String TAG_barrel_ATTRIBUTE_y = "y";
	String TAG_barrel_ATTRIBUTE_angle = "angle";

	String TAG_crate = "crate";
	String TAG_crate_ATTRIBUTE_type = "type";
	String TAG_crate_ATTRIBUTE_x = "x";
	String TAG_crate_ATTRIBUTE_y = "y";
	String TAG_crate_ATTRIBUTE_explosive = "explosive";

	String TAG_ninjafloor = "ninjafloor";
	/**
	 * The value is all lower case (tilecount) although the constant name is camel case, so level
	 * files must use the lower-case spelling; the ninjawall key below is the same.
	 */
	String TAG_ninjafloor_ATTRIBUTE_tileCount = "tilecount";
	String TAG_ninjafloor_ATTRIBUTE_x = "x";
	String TAG_ninjafloor_ATTRIBUTE_y = "y";
	String TAG_ninjafloor_ATTRIBUTE_showClouds = "showClouds";

	String TAG_ninjawall = "ninjawall";
	String TAG_ninjawall_ATTRIBUTE_tileCount = "tilecount";
	String TAG_ninjawall_ATTRIBUTE_x = "x";
	String TAG_ninjawall_ATTRIBUTE_y = "y";
	String TAG_ninjawall_ATTRIBUTE_showClouds = "showClouds";
	String TAG_ninjawall_ATTRIBUTE_showDragon = "showDragon";
	String TAG_ninjawall_ATTRIBUTE_base = "base";
	String TAG_ninjawall_ATTRIBUTE_top = "top";

	String TAG_movedata = "movedata";
	String TAG_movedata_ATTRIBUTE_easeInOutRate = "easeInOutRate";
	String TAG_movedata_ATTRIBUTE_moveFactorX = "moveFactorX";
	String TAG_movedata_ATTRIBUTE_moveFactorY = "moveFactorY";
	/**
	 * createMoveData recognises LINEAR and RECTANGLE here, compared case-insensitively.
	 */
	String TAG_movedata_ATTRIBUTE_moveType = "moveType";
	String TAG_movedata_ATTRIBUTE_movementTime = "movementTime";
	String TAG_movedata_ATTRIBUTE_reverseAction = "reverseAction";
	/**
	 * This is the only movedata attribute that createMoveData treats as optional: a missing or
	 * unparsable value is swallowed and the default stays.
	 */
	String TAG_movedata_ATTRIBUTE_moveDelay = "moveDelay";
	/**
	 * Optional in createMoveData: when absent it defaults to NO.
	 */
	String TAG_movedata_ATTRIBUTE_shouldPlaySound = "playSound";

	String TAG_twistdata = "twistdata";
	String TAG_twistdata_ATTRIBUTE_twistAngle = "twistAngle";
	String TAG_twistdata_ATTRIBUTE_twistTime = "twistTime";
	/**
	 * Unlike the movedata flag of the same name, createTwistData reads this with SAXUtils' boolean
	 * parser rather than comparing it with YES.
	 */
	String TAG_twistdata_ATTRIBUTE_reverseAction = "reverseAction";
	String TAG_twistdata_ATTRIBUTE_easeInOutRate = "easeInOutRate";

	String TAG_blinkdata = "blinkdata";
	/**
	 * Parsed as an int; createBlinkAction spends 40% of this value dimmed and 40% at full opacity
	 * in each cycle.
	 */
	String TAG_blinkdata_ATTRIBUTE_blinkDuration = "blinkDuration";
	String TAG_blinkdata_ATTRIBUTE_blinks = "blinks";

	String TAG_pushfans = "pushfans";
	String TAG_pushfan = "pushfan";
	String TAG_pushfan_ATTRIBUTE_angle = "angle";
	String TAG_pushfan_ATTRIBUTE_playSound = "playSound";
	String TAG_pullfans = "pullfans";
	String TAG_pullfan = "pullfan";
	String TAG_pullfan_ATTRIBUTE_angle = "angle";
	String TAG_pullfan_ATTRIBUTE_playSound = "playSound";

	String TAG_level = "level";
	String TAG_level_ATTRIBUTE_xmlfile = "xmlfile";
	/**
	 * Stored in lower case (designerscore) despite the camel-case constant name.
	 */
	String TAG_level_ATTRIBUTE_designerScore = "designerscore";

	String TAG_levelsmenu = "levelsmenu";
	String TAG_placeablearrows = "placeablearrows";
	String TAG_placeablearrow = "placeablearrow";
	String TAG_placeablearrow_ATTRIBUTE_angle = "angle";

	String TAG_sprite = "sprite";
	String TAG_sprite_ATTRIBUTE_image = "image";
	String TAG_sprite_ATTRIBUTE_x = "x";
	String TAG_sprite_ATTRIBUTE_y = "y";
	String TAG_sprite_ATTRIBUTE_angle = "angle";
	String TAG_sprite_ATTRIBUTE_animate= "animate";

	String TAG_circlewall = "circlewall";
	String TAG_circlewall_ATTRIBUTE_radius = "radius";
	String TAG_circlewall_ATTRIBUTE_wallImage = "wallImage";
	String TAG_circlewall_ATTRIBUTE_spiked = "spiked";
	String TAG_circlewall_ATTRIBUTE_x = "x";
	String TAG_circlewall_ATTRIBUTE_y = "y";
	String TAG_circlewall_ATTRIBUTE_rotationAngle = "rotationAngle";

	String TAG_rectanglewall = "rectanglewall";
	String TAG_rectanglewall_ATTRIBUTE_width = "width";
	String TAG_rectanglewall_ATTRIBUTE_height = "height";
	String TAG_rectanglewall_ATTRIBUTE_wallImage = "wallImage";
	String TAG_rectanglewall_ATTRIBUTE_x = "x";
	String TAG_rectanglewall_ATTRIBUTE_y = "y";
	String TAG_rectanglewall_ATTRIBUTE_spiked = "spiked";

	String TAG_multihelp = "multihelp";
	String TAG_singlelineHelp = "singlelineHelp";
	String TAG_singlelineHelp_ATTRIBUTE_content = "content";
	String TAG_singlelineHelp_ATTRIBUTE_x = "x";
	String TAG_singlelineHelp_ATTRIBUTE_y = "y";
	String TAG_singlelineHelp_ATTRIBUTE_blink = "blink";
	String TAG_singlelineHelp_ATTRIBUTE_showarrow = "showarrow";

	String TAG_help = "help";
	String TAG_help_ATTRIBUTE_x = "x";
	String TAG_help_ATTRIBUTE_y = "y";
	String TAG_help_ATTRIBUTE_deltaY = "deltaY";
	String TAG_help_ATTRIBUTE_image = "image";
	String TAG_help_ATTRIBUTE_content = "content";
	String TAG_help_ATTRIBUTE_scale = "scale";

	String TAG_text = "text";
	String TAG_text_ATTRIBUTE_x = "x";
	String TAG_text_ATTRIBUTE_y = "y";
	String TAG_text_ATTRIBUTE_deltaY = "deltaY";
	String TAG_text_ATTRIBUTE_image = "image";
	String TAG_text_ATTRIBUTE_content = "content";
	String TAG_text_ATTRIBUTE_scale = "scale";
	String TAG_text_ATTRIBUTE_width = "width";
	String TAG_text_ATTRIBUTE_height = "height";

	String TAG_flyingobject = "flyingobject";
	String TAG_flyingobject_ATTRIBUTE_type = "type";
	String TAG_flyingobject_ATTRIBUTE_x = "x";
	String TAG_flyingobject_ATTRIBUTE_y = "y";

	/**
	 * The path element is the bare word path, without the flyingobject prefix the constant name
	 * suggests.
	 */
	String TAG_flyingobjectpath = "path";
	String TAG_flyingobjectpath_ATTRIBUTE_x = "x";
	String TAG_flyingobjectpath_ATTRIBUTE_y = "y";
	String TAG_flyingobjectpath_ATTRIBUTE_flip = "flip";

	String TAG_armyperson = "armyperson";
	String TAG_armyperson_ATTRIBUTE_x = "x";
	String TAG_armyperson_ATTRIBUTE_y = "y";

	String TAG_animatedsprite = "animatedsprite";
	String TAG_animatedsprite_ATTRIBUTE_type = "type";
	String TAG_animatedsprite_ATTRIBUTE_x = "x";
	String TAG_animatedsprite_ATTRIBUTE_y = "y";

	String TAG_groundobject = "groundobject";
	String TAG_groundobject_ATTRIBUTE_type = "type";
	String TAG_groundobject_ATTRIBUTE_tree_type = "tree_type";
	String TAG_groundobject_ATTRIBUTE_x = "x";
	String TAG_groundobject_ATTRIBUTE_y = "y";

	String TAG_systemtank = "systemtank";
	String TAG_systemtank_ATTRIBUTE_x = "x";
	String TAG_systemtank_ATTRIBUTE_y = "y";
	String TAG_systemtank_ATTRIBUTE_initialDelay = "initialDelay";
	String TAG_systemtank_ATTRIBUTE_fireInterval = "fireInterval";
	String TAG_systemtank_ATTRIBUTE_fireAngle = "fireAngle";
	String TAG_systemtank_ATTRIBUTE_firePower = "firePower";
	String TAG_systemtank_ATTRIBUTE_maxBounceCount = "maxBounceCount";
	String TAG_systemtank_ATTRIBUTE_tankType = "tankType";
	String TAG_systemtank_ATTRIBUTE_sharpShooter = "sharpShooter";
	String TAG_systemtank_ATTRIBUTE_soundToPlay = "soundToPlay";

	String TAG_placeablecomponents = "placeablecomponents";

	String TAG_arrow = "arrow";
	String TAG_arrow_ATTRIBUTE_x = "x";
	String TAG_arrow_ATTRIBUTE_y = "y";
	String TAG_arrow_ATTRIBUTE_angle = "angle";

	String TAG_gravity = "gravity";
	String TAG_gravity_ATTRIBUTE_enabled = "enabled";

	/**
	 * Flag words for yes/no attributes. The shown loader compares against YES with
	 * equalsIgnoreCase, so any casing of YES means true, and every other value means false,
	 * including a missing one that defaults to NO.
	 */
	String NO = "NO";
	String YES = "YES";

}
