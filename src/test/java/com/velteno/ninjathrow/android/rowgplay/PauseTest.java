/*
 * Checks the pause scene, which sits as the child scene of a running GameScene. The tests open it
 * with the MENU button, the back and menu keys, and the activity pausing, check that it halts the
 * level clock and input, and check what each of its buttons does. They read GameScene.time, a
 * static clock that starts at 400 and counts down while the level runs, and gData's level index to
 * see which level was loaded.
 */
package com.velteno.ninjathrow.android.rowgplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.scene.LevelSelectionScene;
import com.hs.android.games.ninjathrow.scene.PauseScene;
import com.hs.android.games.utils.Utility;
import com.velteno.ninjathrow.android.rowgplay.Constants.LevelIndex;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	/**
	 * Fails the test unless the current scene is a level, and returns that level.
	 */
	private static GameScene level(Game game) {
		assertTrue(game.scene() instanceof GameScene);
		return (GameScene) game.scene();
	}

	@Test
	public void menuPausesTheLevelAndResumeGoesOn() {
		Game game = Game.level(0);
		GameScene level = level(game);
		game.tap("MENU");
		// 0.6 seconds let the pause scene appear.
		game.idle(0.6);
		assertTrue(level.getChildScene() instanceof PauseScene);
		assertEquals(LevelIndex.kPauseScene, GameActivity.currentSceneIndex);
		// The clock is read once the game is paused, and three idle seconds later it must not have
		// moved.
		int clock = GameScene.time;
		game.idle(3);
		assertEquals("the level stops", clock, GameScene.time);
		game.tap(300, 60);
		// In a running level a tap at y = 60 would move the aim there, so an unchanged target
		// shows that touches are ignored.
		assertFalse("nor does it take touches", level.ninja.getTarget().y == 60);

		game.tap("RESUME");
		assertNull(level.getChildScene());
		game.idle(2.1);
		// The clock counts down, so after 2.1 running seconds it must be below the paused value.
		assertTrue(GameScene.time < clock);
	}

	@Test
	public void theBackAndMenuKeysPauseAndResume() {
		Game game = Game.level(0);
		GameScene level = level(game);
		// Each key toggles the pause: the first press opens the pause scene and the second, a
		// second later, closes it.
		game.pressKey(KeyEvent.KEYCODE_BACK);
		assertTrue(level.getChildScene() instanceof PauseScene);
		game.idle(1);
		game.pressKey(KeyEvent.KEYCODE_BACK);
		assertNull(level.getChildScene());
		game.pressKey(KeyEvent.KEYCODE_MENU);
		assertTrue(level.getChildScene() instanceof PauseScene);
		game.idle(1);
		game.pressKey(KeyEvent.KEYCODE_MENU);
		assertNull(level.getChildScene());
		assertEquals(LevelIndex.kGameScene, GameActivity.currentSceneIndex);
	}

	@Test
	public void restartBringsEveryShurikenBackAndTheClockTo400() {
		Game game = Game.level(0);
		GameScene level = level(game);
		// One throw at the top edge misses and leaves two shurikens shown.
		game.throwAt(240, 5);
		game.idle(3);
		assertNotNull(game.text("2"));
		game.tap("MENU");
		game.idle(0.6);
		game.tap("RESTART");
		game.idle(0.5);
		assertNull(level.getChildScene());
		assertNotNull(game.text("3"));
		// After the restart the clock is back at 400, with one unit allowed for the half second
		// run since.
		assertEquals(400, GameScene.time, 1);
	}

	@Test
	public void levelSelectLeavesForTheGroupsLevels() {
		Game game = Game.level(0);
		game.tap("MENU");
		game.idle(0.6);
		game.tap("LEVEL SELECT");
		game.idle(3);
		assertTrue(game.scene() instanceof LevelSelectionScene);
	}

	@Test
	public void skipGoesToTheNextLevelWhenSkippingIsBought() {
		Game game = Game.level(0);
		GameScene level = level(game);
		game.tap("MENU");
		game.idle(0.6);
		game.tap("SKIP LEVEL");
		game.idle(1);
		assertNull(level.getChildScene());
		// SKIP LEVEL closes the pause and loads index 1, shown on screen as Level:2.
		assertEquals(1, level.gData.getLevelToLoad());
		assertNotNull(game.text("Level:2"));
	}

	@Test
	public void skipAsksToBuyWhileTheNextLevelIsLocked() {
		ArrayList<String> requests = SelectionTest.purchaseRequests();
		// A fresh player reaches level 1 through group and level selection, where the next level
		// is still locked.
		Game game = SelectionTest.groupSelection();
		game.tap(240, 160);
		game.idle(3);
		game.tap(game.text("1"));
		game.idle(3);
		GameScene level = level(game);
		game.tap("MENU");
		game.idle(0.6);
		game.tap("SKIP LEVEL");
		game.idle(1);
		// Skip asks to buy the unlock-all item and leaves the pause open on the same level.
		assertEquals(SelectionTest.UNLOCK_ALL, requests.get(0));
		assertTrue(level.getChildScene() instanceof PauseScene);
		assertEquals(0, level.gData.getLevelToLoad());
	}

	@Test
	public void musicAndSoundToggleInThePause() {
		Game game = Game.level(0);
		game.tap("MENU");
		game.idle(0.6);
		game.tap("MUSIC ON ");
		assertFalse(Utility.getMusicPreference());
		game.tap("SOUND ON ");
		assertFalse(Utility.getSoundPreference());
		assertNotNull(game.text("MUSIC OFF "));
	}

	@Test
	public void theAppPausingPausesTheLevelAndSavesThePlayTime() {
		Game game = Game.level(0);
		GameScene level = level(game);
		assertTrue(game.activity.in_game_bgmusic.isPlaying());
		long before = Utility.getTotalTimePlay();
		// controller.pause() runs the activity's pause callback, which is expected to pause the
		// level and its music and add the session to the total play time.
		game.controller.pause();
		assertTrue(level.getChildScene() instanceof PauseScene);
		assertFalse(game.activity.in_game_bgmusic.isPlaying());
		long played = game.activity.stopTimePlay - game.activity.startTimePlay;
		// Only whole seconds are added: with 2500 ms between start and stop, the total grows by 2.
		assertEquals("whole seconds of play are added", before + played / 1000, Utility.getTotalTimePlay());

		// Regaining window focus is expected to restart the in-game music.
		game.activity.onWindowFocusChanged(true);
		game.idle(0.1);
		assertTrue(game.activity.in_game_bgmusic.isPlaying());
	}
}
