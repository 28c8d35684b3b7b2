/*
 * Robolectric tests that start the game, take the terms dialog it launches, and answer it as a
 * player would. They check what each answer does to GameActivity's under-age flag, its
 * interstitial, the stored age and the next start.
 */
package com.velteno.libterms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.hs.android.games.ninjathrow.scene.HSLogoScene;
import com.velteno.ninjathrow.android.rowgplay.Game;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TermsDialogTest {

	@Before
	public void freshGame() {
		// isUnderAge is static and so outlives a test in the same process; it is reset here so
		// that an earlier under-age answer cannot carry over.
		GameActivity.isUnderAge = false;
	}

	private static TermsDialogActivity openedDialog(Game game) {
		// The next activity the game started must be the terms dialog; its intent is then used to
		// build and set up that activity.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertNotNull("the terms dialog opens", intent);
		assertEquals(TermsDialogActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(TermsDialogActivity.class, intent).setup().get();
	}

	private static void answer(TermsDialogActivity dialog, String age) {
		((EditText) dialog.findViewById(R.id.velteno_ageEditText)).setText(age);
		dialog.findViewById(R.id.velteno_acceptButton).performClick();
	}

	@Test
	public void acceptingAnAdultAgeLetsTheGameGoOnWithAdsAndIsNotAskedAgain() {
		Game game = Game.start();
		// 0.1 s gives the game time to start the dialog.
		game.idle(0.1);
		TermsDialogActivity dialog = openedDialog(game);
		answer(dialog, "30");

		// "30" is at least 13, so accept finishes the dialog at once with no notice.
		assertTrue(dialog.isFinishing());
		game.idle(1);
		assertFalse(GameActivity.isUnderAge);
		assertNotNull(game.activity.mInterstitial);
		assertTrue(game.scene() instanceof HSLogoScene);

		// The second start reads the age stored by the first answer, so no dialog is started.
		Game second = Game.start();
		second.idle(1.2);
		assertNull(shadowOf(second.activity).getNextStartedActivity());
	}

	@Test
	public void anAgeUnderThirteenIsNotMetAndKeepsAdsOff() {
		Game game = Game.start();
		game.idle(0.1);
		TermsDialogActivity dialog = openedDialog(game);
		answer(dialog, "8");

		assertTrue(GameActivity.isUnderAge);
		// Below 13, the criteria-not-met notice is shown with a non-empty title.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().length() > 0);
		game.idle(1);
		assertNull(game.activity.mInterstitial);
	}

	@Test
	public void anEmptyAgeOrADeclineStoresNothing() {
		Game game = Game.start();
		game.idle(0.1);
		TermsDialogActivity dialog = openedDialog(game);
		// An empty age fails to parse, so the dialog stays open and nothing is stored.
		answer(dialog, "");
		assertFalse(dialog.isFinishing());

		dialog.findViewById(R.id.velteno_declineButton).performClick();
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(dialog.getString(R.string.velteno_declineErrorTitle), shadowOf(error).getTitle().toString());
		assertFalse(dialog.isFinishing());
		// Neither the empty answer nor the decline wrote an age.
		assertFalse(TermsFactory.preferences(dialog).contains(TermsFactory.KEY_AGE));
	}

	@Test
	public void linkButtonsOpenTheirPages() {
		Game game = Game.start();
		game.idle(0.1);
		TermsDialogActivity dialog = openedDialog(game);
		dialog.findViewById(R.id.velteno_eulaButton).performClick();
		Intent view = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The page address is the string resource named for the button.
		assertEquals(dialog.getString(R.string.velteno_defaultEulaUrl), view.getDataString());
	}
}
