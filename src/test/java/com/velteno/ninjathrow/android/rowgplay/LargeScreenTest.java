/*
 * Checks the game under Robolectric's xlarge screen qualifier. A start must set the large-device
 * flag, choose a 1024 by 768 camera and reach the main menu. Each of the first six levels, loaded
 * directly, must end in the completion scene after one throw at the ninja's starting aim.
 */
package com.velteno.ninjathrow.android.rowgplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.scene.LevelCompletionScene;
import com.hs.android.games.ninjathrow.scene.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge")
public class LargeScreenTest {

	@Test
	public void aLargeScreenStartsOnA1024By768CameraAndReachesTheMainMenu() {
		Game game = Game.toMainMenu();
		assertTrue(GameActivity.isLargeDeivice);
		assertEquals(1024, game.activity.CAMERA_WIDTH);
		assertEquals(768, game.activity.CAMERA_HEIGHT);
		assertTrue(game.scene() instanceof MainMenuScene);
	}

	@Test
	public void eachLevelIsWonByAThrowAtTheGong() {
		for (int level = 0; level < 6; level++) {
			Game game = Game.level(level);
			assertTrue(game.scene() instanceof GameScene);
			game.tap(GameScene.gameScene.ninja.getNinjaTouchSprite());
			// Twelve seconds of engine time let the throw land and the completion board settle
			// before the scene is checked.
			game.idle(12);
			assertTrue("level " + level, game.scene() instanceof LevelCompletionScene);
		}
	}
}
