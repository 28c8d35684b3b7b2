/*
 * Drives won and lost levels to the completion board and checks what the board saves and where its
 * buttons lead. Tests set up state by writing score keys such as "1_0" and group flags such as
 * "group_2" into the shared "score" preferences before a game starts, then read them back once the
 * board appears. training reaches a level through group and level selection, so locks apply there,
 * while Game.level jumps straight into a level.
 */
package com.velteno.ninjathrow.android.rowgplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.scene.GroupSelectionScene;
import com.hs.android.games.ninjathrow.scene.LevelCompletionScene;
import com.hs.android.games.ninjathrow.scene.LevelSelectionScene;
import com.hs.android.games.utils.Utility;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelCompletionTest {

	/** Opens training level n (1-based) from a fresh group selection. */
	private static Game training(int n) {
		Game game = SelectionTest.groupSelection();
		// The first tap opens the middle card of the group selection, which groupSelection leaves
		// on training; three seconds let level selection load.
		game.tap(240, 160);
		game.idle(3);
		// Boxes are found by the number printed on them, so n must be an unlocked level, because
		// locked boxes show no number.
		game.tap(game.text("" + n));
		game.idle(3);
		return game;
	}

	/** Throws at the level's own aim, which is the gong, and waits for the completion board to settle. */
	private static void win(Game game) {
		game.tap(GameScene.gameScene.ninja.getNinjaTouchSprite());
		game.idle(12);
		assertTrue(game.scene() instanceof LevelCompletionScene);
	}

	@Test
	public void aFirstWinIsSavedWithItsStarsAndOpensTheNextGroup() {
		SharedPreferences scores = SelectionTest.scores();
		Game game = training(1);
		win(game);
		assertNotNull(game.text("UNUSED SHURIKENS:"));
		assertNotNull(game.text("TIME TAKEN:"));
		int best = scores.getInt("1_0", 0);
		// The range follows the message: time left plus 20 for two unused shurikens, so the clock
		// starting at 400 caps the score at 420, and anything over 380 means more than 360 was
		// left.
		assertTrue("time left plus ten for each of two shurikens", best > 380 && best <= 420);
		assertNotNull(game.text("" + best));
		assertEquals(2, scores.getInt("unusedweapons1_0", -1));
		// With 420 as the top mark, the saved score must earn the full three stars.
		assertEquals(3, Utility.getStars(best, 420));
		// Winning the first training level is expected to set the next group's flag and announce
		// it on the board.
		assertTrue(scores.getBoolean("group_2", false));
		assertNotNull(game.text("FOREST Unlocked"));
	}

	@Test
	public void onlyABetterScoreReplacesTheSavedOneAndShowsTheImprovement() {
		SharedPreferences scores = SelectionTest.scores();
		scores.edit().putInt("1_0", 100).commit();
		Game game = training(1);
		// The count is read after loading, so only sounds played by the win are compared.
		int highScores = game.activity.high_score_sound.getPlayCount();
		win(game);
		assertTrue(scores.getInt("1_0", 0) > 100);
		assertTrue("level improved", game.activity.high_score_sound.getPlayCount() > highScores);

		// 419 is stored as a best that the next win is expected not to beat, so the saved value
		// must stay as written.
		scores.edit().putInt("1_0", 419).commit();
		Game again = training(1);
		win(again);
		assertEquals(419, scores.getInt("1_0", 0));
	}

	@Test
	public void aLostLevelAsksToBuyWhenNextIsLockedAndRetryReplaysIt() {
		ArrayList<String> requests = SelectionTest.purchaseRequests();
		Game game = training(1);
		// A tap in a running level moves the aim, so aiming at the top edge makes the three throws
		// miss, spending every shuriken and losing the level.
		game.tap(240, 5);
		for (int i = 0; i < 3; i++) {
			game.tap(GameScene.gameScene.ninja.getNinjaTouchSprite());
			game.idle(1);
		}
		game.idle(12);
		assertTrue(game.scene() instanceof LevelCompletionScene);
		// A loss still writes the level's key, with the value zero.
		assertEquals(0, SelectionTest.scores().getInt("1_0", -1));
		// The next training level is still locked, so NEXT asks to buy the unlock-all item and
		// leaves the board up.
		game.tap("NEXT");
		game.idle(1);
		assertEquals(SelectionTest.UNLOCK_ALL, requests.get(0));
		assertTrue(game.scene() instanceof LevelCompletionScene);

		game.tap("RETRY");
		game.idle(2);
		assertTrue(game.scene() instanceof GameScene);
		// Level indexes start at zero, so 0 is the training level just replayed.
		assertEquals(0, GameScene.gameScene.gData.getLevelToLoad());
	}

	@Test
	public void nextLevelSelectAndTheBackKeyLeadOn() {
		Game game = training(1);
		win(game);
		game.tap("NEXT");
		game.idle(2);
		assertTrue(game.scene() instanceof GameScene);
		// NEXT loads index 1, the second training level.
		assertEquals(1, GameScene.gameScene.gData.getLevelToLoad());
		win(game);
		game.tap("LEVEL SELECT");
		game.idle(3);
		assertTrue(game.scene() instanceof LevelSelectionScene);

		Game again = training(1);
		win(again);
		// The back key on the board leads to the same level selection as the LEVEL SELECT button.
		again.pressKey(KeyEvent.KEYCODE_BACK);
		again.idle(3);
		assertTrue(again.scene() instanceof LevelSelectionScene);
	}

	@Test
	public void theLastLevelClearsTheGroupAndNextScrollsToTheNextGroup() {
		// Saved scores for the first two training levels open the third, whose win is expected to
		// complete the group.
		SelectionTest.scores().edit().putInt("1_0", 400).putInt("1_1", 40).commit();
		Game game = training(3);
		// Counted before the win, as with the high-score sound.
		int cleared = game.activity.group_completion_sound.getPlayCount();
		win(game);
		assertTrue(game.activity.group_completion_sound.getPlayCount() > cleared);
		game.tap("NEXT");
		game.idle(3);
		assertTrue(game.scene() instanceof GroupSelectionScene);
		// NEXT from the cleared group returns to group selection with group 2 recorded as the last
		// one played.
		assertEquals(2, Utility.getLastGroupPlayed());
	}

	@Test
	public void fifteenStarsInAGroupOpenTheBonusGroupAndThirtyTwoABonusLevel() {
		SharedPreferences.Editor edit = SelectionTest.scores().edit().putBoolean("group_2", true);
		// The scores cycle through these three values by level modulo 3, so levels 0 to 4 get 420,
		// 50, 2000, 420 and 50; together with the win below they should reach the star counts in
		// the test's name.
		int[] designer = { 420, 50, 2000 };
		for (int level = 0; level < 5; level++) {
			edit.putInt("2_" + level, designer[level % 3]);
		}
		edit.commit();
		// Level 5 is loaded directly and won, adding its stars to those written above.
		Game game = Game.level(5);
		win(game);
		assertTrue(SelectionTest.scores().getBoolean("group_0", false));
		assertNotNull(game.text("Bonus Level 1 Unlocked"));

		edit = SelectionTest.scores().edit();
		// Levels 5 to 10 get 2000, 420, 50, 2000, 420 and 50; the win at level 11 then has to
		// reach the second threshold.
		for (int level = 5; level < 11; level++) {
			edit.putInt("2_" + level, designer[level % 3]);
		}
		edit.commit();
		Game more = Game.level(11);
		win(more);
		// The second bonus level counts as unlocked once its key "0_1" exists in the scores.
		assertTrue(SelectionTest.scores().contains("0_1"));
		assertNotNull(more.text("Bonus Level 2 Unlocked"));
	}
}
