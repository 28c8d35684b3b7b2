package com.hs.android.games.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.GroupData;
import com.hs.android.games.ninjathrow.data.LevelData;
import com.hs.android.games.ninjathrow.data.MenuLevelData;
import com.hs.android.games.ninjathrow.scene.GroupSelectionScene;
import com.hs.android.games.ninjathrow.scene.LevelSelectionScene;
import com.hs.android.games.ninjathrow.scene.SettingScene;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.model.Transaction;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.SAXUtils;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

/**
 * Game centric utility class
 * 
 */
public class Utility {

	/** Activity instance */
	public static GameActivity activity = GameActivity.gameActivity;

	/** flag reflecting if the sound should be played */
	protected static boolean shouldPlaySound;

	/** flag reflecting if the music should be played */
	protected static boolean shouldPlayMusic;

	/** Key to store music preference */
	protected static String MUSIC_KEY = "music";

	/** Key to store sound preference */
	protected static String SOUND_KEY = "sound";

	/** Key to store scores */
	protected static String SCORE_KEY = "scores";

	/** Key to store user unlock group data */
	protected static String GROUP_KEY = "group_";
	/**
	 * Mantains a list of all the groups of levels and their status for the game
	 */
	static ArrayList<GroupData> groupsDataList;

	/** Key to store time for the game play */
	protected static String TIME_KEY = "totalplaytime";

	protected static String LAST_GROUP_KEY = "lastplayedgroup";
	protected static String LAST_LEVEL_KEY = "lastlevel";

	/** Key to store last play date */
	protected static String LAST_PLAY_DATE_KEY = "lastplaydate";
	/**
	 * Key to store duration in milliseconds of a current last day(last play
	 * date)
	 */
	protected static String DAY_PLAY_DURATION_KEY = "dayplayduration";

	/**
	 * Key prefix to store the number of unsed weapons per level
	 */
	protected static String UNUSED_WEAPONS_KEY = "unusedweapons";

	/*
	 * Key to store the retry count
	 */
	protected static String TRY_COUNT_KEY = "trycount";

	/*
	 * Key to store unlocked achievements
	 */
	protected static String UNLOCKED_ACH_COUNT_KEY = "unlocked_achievement";

	public static String REMOVE_ADDS = "remove_ads";

	public static String SKIP_LEVELS = "skip_level_enabled";

	public static String TEST_SKIP_LEVELS = "test_skip_levels";

	public static String TEST_REMOVE_ADDS = "test_remove_ads";

	/** Current Purchase transaction state */
	static String currentPurchase;
	/** Name of the current user's preferences */
	private static String currentUser;
	/** Stored keys by transaction request id */
	public static Map<String, String> requestIds = new HashMap<String, String>();

	private static SharedPreferences scorePreferences;
	private static SharedPreferences settingsPreferences;
	static Editor prefrenceEditor;

	/**
	 * Level and star data are recomputed from preferences on every call. Only the asset-loaded
	 * structure is cached.
	 */
	public static ArrayList<GroupData> getGroupsDataList() {
		if (groupsDataList == null) {
			groupsDataList = loadGroupsData();
		}

		// Cross check All scores
		for (GroupData groupData : groupsDataList) {
			fillLevelsData(groupData);
			getStarsForGroup(groupData);
		}

		return groupsDataList;
	}

	public static void fillLevelsData(GroupData groupData) {
		// reset score before any calculation
		groupData.setScore(0);
		groupData.setUnusedWeapons(0);

		ArrayList<MenuLevelData> menuLevels = groupData.getMenuLevelArrayList();

		boolean previousLevelHasScore = false;

		for (MenuLevelData menuLevelData : menuLevels) {

			LevelData levelData = new LevelData();

			levelData.setGroupId(groupData.getGroupId());
			levelData.setLevelId(menuLevels.indexOf(menuLevelData));

			// A level's open state comes only from stored scores and the skip flag. A level in
			// group 0 is open only once it has a stored score, even when level skipping is
			// enabled.
			boolean levelHasScore = levelHasScore(levelData);

			/*
			 * A level is open when it has a score or level skipping is
			 * enabled; levels of group 0 are only open once they have a score.
			 */

			if ((levelHasScore || isSkipLevelEnabled())
					&& !(groupData.getGroupId() == 0 && !levelHasScore)) {

				menuLevelData.setLevelBestScore(getLevelBestScore(levelData));
				menuLevelData.setUnusedWeapons(getUnusedWeapons(levelData));

				menuLevelData.setUnlocked(true);

				if (menuLevelData.getLevelBestScore() > 0) {
					menuLevelData.setLevelPlayed(true);
					previousLevelHasScore = true;
				} else if (isSkipLevelEnabled()) {
					previousLevelHasScore = true;
				} else {
					previousLevelHasScore = false;
				}

			} else {
				menuLevelData.setLevelPlayed(false);

				// A level with no score is still unlocked when the level before it ended with a
				// positive score or was open under level skipping. Group 0 never unlocks a level
				// this way.
				if (previousLevelHasScore && groupData.getGroupId() != 0) {
					menuLevelData.setUnlocked(true);
				} else {
					menuLevelData.setUnlocked(false);
				}

				previousLevelHasScore = false;
			}
			
			// The first level of an unlocked group is always open, whatever its stored score.
			if (isGroupUnlocked(groupData.getGroupId()) && menuLevels.indexOf(menuLevelData) == 0) {
				menuLevelData.setUnlocked(true);
			}

			// Group totals add up the values held on each MenuLevelData, locked levels included.
			// Locked levels are not refreshed here, so they add whatever they already held.
			int groupScore = groupData.getScore()
					+ menuLevelData.getLevelBestScore();
			int unusedWeapons = groupData.getUnusedWeapons()
					+ menuLevelData.getUnusedWeapons();
			groupData.setScore(groupScore);
			groupData.setUnusedWeapons(unusedWeapons);
		}

		groupData.setUnlocked(isGroupUnlocked(groupData.getGroupId()));
	}

	/**
	 * Indicates that whether group is unlocked or not
	 * 
	 * @param groupId
	 *            Group id
	 * @return boolean indicating that group is unlocked or not
	 */
	public static boolean isGroupUnlocked(int groupId) {
		boolean groupAccess = true;

		// Group 1 is always unlocked. With level skipping enabled, every group except 0 is
		// unlocked. Group 0, and any other group without skipping, needs its stored "group_<id>"
		// flag.
		if ((groupId != 1 && !isSkipLevelEnabled()) || groupId == 0) {
			SharedPreferences sharedPrefrences = Utility
					.getScorePreferences();
			String key = GROUP_KEY + groupId;
			groupAccess = sharedPrefrences.getBoolean(key, false);
		}

		return groupAccess;

	}

	/**
	 * Unlock the requested group
	 * 
	 * @param groupId
	 *            Group ID
	 */
	public static void unlockGroup(int groupId) {
		String key = GROUP_KEY + groupId;
		Editor editor = Utility.getScorePreferences().edit();
		editor.putBoolean(key, true);
		editor.commit();
	}

	/**
	 * Play Music on the passed Music object if music setting is on
	 * 
	 * @param music
	 *            Music object to play
	 */
	public static void playMusic(Music music) {
		SharedPreferences sharedPrefrences = Utility.getSettingsPreferences();
		shouldPlayMusic = sharedPrefrences.getBoolean(MUSIC_KEY, true);
		if (shouldPlayMusic) {
			music.play();
		}
	}

	/**
	 * Gets the music preference saved in settings
	 * 
	 * @return True is music is enabled
	 */
	public static boolean getMusicPreference() {
		SharedPreferences sharedPrefrences = Utility.getSettingsPreferences();
		shouldPlayMusic = sharedPrefrences.getBoolean(MUSIC_KEY, true);
		return shouldPlayMusic;
	}

	/**
	 * Save the music preference
	 * 
	 * @param option
	 *            settings music option
	 */
	public static void setMusicPreference(Boolean option) {
		SharedPreferences sharedPrefrences = Utility.getSettingsPreferences();
		Editor editor = sharedPrefrences.edit();
		editor.putBoolean(MUSIC_KEY, option);
		editor.commit();
	}

	/**
	 * Play Sound on the passed Sound object if sound setting is on
	 * 
	 * @param sound
	 *            Sound object to play
	 */
	public static void playSound(Sound sound) {
		SharedPreferences sharedPrefrences = Utility.getSettingsPreferences();
		shouldPlaySound = sharedPrefrences.getBoolean(SOUND_KEY, true);
		if (shouldPlaySound) {
			sound.play();
		}
	}

	/**
	 * Gets the sound preference saved in settings
	 * 
	 * @return True is sound is enabled
	 */
	public static boolean getSoundPreference() {
		SharedPreferences sharedPrefrences = Utility.getSettingsPreferences();
		shouldPlaySound = sharedPrefrences.getBoolean(SOUND_KEY, true);
		return shouldPlaySound;
	}

	/**
	 * Save the sound preference
	 * 
	 * @param option
	 *            settings sound option
	 */
	public static void setSoundPreference(Boolean option) {
		SharedPreferences sharedPrefrences = Utility.getSettingsPreferences();
		Editor editor = sharedPrefrences.edit();
		editor.putBoolean(SOUND_KEY, option);
		editor.commit();
	}

	/**
	 * Pauses the passed Music object
	 * 
	 * @param music
	 *            Music object to pause
	 */
	public static void pauseMusic(Music music) {
		music.pause();
	}

	/**
	 * Loads the list of level groups and their information
	 * 
	 * @return The list of group and level information
	 */
	private static ArrayList<GroupData> loadGroupsData() {

		LevelLoader groupsDataLoader = new LevelLoader();

		groupsDataLoader.setAssetBasePath("level/");

		final ArrayList<GroupData> gDataList = new ArrayList<>();

		groupsDataLoader.registerEntityLoader("groups", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(final String pEntityName,
					final Attributes pAttributes) {
				// The root element builds nothing. It is registered so the loader handles the tag.
				return null;
			}
		});

		groupsDataLoader.registerEntityLoader("group", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(final String pEntityName,
					final Attributes pAttributes) {
				GroupData groupData = new GroupData();

				groupData.setName(SAXUtils.getAttributeOrThrow(pAttributes,
						"name"));
				groupData.setGroupId(SAXUtils.getIntAttributeOrThrow(
						pAttributes, "id"));
				groupData.setMenuXml(SAXUtils.getAttributeOrThrow(pAttributes,
						"xmlfile"));
				groupData.setLeaderboardId(SAXUtils.getAttributeOrThrow(
						pAttributes, "leaderboardId"));
				groupData.setStarsRequiredToUnlock(SAXUtils
						.getIntAttributeOrThrow(pAttributes,
								"starsrequiredtounlock"));
				groupData.setGroupSceneImage(SAXUtils.getAttributeOrThrow(
						pAttributes, "groupsceneimage"));
				groupData.setBgImage(SAXUtils.getAttributeOrThrow(pAttributes,
						"bgimage"));

				loadGroupMenuData(groupData);

				// Each level can earn at most 3 stars, so a group of 12 levels has 36 maximum
				// stars.
				groupData.setTotalLevels(groupData.getMenuLevelArrayList()
						.size());
				groupData
						.setMaxStars(groupData.getMenuLevelArrayList().size() * 3);

				gDataList.add(groupData);

				return null;
			}
		});

		try {
			// On IOException the error is only logged, and the empty or partial list is returned.
			// getGroupsDataList then caches that list until resetGameData.
			groupsDataLoader.loadLevelFromAsset(activity.getBaseContext()
					.getAssets(), "groupdata.xml");
		} catch (final IOException e) {
			Debug.e(e);
		}

		return gDataList;
	}

	/**
	 * Load the levels info for a particular group from the xml files
	 * 
	 * @param groupData
	 *            GroupData model object
	 */
	private static void loadGroupMenuData(final GroupData groupData) {

		LevelLoader menuLevelLoader = new LevelLoader();

		String groupToLoad;

		// Large devices read from "level_HD/" with a "~iPad.xml" suffix. A menuXml of "group1"
		// loads "group1~iPad.xml" there, or "group1.xml" from "level/" otherwise.
		if (GameActivity.isLargeDeivice) {
			menuLevelLoader.setAssetBasePath("level_HD/");
			groupToLoad = groupData.getMenuXml() + "~iPad.xml";
		} else {
			menuLevelLoader.setAssetBasePath("level/");
			groupToLoad = groupData.getMenuXml() + ".xml";
		}

		menuLevelLoader.registerEntityLoader("levelsmenu", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(final String pEntityName,
					final Attributes pAttributes) {
				// The root element builds nothing. It is registered so the loader handles the tag.
				return null;
			}
		});

		menuLevelLoader.registerEntityLoader("level", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(final String pEntityName,
					final Attributes pAttributes) {
				MenuLevelData menuLevelData = new MenuLevelData();

				menuLevelData.setDesignerScore(SAXUtils.getIntAttributeOrThrow(
						pAttributes, "designerscore"));
				menuLevelData.setLevelXmlFile(SAXUtils.getAttributeOrThrow(
						pAttributes, "xmlfile"));

				// Levels are added in file order, and that position becomes the level id used in
				// preference keys.
				groupData.getMenuLevelArrayList().add(menuLevelData);

				return null;
			}
		});

		try {
			menuLevelLoader.loadLevelFromAsset(activity.getBaseContext()
					.getAssets(), groupToLoad);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Checks if user has played this level at least once.
	 * 
	 * @param levelData
	 *            Group levels information
	 * @return Is played?
	 */
	public static boolean levelHasScore(LevelData levelData) {
		String levelKey = "" + levelData.getGroupId() + "_"
				+ levelData.getLevelId();
		SharedPreferences sharedPrefrences = Utility.getScorePreferences();
		// 9999 is the "no score stored" marker, so a stored score of exactly 9999 would read as
		// unplayed.
		int levelScore = sharedPrefrences.getInt(levelKey, 9999);
		return (levelScore == 9999 ? false : true);
	}

	/**
	 * Gets user last score according to level detials provided
	 * 
	 * @param levelData
	 *            level detalis (its id and group id)
	 * @return the current scor eof the user for that level
	 */
	public static int getLevelBestScore(LevelData levelData) {
		String levelKey = "" + levelData.getGroupId() + "_"
				+ levelData.getLevelId();
		SharedPreferences sharedPrefrences = Utility.getScorePreferences();
		int lastScore = sharedPrefrences.getInt(levelKey, 0);
		return lastScore;
	}

	/**
	 * Sets user current score for provided level detials
	 * 
	 * @param levelData
	 *            level detalis (its id and group id)
	 * @param currentScore
	 *            current score of user for that level
	 */
	public static void setLevelBestScore(LevelData levelData, int currentScore) {
		String levelKey = "" + levelData.getGroupId() + "_"
				+ levelData.getLevelId();
		SharedPreferences sharedPrefrences = Utility.getScorePreferences();
		int lastScore = sharedPrefrences.getInt(levelKey, 0);

		// This keeps the best score. A stored 0, or no stored value, is replaced by any new score,
		// even a lower or zero one.
		if (currentScore > lastScore) {
			Editor editor = Utility.getScorePreferences().edit();
			editor.putInt(levelKey, currentScore);
			editor.commit();
		} else if (lastScore == 0) {
			// Writing here when nothing is stored also creates the key, so levelHasScore becomes
			// true even for a score of 0.
			Editor editor = Utility.getScorePreferences().edit();
			editor.putInt(levelKey, currentScore);
			editor.commit();
		}
	}

	/**
	 * Gets user unused weapons on last try according to level details provided
	 * 
	 * @param levelData
	 *            level detalis (its id and group id)
	 * @return user last number of unused weapons
	 */
	public static int getUnusedWeapons(LevelData levelData) {
		String levelKey = UNUSED_WEAPONS_KEY + levelData.getGroupId() + "_"
				+ levelData.getLevelId();
		SharedPreferences sharedPrefrences = Utility.getScorePreferences();
		int lastScore = sharedPrefrences.getInt(levelKey, 0);
		return lastScore;
	}

	/**
	 * Sets user last unused weapons on last try according to level details
	 * provided
	 * 
	 * @param levelData
	 *            level detalis (its id and group id)
	 */
	public static void setUnusedWeapons(LevelData levelData, int unusedWeapons) {
		String levelKey = UNUSED_WEAPONS_KEY + levelData.getGroupId() + "_"
				+ levelData.getLevelId();
		Editor editor = Utility.getScorePreferences().edit();
		editor.putInt(levelKey, unusedWeapons);
		editor.commit();
	}

	/**
	 * Clears all game preferences
	 */
	public static void resetGameData() {

		// reset entire group data object as well as scores
		if (groupsDataList != null) {
			// Dropping the cache forces a reload from assets on the next getGroupsDataList call.
			groupsDataList.clear();
			groupsDataList = null;
		}

		SharedPreferences sharedPrefrences = Utility.getScorePreferences();
		Editor editor = sharedPrefrences.edit();
		// Only score preferences are cleared. Sound, music and purchase flags live in settings
		// preferences and survive a reset.
		editor.clear();
		editor.commit();
	}

	public static void setLastGroupPlayed(int groupIndex) {
		Editor editor = Utility.getScorePreferences().edit();
		editor.putInt(LAST_GROUP_KEY, groupIndex);
		editor.commit();
	}

	public static int getLastGroupPlayed() {
		// -1 means no group has been stored yet.
		return getScorePreferences().getInt(LAST_GROUP_KEY, -1);
	}

	public static void setLastLevelPlayed(int groupId, int levelIndex) {
		Editor editor = Utility.getScorePreferences().edit();
		editor.putInt(LAST_LEVEL_KEY + groupId, levelIndex);
		editor.commit();
	}

	public static int getLastLevelPlayed(int groupId) {
		// 0 means no level has been stored for this group.
		return getScorePreferences().getInt(LAST_LEVEL_KEY + groupId, 0);
	}

	public static void setTotalTimePlay(long time) {
		Editor editor = Utility.getScorePreferences().edit();

		editor.putLong(TIME_KEY, time);
		editor.commit();
	}

	public static long getTotalTimePlay() {
		return getScorePreferences().getLong(TIME_KEY, 0);
	}

	/**
	 * Calculates the stars for the group
	 * 
	 * @param groupData
	 *            GroupData model object
	 * @return The stars for the group
	 */
	public static int getStarsForGroup(GroupData groupData) {
		int totalStarsAchieved = 0;
		int totalLevelPlayed = 0;

		ArrayList<MenuLevelData> menuLevelDataList = groupData
				.getMenuLevelArrayList();

		for (MenuLevelData item : menuLevelDataList) {
			LevelData levelData = new LevelData(groupData.getGroupId(),
					menuLevelDataList.indexOf(item));
			boolean levelHasScores = Utility.levelHasScore(levelData);
			if (levelHasScores) {
				totalLevelPlayed++;
				int lBestScore = Utility.getLevelBestScore(levelData);
				int levelDesignerScore = item.getDesignerScore();
				float starRating = Utility.getStars(lBestScore,
						levelDesignerScore);
				item.setStarRating(starRating);

				if (item.getLevelBestScore() > 0) {
					item.setLevelPlayed(true);
				}

				// The stored stars come from getStars, so the rating is a whole number from 0 to
				// 3.
				totalStarsAchieved += item.getStarRating();
			}
		}

		groupData.setStarsAchieved(totalStarsAchieved);

		// This avoids dividing by zero. When no level has a score, the group's star rating keeps
		// its previous value.
		if (totalLevelPlayed != 0) {
			float averageStarRating = (float) totalStarsAchieved
					/ totalLevelPlayed;
			groupData.setStarRating(averageStarRating);
		}

		return groupData.getStarsAchieved();

	}

	/**
	 * Calculate total achieved stars
	 * 
	 * @return Total star achieved for each group
	 */
	public static int getTotalStars() {
		int totalStars = 0;

		ArrayList<GroupData> groupDataSet = getGroupsDataList();

		for (GroupData item : groupDataSet) {
			totalStars += item.getStarsAchieved();
		}

		return totalStars;
	}

	/**
	 * Calculates the stars for the level according to its score
	 * 
	 * @param levelScore
	 *            Score for level
	 * @param designerScore
	 *            Final Deginer score for level
	 * @return Number of stars according to the score
	 */
	public static int getStars(int levelScore, int designerScore) {
		int stars = 0;

		// Integer division sets the thresholds. With a designer score of 1000, scores above 950
		// earn 3 stars, above 900 earn 2, and any positive score earns 1; 0 or less earns 0.
		if (levelScore > ((designerScore * Constants.kThreeStarPercentage) / 100)) {
			stars = 3;
		} else if (levelScore > ((designerScore * Constants.kTwoStarPercentage) / 100)) {
			stars = 2;
		} else if (levelScore > 0) {
			stars = 1;
		}

		return stars;
	}

	/**
	 * Converts iphone y coordinate to android y coordinate
	 * 
	 * @param y
	 *            y coordinate of ipone coordinate system
	 * @return float androids y coordinate
	 */
	public static float convertYCordinateFromIPhoneToAndroid(float y) {
		// This flips the axis. An input of 0 maps to CAMERA_HEIGHT, and an input of CAMERA_HEIGHT
		// maps to 0.
		return (Constants.CAMERA_HEIGHT - y);
	}

	/**
	 * Converts iphone y coordinate to android y coordinate
	 * 
	 * @param y
	 *            y coordinate of iphone coordinate system
	 * @param isRelative
	 *            if this is a height then only *-1
	 * @return float androids y coordinate
	 */
	public static float convertYCordinateFromIPhoneToAndroid(float y,
			boolean isRelative) {
		float res = 0;
		if (!isRelative) {
			res = (Constants.CAMERA_HEIGHT - y);
		} else {
			// Relative values such as heights only change sign and are not shifted by the camera
			// height.
			res = -y;
		}

		return res;
	}

	/**
	 * Determines whether the specified network is reachable.
	 * 
	 * @param context
	 *            the context
	 * 
	 * @return true, if successful
	 */
	public static boolean isNetworkReachable(Context context) {
		ConnectivityManager conMan = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMan.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, which is treated as
		// unreachable.
		return activeNetwork != null && activeNetwork.isConnected();
	}

	public static int unlockAchievementAndSubmitScoreForGroupWithMenuData(
			GroupData groupData) {

		int stars = 0;
		int groupId = groupData.getGroupId();
		stars = groupData.getStarsAchieved();

		int levelToUnlock = 0;

		if (!(groupId == 0 || groupId == 1)) {
			// These are fixed star thresholds for groups 2 and up. For group 3, 32 or more stars
			// gives 3 and 15 to 31 stars gives 2. Groups 0 and 1 always return 0.
			if (stars >= Constants.kUnlockBonusLevel2) {
				levelToUnlock = ((groupId - 2) * 2) + 1;
			} else if (stars >= Constants.kUnlockBonusLevel1) {
				levelToUnlock = ((groupId - 2) * 2) + 0;
			}
		}

		return levelToUnlock;

	}

	/**
	 * Storing a 0 score marks the level as having a score, which opens it in fillLevelsData. An
	 * existing score is left unchanged.
	 */
	public static void unlockGroupLevel(int groupId, int levelId) {
		LevelData levelData = new LevelData(groupId, levelId);
		if (!Utility.levelHasScore(levelData)) {
			Utility.setLevelBestScore(levelData, 0);
		}
	}

	public static int getTotalScore() {
		int totalGlobalScore = 0;

		// This reads the cached list without loading it, so getGroupsDataList must have run first.
		// The totals are those from the last fillLevelsData pass.
		for (GroupData groupData : groupsDataList) {
			totalGlobalScore += groupData.getScore();
		}

		return totalGlobalScore;

	}

	/**
	 * Check if it is the current game play day or some other day
	 * 
	 * @return true if it is the same day as the last play date, false
	 *         otherwise
	 */
	public static boolean playingAgain() {

		// get the date now
		Calendar currentDate = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateNow = formatter.format(currentDate.getTime());

		boolean isSameDay = true;

		// Check last play date, if not same day then update
		if (!dateNow.equalsIgnoreCase(getLastPlayDate())) {
			isSameDay = false;
			setLastPlayDate(dateNow);
		}

		return isSameDay;
	}

	/**
	 * Save new date when a game session is played
	 * 
	 * @param date
	 *            New date to save
	 */
	public static void setLastPlayDate(String date) {
		Editor editor = Utility.getScorePreferences().edit();
		editor.putString(LAST_PLAY_DATE_KEY, date);
		editor.commit();
	}

	/**
	 * @return Last date when the game session was saved
	 */
	public static String getLastPlayDate() {
		return getScorePreferences().getString(LAST_PLAY_DATE_KEY, "2011-11-08");
	}

	/**
	 * @return the duration in milliseconds of a current day(from last
	 *         lastPlayedDate)
	 */
	public static long getDayPlayDuration() {
		return getScorePreferences().getLong(DAY_PLAY_DURATION_KEY, 0);
	}

	/**
	 * Save the duration of current session
	 * 
	 * @param duration
	 *            in milliseconds
	 */
	public static void setDayPlayDuration(long duration) {
		long totalDayDuration = duration;
		// If same day duration, then add recent duration with total otherwise
		// save new duration
		if (playingAgain()) {
			totalDayDuration += getDayPlayDuration();
		}

		Editor editor = Utility.getScorePreferences().edit();

		editor.putLong(DAY_PLAY_DURATION_KEY, totalDayDuration);
		editor.commit();
	}

	/**
	 * Save the current retry count
	 * 
	 * @param tryCount
	 *            user retry count on level
	 */
	public static void setTryCount(int tryCount) {
		Editor editor = Utility.getScorePreferences().edit();
		editor.putInt(TRY_COUNT_KEY, tryCount);
		editor.commit();
	}

	/**
	 * @return user current try count on level
	 */
	public static int getTryCount() {
		return getScorePreferences().getInt(TRY_COUNT_KEY, 0);
	}

	/**
	 * Save the current unlocked achievements count
	 * 
	 * @param tryCount
	 *            unlocked achievements count
	 */
	public static void setUnlockedAchvCount(int tryCount) {
		Editor editor = Utility.getScorePreferences().edit();
		editor.putInt(UNLOCKED_ACH_COUNT_KEY, tryCount);
		editor.commit();
	}

	/**
	 * @return user current unlocketd achievements count
	 */
	public static int getUnlockedAchvCount() {
		return getScorePreferences().getInt(UNLOCKED_ACH_COUNT_KEY, 0);
	}

	/**
	 * Add new atlas in atlas list
	 * 
	 * @param atlasList
	 *            ArrayList of the BitmapTextureAtlas
	 * @param textAtlases
	 *            new Atlases to be added in list
	 */
	public static void addAtlasesToList(
			ArrayList<BitmapTextureAtlas> atlasList,
			BitmapTextureAtlas... textAtlases) {

		for (BitmapTextureAtlas textAtlas : textAtlases) {
			atlasList.add(textAtlas);
		}
	}

	/**
	 * Load all BitmapTextureAtals in a sequence
	 * 
	 * @param textAtlases
	 *            atlas to be loaded
	 */
	public static void loadBitmapTextureAtlases(
			BitmapTextureAtlas... textAtlases) {

		for (BitmapTextureAtlas textAtlas : textAtlases) {
			textAtlas.load();
		}
	}

	/**
	 * Add sprite in list
	 * 
	 * @param spriteList
	 *            List of sprites
	 * @param sprites
	 *            sprites to be added
	 */
	public static void addSpritesToList(ArrayList<Sprite> spriteList,
			Sprite... sprites) {

		for (Sprite sprite : sprites) {
			spriteList.add(sprite);
		}
	}

	/**
	 * @return the scorePreferences
	 */
	public static SharedPreferences getScorePreferences() {
		// This is null until setScorePreferences is called, and every score and progress method
		// reads through it.
		return scorePreferences;
	}

	/**
	 * @param scorePreferences
	 *            the scorePreferences to set
	 */
	public static void setScorePreferences(SharedPreferences scorePreferences) {
		Utility.scorePreferences = scorePreferences;
	}

	/**
	 * @return the settingsPreferences
	 */
	public static SharedPreferences getSettingsPreferences() {
		// This is null until setSettingsPreferences is called, and sound, music and purchase flags
		// read through it.
		return settingsPreferences;
	}

	/**
	 * @param settingsPreferences
	 *            the settingsPreferences to set
	 */
	public static void setSettingsPreferences(
			SharedPreferences settingsPreferences) {
		Utility.settingsPreferences = settingsPreferences;
	}

	/**
	 * Load the Texture region library from the Texture pack
	 * 
	 * @param textRegId
	 *            Id of the Texture region
	 * @param imageTexturePack
	 *            Texture pack to load texture region from
	 * @return Loaded texture region
	 */
	public static ITextureRegion getTexRegFromTexPack(final int textRegId,
			TexturePack imageTexturePack) {

		TexturePackTextureRegionLibrary imageTexPackRegLib = imageTexturePack
				.getTexturePackTextureRegionLibrary();

		// The region is looked up by numeric id in the pack's region library.
		return imageTexPackRegLib.get(textRegId);

	}

	/**
	 * Load the Texture region library from the Texture pack
	 * 
	 * @param textReg
	 *            Name of the Texture region
	 * @param imageTexturePack
	 *            Texture pack to load texture region from
	 * @return Loaded texture region
	 */
	public static ITextureRegion getTexRegFromTexPack(String textReg,
			TexturePack imageTexturePack) {

		TexturePackTextureRegionLibrary imageTexPackRegLib = imageTexturePack
				.getTexturePackTextureRegionLibrary();

		return imageTexPackRegLib.get(textReg);

	}

	/**
	 * Load the Texture region library from the Texture pack in a sprite
	 * 
	 * @param textRegId
	 *            Id of the Texture region
	 * @param imageTexturePack
	 *            Texture pack to load texture region from
	 * @return Sprite with the loaded texture region
	 */
	public static Sprite getSpriteFromTexPack(final int textRegId,
			TexturePack imageTexturePack) {

		TexturePackTextureRegionLibrary imageTexPackRegLib = imageTexturePack
				.getTexturePackTextureRegionLibrary();

		// The sprite is placed at 0,0; callers position it afterwards.
		Sprite sprite = new Sprite(0, 0, imageTexPackRegLib.get(textRegId),
				GameActivity.gameActivity.getVertexBufferObjectManager());

		return sprite;

	}

	/**
	 * Load the Texture region library from the Texture pack in a sprite
	 * 
	 * @param textReg
	 *            Name of the Texture region
	 * @param imageTexturePack
	 *            Texture pack to load texture region from
	 * @return Sprite with the loaded texture region
	 */
	public static Sprite getSpriteFromTexPack(final String textReg,
			TexturePack imageTexturePack) {

		TexturePackTextureRegionLibrary imageTexPackRegLib = imageTexturePack
				.getTexturePackTextureRegionLibrary();

		Sprite sprite = new Sprite(0, 0, imageTexPackRegLib.get(textReg),
				GameActivity.gameActivity.getVertexBufferObjectManager());

		return sprite;

	}

	/**
	 * Start the purchase of item
	 * 
	 * @param context
	 *            Activity context
	 * @param mSku
	 *            sku of item
	 */
	public static void startPurchase(Context context, String mSku) {
		// The third argument is passed straight to BillingController.
		BillingController.requestPurchase(context, mSku, true);

	}

	public static void restorePurchase(Context context) {

		// Restore purchased items if not restored yet
		if (!activity.mBillingObserver.isTransactionsRestored()) {
			// Billing calls are posted to the UI thread. A restore is requested only while the
			// observer reports transactions as not yet restored.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					BillingController.setDebug(true);
					BillingController.restoreTransactions(activity);
				}
			});
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});
		}
	}

	/**
	 * Check for owned items
	 */
	public static void updateOwnedItems() {
		List<Transaction> transactions = BillingController
				.getTransactions(activity);

		for (Transaction t : transactions) {
			// Only purchased transactions are applied. Product ids are compared without regard to
			// case.
			if (t.purchaseState == Transaction.PurchaseState.PURCHASED) {
				if (t.productId
						.equalsIgnoreCase("com.velteno.ninjathrow.android.rowgplay.removeads")) {
					Utility.setAdsFreeVersion(true);
					if (SettingScene.settingScene != null) {
						// A new scene is built from the current one to reload its resources with
						// the ads flag applied.
						SettingScene SS = new SettingScene(
								SettingScene.settingScene);
						SS.LoadResources(false);
					}
				} else if (t.productId
						.equalsIgnoreCase("com.velteno.ninjathrow.android.rowgplay.unlockall")) {
					Utility.showLocksFreeVersion();
				}

			}
		}
	}

	/**
	 * Enables level skipping and reloads the visible selection scene
	 */
	public static void showLocksFreeVersion() {
		// The flag is stored before the scenes are rebuilt so that the reloaded scene reads the
		// new value.
		Utility.setSkipLevelEnable(true);
		// Only one scene is reloaded; the group selection scene is checked first.
		if (GroupSelectionScene.groupSelectionScene != null) {
			GroupSelectionScene group = new GroupSelectionScene(
					GroupSelectionScene.groupSelectionScene);
			group.LoadResources(false);
		} else if (LevelSelectionScene.levelSelectionScene != null) {
			GroupData gData = LevelSelectionScene.levelSelectionScene.gData;
			LevelSelectionScene lDataScene = new LevelSelectionScene(gData,
					LevelSelectionScene.levelSelectionScene);
			lDataScene.LoadResources(false);
		}
	}

	/**
	 * Sets Adds free version if item is purchased
	 */
	private static void setAdsFreeVersion(boolean isEnabled) {
		// Purchase flags are kept in settings preferences so that resetGameData does not remove
		// them.
		Editor editor = settingsPreferences.edit();
		editor.putBoolean(REMOVE_ADDS, isEnabled);
		editor.commit();
	}

	/**
	 * @return Boolean indicating to show or hide adds feature status.
	 */
	public static boolean isAdsFreeVersion() {
		return settingsPreferences.getBoolean(REMOVE_ADDS, false);
	}

	/**
	 * Sets level skip and lcoks free version if item is purchased
	 */
	private static void setSkipLevelEnable(boolean isEnabled) {
		Editor editor = settingsPreferences.edit();
		editor.putBoolean(SKIP_LEVELS, isEnabled);
		editor.commit();
	}

	/**
	 * @return Boolean indicating whether level skipping is enabled
	 */
	public static boolean isSkipLevelEnabled() {
		return settingsPreferences.getBoolean(SKIP_LEVELS, false);
	}

	/**
	 * @return Current purchase trasaction type
	 */
	public static String getCurrentPurchase() {
		return currentPurchase;
	}

	/**
	 * @param currentPurchase
	 *            Current purchase trasaction type to set
	 */
	public static void setCurrentPurchase(String currentPurchase) {
		Utility.currentPurchase = currentPurchase;
	}

	public static SharedPreferences getSharedPreferencesForCurrentUser() {
		// Mode 0 is Context.MODE_PRIVATE. The file name is whatever setCurrentUser last stored.
		SharedPreferences settings = activity.getSharedPreferences(
				currentUser, 0);
		return settings;
	}

	public static String getCurrentUser() {
		return currentUser;
	}

	public static void setCurrentUser(String currentUser) {
		Utility.currentUser = currentUser;
	}

	/**
	 * Save the key for a request id
	 * 
	 * @param requestId
	 *            transaction request id
	 * @param key
	 *            key stored for the request
	 */
	public static void storeRequestId(String requestId, String key) {
		// A repeated request id replaces the key stored before it.
		Utility.requestIds.put(requestId, key);
	}

	/**
	 * Checks for the criteria set to display the ad
	 * 
	 * @return boolean indicating to disply the add or look for other criteria
	 */
	public static boolean shouldDisplayAds() {
		long currentTime = System.currentTimeMillis();
		// The elapsed time is cut down to whole minutes. 179999 ms gives 2 and no ad; 180000 ms
		// gives 3 and allows one. The result is also written to activity.adEnabled.
		if ((((currentTime - activity.prevAdTime) / 1000) / 60) >= 3) {
			activity.adEnabled = true;
		} else {
			activity.adEnabled = false;
		}
		return activity.adEnabled;
	}

	/**
	 * Loads the Bitmap fonts in a sequence
	 * 
	 * @param fonts
	 *            Bitmap fonts
	 */
	public static void loadBitmapFonts(BitmapFont... fonts) {
		for (BitmapFont bitmapFonts : fonts) {
			bitmapFonts.load();
		}
	}
	
	/**
	 * Unloads the Bitmap fonts in a sequence
	 * 
	 * @param fonts
	 *            Bitmap fonts
	 */
	public static void unloadBitmapFonts(BitmapFont... fonts) {
		for (BitmapFont bitmapFonts : fonts) {
			bitmapFonts.unload();
		}
	}
}
