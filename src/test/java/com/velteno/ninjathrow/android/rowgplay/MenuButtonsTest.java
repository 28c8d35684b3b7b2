/*
 * Exercises the main menu's three pillars and the scenes behind them. It covers the settings
 * toggles and whether they persist, a press dragged off a button, the About scene's external links
 * and scrolling credits, and the back key through each scene up to the quit dialog. Each test
 * starts from mainMenu, which leaves the pillars in place so their touch areas can be tapped by
 * index.
 */
package com.velteno.ninjathrow.android.rowgplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.hs.android.games.ninjathrow.scene.AboutScene;
import com.hs.android.games.ninjathrow.scene.CreditsScene;
import com.hs.android.games.ninjathrow.scene.MainMenuScene;
import com.hs.android.games.ninjathrow.scene.SettingScene;
import com.hs.android.games.utils.Utility;
import com.velteno.ninjathrow.android.rowgplay.Constants.LevelIndex;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuButtonsTest {

	/** Starts the game, lets the intro play and brings in the pillars; 0 is PLAY, 1 SETTINGS, 2 ABOUT. */
	private static Game mainMenu() {
		Game game = Game.toMainMenu();
		game.tap(240, 160);
		game.idle(3);
		return game;
	}

	private static void pillar(Game game, int index) {
		// The pillar is picked by its position in the scene's touch-area list, so the index
		// depends on the order in which the menu registers its buttons; two seconds let the new
		// scene come in.
		IAreaShape button = game.scene().getTouchAreas().get(index);
		game.tap(button);
		game.idle(2);
	}

	@Test
	public void settingsTogglesAreSavedAndMainMenuComesBackAtRest() {
		Game game = mainMenu();
		pillar(game, 1);
		assertTrue(game.scene() instanceof SettingScene);
		assertEquals(LevelIndex.kSettings, GameActivity.currentSceneIndex);

		// Labels carry a trailing space and must match exactly; each tap flips the label between
		// ON and OFF.
		game.tap("MUSIC ON ");
		assertFalse(Utility.getMusicPreference());
		assertFalse(game.activity.backgroungMusic.isPlaying());
		assertNotNull(game.text("MUSIC OFF "));
		game.tap("MUSIC OFF ");
		assertTrue(game.activity.backgroungMusic.isPlaying());

		game.tap("SOUND ON ");
		assertFalse(Utility.getSoundPreference());
		int clicks = game.activity.button_click_sound.getPlayCount();
		// Utility.playSound is expected to consult the sound preference itself, so the click count
		// must not change.
		Utility.playSound(game.activity.button_click_sound);
		assertEquals("with sound off nothing plays", clicks, game.activity.button_click_sound.getPlayCount());

		game.tap("REMOVE ADS");
		// Tapping REMOVE ADS only starts a purchase, and with nothing paid the ads-free flag stays
		// off.
		assertFalse("the purchase is not paid", Utility.isAdsFreeVersion());

		game.tap("MAIN MENU");
		game.idle(2);
		assertTrue(game.scene() instanceof MainMenuScene);
		// Returning from settings is expected to bring the menu back with all three pillars
		// standing, with no further tap needed.
		assertEquals("the pillars stand at rest", 3, game.scene().getTouchAreas().size());

		// A second game reads the preferences written above, so sound stays off while music,
		// turned back on, plays.
		Game restarted = Game.toMainMenu();
		assertFalse(Utility.getSoundPreference());
		assertTrue(Utility.getMusicPreference());
		assertTrue(restarted.activity.backgroungMusic.isPlaying());
	}

	@Test
	public void aPressThatEndsOutsideAButtonDoesNothing() {
		Game game = mainMenu();
		IAreaShape settings = game.scene().getTouchAreas().get(1);
		// The press starts at the settings pillar's centre in scene coordinates and is released at
		// (100, 300), so the button gets a down but no up and must not open settings.
		float[] center = settings.convertLocalToSceneCoordinates(settings.getWidth() / 2, settings.getHeight() / 2);
		game.down(center[0], center[1]);
		game.move(100, 300);
		game.up(100, 300);
		game.idle(2);
		assertTrue(game.scene() instanceof MainMenuScene);
	}

	@Test
	public void aboutOpensItsPagesAndCreditsWhichScrollsAndGoesBack() {
		Game game = mainMenu();
		pillar(game, 2);
		assertTrue(game.scene() instanceof AboutScene);

		for (String button : new String[] { "EULA", "PRIVACY POLICY", "TERMS OF SERVICE" }) {
			game.tap(button);
			Intent intent = shadowOf(game.activity).getNextStartedActivity();
			// A tap may start other activities as well, so the queue is drained until a view
			// intent turns up or the queue runs out.
			while (intent != null && !Intent.ACTION_VIEW.equals(intent.getAction())) {
				intent = shadowOf(game.activity).getNextStartedActivity();
			}
			assertNotNull(button, intent);
			assertTrue(intent.getDataString().startsWith("http"));
		}

		game.tap("CREDITS");
		game.idle(2);
		assertTrue(game.scene() instanceof CreditsScene);
		Text line = game.text("COPYRIGHT 2012 BY");
		// The credits line may sit directly in the scene or inside a scrolling container, so its
		// parent's y is used whenever the parent is not the scene.
		float y = line.getParent() == game.scene() ? line.getY() : line.getParent().getY();
		game.idle(1);
		float scrolled = line.getParent() == game.scene() ? line.getY() : line.getParent().getY();
		assertTrue("the credits scroll by themselves", scrolled != y);

		Text back = game.text("BACK");
		Sprite bar = (Sprite) back.getParent();
		float barY = bar.getY();
		// After two quick taps on BACK, the bar under the label must have slid by twice its height
		// only once, not twice.
		game.tap(back);
		game.tap(back);
		game.idle(2);
		assertTrue(game.scene() instanceof AboutScene);
		assertEquals("a second tap does not slide the bar again", barY + bar.getHeight() * 2, bar.getY(), 0.5f);
	}

	@Test
	public void backKeyLeadsBackAndAsksBeforeQuitting() {
		Game game = mainMenu();
		pillar(game, 1);
		game.pressKey(KeyEvent.KEYCODE_BACK);
		game.idle(2);
		assertTrue(game.scene() instanceof MainMenuScene);

		pillar(game, 2);
		game.tap("CREDITS");
		game.idle(2);
		game.pressKey(KeyEvent.KEYCODE_BACK);
		game.idle(2);
		assertTrue(game.scene() instanceof AboutScene);
		game.pressKey(KeyEvent.KEYCODE_BACK);
		game.idle(2);
		assertTrue(game.scene() instanceof MainMenuScene);

		// No dialog may exist before the back key is pressed on the main menu itself.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		game.pressKey(KeyEvent.KEYCODE_BACK);
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to quit?", shadowOf(quit).getMessage().toString());
		// The negative button declines to quit; a tenth of a second lets the dismissal run before
		// the dialog and the activity are checked.
		quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game.idle(0.1);
		assertFalse(quit.isShowing());
		assertFalse(game.activity.isFinishing());
	}
}
