/*
 * Plays the start from the logo to the main menu. It then checks that the menu pillars slide in
 * only on a tap made after the intro ninja has landed.
 */
package com.velteno.ninjathrow.android.rowgplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hs.android.games.ninjathrow.scene.MainMenuScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuStartTest {

	/**
	 * Counts the scene's direct sprites that have children and whose right edge lies within half a
	 * unit of x = 480, where the test expects the pillars once they are in. Children nested under
	 * other entities are not searched.
	 */
	private static int pillarsAtRightEdge(Scene scene) {
		int count = 0;
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity child = scene.getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getChildCount() > 0
					&& Math.abs(child.getX() + ((Sprite) child).getWidth() - 480) < 0.5f) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void logoThenMainMenuWhosePillarsComeInOnATapAfterTheNinjaLands() {
		Game game = Game.start();
		// 4.2 seconds of engine time are expected to cover the logo and the switch to the main
		// menu.
		game.idle(4.2);

		assertTrue(game.scene() instanceof MainMenuScene);
		assertEquals(Constants.LevelIndex.kMainMenuScene, GameActivity.currentSceneIndex);
		assertEquals(View.GONE, game.activity.findViewById(R.id.logolayout).getVisibility());
		assertTrue(game.activity.backgroungMusic.isPlaying());

		game.tap(240, 160);
		game.idle(3);
		assertEquals("a tap before the ninja lands does nothing", 0, pillarsAtRightEdge(game.scene()));

		// One more second is expected to let the ninja land, so that the next tap counts.
		game.idle(1);
		game.tap(240, 160);
		game.idle(3);
		assertEquals(3, pillarsAtRightEdge(game.scene()));
	}
}
