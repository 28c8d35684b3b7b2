/*
 * Checks Utility's rules for stars, for unlocking groups and levels, and for group scores, using
 * state written straight into the app's shared preferences. Turning on "skip_level_enabled" under
 * "settings" is the same switch that Game.level turns on.
 */
package com.hs.android.games.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hs.android.games.ninjathrow.data.GroupData;
import com.hs.android.games.ninjathrow.data.MenuLevelData;
import com.velteno.ninjathrow.android.rowgplay.Game;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilityRulesTest {

	private static ArrayList<MenuLevelData> levels(int group) {
		return Utility.getGroupsDataList().get(group).getMenuLevelArrayList();
	}

	@Test
	public void starsGoByTheShareOfTheDesignerScore() {
		// With a designer score of 1000, 951 gives 3 stars and 950 gives only 2, so three stars
		// need more than 95 percent. Scores of 900 and even 1 give one star, and 0 gives none.
		assertEquals(3, Utility.getStars(951, 1000));
		assertEquals(2, Utility.getStars(950, 1000));
		assertEquals(1, Utility.getStars(900, 1000));
		assertEquals(1, Utility.getStars(1, 1000));
		assertEquals(0, Utility.getStars(0, 1000));
	}

	@Test
	public void groupsOpenByTheirFlagTrainingAlwaysAndAllButBonusWithSkipping() {
		Game.start();
		// Without skipping, group 1 is open and group 2 stays locked until unlockGroup.
		assertTrue(Utility.isGroupUnlocked(1));
		assertFalse(Utility.isGroupUnlocked(2));
		Utility.unlockGroup(2);
		assertTrue(Utility.isGroupUnlocked(2));

		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putBoolean("skip_level_enabled", true).commit();
		// With skipping on, group 3 opens by itself, but group 0 still needs an explicit unlock.
		assertTrue(Utility.isGroupUnlocked(3));
		assertFalse(Utility.isGroupUnlocked(0));
		Utility.unlockGroup(0);
		assertTrue(Utility.isGroupUnlocked(0));
	}

	@Test
	public void aLevelOpensAfterAScoredOneAndBonusLevelsOnlyWithTheirOwnScore() {
		Game.start();
		Utility.unlockGroup(0);
		Utility.unlockGroupLevel(0, 2);
		// The key "1_0" holds group 1's level 0. Its score opens level 1 of that group and later
		// shows up as the group score of 120.
		Utility.getScorePreferences().edit().putInt("1_0", 120).commit();
		ArrayList<MenuLevelData> training = levels(1);
		assertTrue(training.get(0).isUnlocked());
		assertTrue(training.get(1).isUnlocked());
		assertFalse(training.get(2).isUnlocked());
		ArrayList<MenuLevelData> bonus = levels(0);
		assertTrue("the first level of an open group", bonus.get(0).isUnlocked());
		// In group 0, level 1 stays closed even though level 0 is open, and level 2 is open only
		// through unlockGroupLevel.
		assertFalse(bonus.get(1).isUnlocked());
		assertTrue(bonus.get(2).isUnlocked());
		assertFalse("no chain in the bonus group", bonus.get(3).isUnlocked());

		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putBoolean("skip_level_enabled", true).commit();
		// Skipping opens level 12 of group 2 without any score, but it does not open bonus level
		// 1.
		assertTrue(levels(2).get(12).isUnlocked());
		assertFalse(levels(0).get(1).isUnlocked());
		GroupData trainingGroup = Utility.getGroupsDataList().get(1);
		assertEquals(120, trainingGroup.getScore());
	}

}
