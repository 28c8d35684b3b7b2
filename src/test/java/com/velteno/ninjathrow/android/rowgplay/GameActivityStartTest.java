/*
 * Checks that setting up GameActivity stores it in the static gameActivity, starts the engine on
 * the logo scene, and uses a 480 by 320 camera, the size Game maps its touch points against.
 */
package com.velteno.ninjathrow.android.rowgplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hs.android.games.ninjathrow.scene.VeltenoLogoScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityStartTest {

	@Test
	public void startsTheEngineOnTheLogoScene() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

		assertSame(activity, GameActivity.gameActivity);
		assertTrue(activity.getEngine().isRunning());
		assertTrue(activity.getEngine().getScene() instanceof VeltenoLogoScene);
		assertEquals(480, activity.CAMERA_WIDTH);
		assertEquals(320, activity.CAMERA_HEIGHT);
	}
}
