package com.velteno.ninjathrow.android.rowgplay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric, its host, and lets the engine run from the logo to the main menu,
 * printing the scene each second. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

	@Test
	public void play() {
		// setup() creates, starts, resumes and shows the activity.
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Seven lines from 0 to 6 seconds; after each, the main looper advances one second so the
		// engine's timed steps run.
		for (int second = 0; second <= 6; second++) {
			System.out.println(second + " s: " + activity.getEngine().getScene().getClass().getSimpleName()
					+ " (" + GameActivity.currentSceneIndex + ")");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}
}
