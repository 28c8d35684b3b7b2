/*
 * Holds the game's shared settings: ids and keys, on/off flags, numbers for physics, animation and
 * star scoring, screen texts, and the enums that name scenes, objects, walls and states. As
 * interface fields, all of them are implicitly public, static and final, so none can be reassigned
 * at run time. Those set from literals are compile-time constants, copied into each class that
 * reads them, so editing one means rebuilding those readers too. The two camera sizes are the only
 * values read from another class, and they are read when the interface is first initialized.
 */
package com.velteno.ninjathrow.android.rowgplay;

public interface Constants {

	public static String	GAMEID							= "YOUR_GAME_ID";
	public static String	GAMEKEY							= "YOUR_GAME_KEY";
	public static String	GAMESECRET						= "YOUR_GAME_SECRET";

	public static String	QUIT_MESSAGE					= "Are you sure you want to quit?";
	public static String	APP_NAME							= "Ninja Throw";

	/**
	 * Read through GameActivity.gameActivity once, when Constants is initialized, and final from
	 * then on, so later changes in the activity are not seen here.
	 */
	public static int	CAMERA_HEIGHT							= GameActivity.gameActivity.CAMERA_HEIGHT;
	public static int	CAMERA_WIDTH							= GameActivity.gameActivity.CAMERA_WIDTH;

	public static enum LevelIndex
	{
		kLoadingScene, kLevelSelectionScene, kMainMenuScene, kGroupSelectionScene, kDefault, kSettings, kCreditsScene, kNone, kQuit, kLevelCompletionScene, kGameScene, kPauseScene, kSplashScene, kLogoScene, kAboutScene
	}

	/**
	 * The three group ids are distinct, and -1 lies outside the 0 and 1 used for the bonus and
	 * training groups.
	 */
	public static int		kInitGroupId							= -1;
	public static int		kBonusGroupId							= 0;
	public static int		kTrainingGroupId						= 1;

	public static boolean	isPaidApp								= false;

	public static boolean	isGooglePlay							= true;

	public static String	adwhirlId								= "YOUR_ADWHIRL_ID";
	
	public static String	burstlyPublisherId						= "YOUR_BURSTLY_PUBLISHER_ID";
	public static String	burstlyInterstitialId					= "YOUR_BURSTLY_INTERSTITIAL_ID";
	public static String	burstlyBannerId							= "YOUR_BURSTLY_BANNER_ID";
	public static String	burstlySamplePublisherId				= "YOUR_BURSTLY_SAMPLE_PUBLISHER_ID";
	public static String	burstlySampleInterstitialId				= "YOUR_BURSTLY_SAMPLE_INTERSTITIAL_ID";
	public static String	burstlySampleBannerId					= "YOUR_BURSTLY_SAMPLE_BANNER_ID";
	
	public static int		kUnlockBonusLevel1						= 15;
	public static int		kUnlockBonusLevel2						= 32;

	public static String	REMOVE_ADS_SKU							= "com.velteno.ninjathrow.android.rowgplay.removeads";
	public static String	REMOVE_ADS_KEY							= "RemoveAdds";
	public static String	UNLOCK_LEVELS_SKU						= "com.velteno.ninjathrow.android.rowgplay.unlockall";
	public static String	UNLOCK_LEVELS_KEY						= "UnlockAllLevels";

	public static boolean	isTestAd								= false; // setting for testing
																			// and debugging


	public static String	shareText								= "I have just played # NinjaThrow# Game for #Android- its free: \nhttp://market.android.com/details?id=com.hs.game.ninjathrow\n#AndroidGame";
	public static boolean	testPurchase							= true;

	public static boolean	debugDrawEnabled						= false;

	public static float		kShurikenVelocity						= 7.0f;

	public static String	FONT_KATANF								= "Katanf.ttf";


	public static enum PlaceableComponentType
	{
		kPlaceableComponentType_Arrow, kPlaceableComponenttype_GravityMonk_Push, kPlaceableComponenttype_GravityMonk_Pull, kPlaceableComponenttype_FanMonk_Pull, kPlaceableComponenttype_FanMonk_Push
	}

	public static enum WallType
	{
		kWallType_Spring, kWallType_Glass, kWallType_Bomb, kWallType_Wood, kWallType_GrassFloor
	}

	public static enum WallShape
	{
		kWallShape_Line, kWallShape_Rectangle, kWallShape_Circle, kWallShape_Fan, kWallShape_Triangle
	};

	public static enum SakuraTreeType
	{
		kSakuraTreeType_Full, kSakuraTreeType_Right, kSakuraTreeType_Left
	};

	public static enum GroundObjectType
	{
		kGroundObjectType_PodPlant, kGroundObjectType_MysticalCreature, kGroundObjectType_ShakuraTree
	};

	public static enum FlyingObjectType
	{
		kFlyingObjectType_Bird, kFlyingObjectType_Butterfly
	};

	public static enum TiledWallEdgeType
	{
		kWallBase, kWallTopSupport, kWallTop
	}

	public static int		kMenuItemsFrameCount					= 9;
	public static int		kCharPokeAnim2FrameCount				= 13;
	public static int		kCharPokeAnim1FrameCount				= 15;
	public static int		kCharBasicFrameCount					= 16;
	public static int		kCharJumpFrameCount						= 9;
	public static int		kCharSmileFrameCount					= 12;


	public static int		PLAYER_TANK_TAG							= 1;
	public static String	SOUND_TEXT_ON							= "SOUND ON ";
	public static String	SOUND_TEXT_OFF							= "SOUND OFF ";
	public static String	MUSIC_TEXT_ON							= "MUSIC ON ";
	public static String	MUSIC_TEXT_OFF							= "MUSIC OFF ";

	public static enum ObjectType
	{
		WEAPON, BOUNDRY_WALL, POD_PLANT, SHAKURA_TREE, FLYING_BIRD, CRATE, BARREL, ARROW, NINJAWALL, NINJAFLOOR, 

		GRAVITY_MONK, FAN_MONK, GONG_TARGET, BOUNDARY
	}

	public static enum WallMovementType
	{
		kWallMoveType_Linear, kWallMoveType_Rectangle
	};

	public static enum CannonState
	{
		kCannonState_InAction, kCannonState_Transporting, kCannonState_Transported, kCannonState_Resting
	};

	/**
	 * Picks the frame set in HSAnimatedSprite: flag uses 11 frames, sword 9 and bridge 15, and
	 * only flag and sword also get a static base sprite.
	 */
	public static enum AnimatedSpriteType
	{
		kFlag, kBridge, kSword
	}

	/**
	 * Chooses how a SakuraFlower falls: kContinuous loops the drop from its start height, while
	 * kOnce drops once and then removes the flower.
	 */
	public static enum AnimType
	{
		kOnce, kContinuous
	}

	/**
	 * The three-star value is the higher of the two, 95 against 90.
	 */
	public static int		kThreeStarPercentage						= 95;
	public static int		kTwoStarPercentage						= 90;
	public static int		rotateLeverBy							= 20;


}
