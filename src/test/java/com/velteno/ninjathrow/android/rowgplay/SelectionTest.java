/*
 * Walks the group and level selection screens. It checks which groups and levels a given set of
 * saved scores and purchases opens, the star totals shown, purchase requests for locked items, and
 * paging by horizontal swipes. The static helpers here are shared with the completion and pause
 * tests: purchaseRequests records billing requests, scores gives the saved-score preferences,
 * groupSelection reaches the group screen, swipe drags across it and levelBox finds a level box by
 * its index.
 */
package com.velteno.ninjathrow.android.rowgplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.hs.android.games.ninjathrow.data.UnlockUserData;
import com.hs.android.games.ninjathrow.scene.GroupSelectionScene;
import com.hs.android.games.ninjathrow.scene.LevelSelectionScene;
import com.hs.android.games.ninjathrow.scene.MainMenuScene;
import com.hs.android.games.utils.Utility;

import java.util.ArrayList;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
	/**
	 * Item id the tests expect the game to ask for when a locked group, level or skip is tapped.
	 */
	static final String UNLOCK_ALL = "com.velteno.ninjathrow.android.rowgplay.unlockall";

	/** The item ids the game asks the billing stand-in to buy. */
	static ArrayList<String> purchaseRequests() {
		// The list fills later, as purchase responses reach the observer, so callers read it after
		// acting.
		final ArrayList<String> requests = new ArrayList<String>();
		// Only the purchase-response callback records anything; the other two callbacks are left
		// empty.
		BillingController.registerObserver(new AbstractBillingObserver(null) {
			@Override public void onBillingChecked(boolean supported) { }
			@Override public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) { }
			@Override public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {
				requests.add(itemId);
			}
		});
		return requests;
	}

	static SharedPreferences scores() {
		// The saved-score file, opened in private mode (0); tests write scores and unlock flags
		// into it before starting a game.
		return RuntimeEnvironment.getApplication().getSharedPreferences("score", 0);
	}

	/** From the start to the group selection, centred on training. */
	static Game groupSelection() {
		Game game = Game.toMainMenu();
		game.tapCenter();
		game.idle(3);
		// Touch area 0 of the menu is the PLAY pillar.
		game.tap(game.scene().getTouchAreas().get(0));
		game.idle(3);
		assertTrue(game.scene() instanceof GroupSelectionScene);
		return game;
	}

	static void swipe(Game game, float dx) {
		// The drag starts at the camera's centre, so it works for any camera size.
		float x = game.activity.CAMERA_WIDTH / 2f;
		float y = game.activity.CAMERA_HEIGHT / 2f;
		game.down(x, y);
		// The drag is sent in two moves and released at the end point; a negative dx pulls the
		// page left, bringing in what lies to the right.
		game.move(x + dx / 2, y);
		game.move(x + dx, y);
		game.up(x + dx, y);
		game.idle(1);
	}

	/** The level box whose level index is given. */
	static Sprite levelBox(Game game, int index) {
		for (IAreaShape area : game.scene().getTouchAreas()) {
			Object data = ((Sprite) area).getUserData();
			// Boxes are told apart by the index in their UnlockUserData, not by the number shown,
			// so locked boxes without a number are found too.
			if (data instanceof UnlockUserData && ((UnlockUserData) data).index == index) {
				return (Sprite) area;
			}
		}
		// Throwing here, rather than returning null, makes a missing box fail the test at once.
		throw new AssertionError("no level box " + index);
	}

	@Test
	public void aFreshPlayerHasOnlyTrainingOpenAndLockedTapsAskToBuy() {
		ArrayList<String> requests = purchaseRequests();
		Game game = groupSelection();
		assertNotNull(game.text("Total: 0"));
		assertNotNull(game.text("0/9"));
		assertNotNull(game.text("3 stars to unlock"));
		assertNotNull(game.text("40 stars to unlock"));

		// Swiping left moves to the next group, which is still locked, so tapping its card asks to
		// buy.
		swipe(game, -150);
		game.tap(240, 160);
		game.idle(2);
		assertTrue("the locked group stays", game.scene() instanceof GroupSelectionScene);
		assertEquals(1, requests.size());
		assertEquals(UNLOCK_ALL, requests.get(0));
		game.tap(240, 15);
		game.idle(1);
		assertEquals("a tap beside the cards asks nothing more", 1, requests.size());

		// Two right swipes pass training and reach the bonus group on its left, which does not ask
		// to buy.
		swipe(game, 150);
		swipe(game, 150);
		game.tap(240, 160);
		game.idle(2);
		assertEquals("the locked bonus group asks nothing", 1, requests.size());

		swipe(game, -150);
		game.tap(240, 160);
		game.idle(3);
		assertTrue(game.scene() instanceof LevelSelectionScene);
		assertNotNull(game.text("1"));
		assertNull("level 2 is locked", game.text("2"));
		// Level 2 has index 1; its box is locked and asks to buy.
		game.tap(levelBox(game, 1));
		game.idle(1);
		assertEquals(2, requests.size());
		assertTrue(game.scene() instanceof LevelSelectionScene);
		game.tap(240, 15);
		game.idle(1);
		assertEquals("a tap beside the boxes asks nothing more", 2, requests.size());

		game.tap("BACK");
		game.idle(3);
		assertTrue(game.scene() instanceof GroupSelectionScene);
		game.pressKey(KeyEvent.KEYCODE_BACK);
		game.idle(3);
		assertTrue(game.scene() instanceof MainMenuScene);
		// Nothing was paid, so skipping stays disabled.
		assertFalse(Utility.isSkipLevelEnabled());
	}

	@Test
	public void scoresGiveStarsOpenTheNextLevelsAndPagesSwipe() {
		// Saves scores for two training levels and opens the second group.
		scores().edit().putInt("1_0", 400).putInt("1_1", 30).putBoolean("group_2", true).commit();
		Game game = groupSelection();
		assertNotNull("the total counts stars", game.text("Total: 4"));
		assertNotNull(game.text("430"));
		assertNotNull("3 stars for 95% of 420 and 1 for 60% of 50", game.text("4/9"));
		assertNull(game.text("3 stars to unlock"));

		game.tap(240, 160);
		game.idle(3);
		// Two scored training levels open the third.
		assertNotNull(game.text("3"));

		game.tap("BACK");
		game.idle(3);
		swipe(game, -150);
		game.tap(240, 160);
		game.idle(3);
		assertTrue(game.scene() instanceof LevelSelectionScene);
		Sprite thirteenth = levelBox(game, 12);
		// A scene x beyond 480 puts level 13 on the second page; a left swipe brings it in and a
		// right swipe takes it back out.
		assertTrue("level 13 is on the second page", thirteenth.convertLocalToSceneCoordinates(0, 0)[0] > 480);
		swipe(game, -150);
		assertTrue(thirteenth.convertLocalToSceneCoordinates(0, 0)[0] < 480);
		swipe(game, 150);
		assertTrue(thirteenth.convertLocalToSceneCoordinates(0, 0)[0] > 480);
	}

	@Test
	public void aRecordedPurchaseOpensEveryGroupAndLevel() {
		Game game = groupSelection();
		assertNotNull(game.text("40 stars to unlock"));
		// Recording the unlock-all purchase is expected to open every group and enable skipping
		// once the screen refreshes.
		BillingController.recordPurchase(UNLOCK_ALL);
		game.idle(3);
		assertTrue(Utility.isSkipLevelEnabled());
		assertNull(game.text("40 stars to unlock"));
		assertNull(game.text("3 stars to unlock"));

		game.tap(240, 160);
		game.idle(3);
		assertNotNull(game.text("3"));
	}

	@Test
	public void theBonusGroupShowsNineLevelsAPageAndHowToUnlockThem() {
		// Opens the bonus group and gives its first level a score.
		scores().edit().putBoolean("group_0", true).putInt("0_0", 300).commit();
		Game game = groupSelection();
		swipe(game, 150);
		game.tap(240, 160);
		game.idle(3);
		assertTrue(game.scene() instanceof LevelSelectionScene);
		assertNotNull(game.text("1"));
		assertNotNull(game.text("BONUS 2 TO UNLOCK"));
		// Box 8 stays on the first page and box 9 starts the second, so the bonus group shows nine
		// levels a page.
		assertTrue(levelBox(game, 8).convertLocalToSceneCoordinates(0, 0)[0] < 480);
		assertTrue(levelBox(game, 9).convertLocalToSceneCoordinates(0, 0)[0] > 480);
	}
}
