/*
 * Checks that in level 2 a fan monk dragged out of the HUD's third slot becomes a new entry in the
 * scene's fanMonksDict. It also checks that every placeable monk ends up deselected, with its
 * selection sprite hidden.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hs.android.games.ninjathrow.scene.GameScene;
import com.velteno.ninjathrow.android.rowgplay.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlacementTest {

	@Test
	public void aFanMonkDraggedFromTheHudIsPlacedAndLetGo() {
		Game game = Game.level(2);
		ArrayList<IAreaShape> slots = new ArrayList<IAreaShape>();
		for (IAreaShape area : game.scene().getTouchAreas()) {
			// HUD slots are taken to be the touch areas whose last child is a Text, such as a
			// count label.
			if (area instanceof Entity && ((Entity) area).getChildCount() > 0 && ((Entity) area).getChildByIndex(((Entity) area).getChildCount() - 1) instanceof Text) {
				slots.add(area);
			}
		}
		// Sorted left to right by the scene x of each slot's local origin, so index 2 is the third
		// slot from the left.
		Collections.sort(slots, new Comparator<IAreaShape>() {
			@Override public int compare(IAreaShape a, IAreaShape b) {
				return Float.compare(a.convertLocalToSceneCoordinates(0, 0)[0], b.convertLocalToSceneCoordinates(0, 0)[0]);
			}
		});
		IAreaShape pushFans = slots.get(2);
		float[] slot = pushFans.convertLocalToSceneCoordinates(pushFans.getWidth() / 2, pushFans.getHeight() / 2);
		int fans = GameScene.gameScene.fanMonksDict.size();
		game.down(slot[0], slot[1]);
		// The two moves drag the monk across the scene before it is released at (240, 120).
		game.move(200, 150);
		game.move(240, 120);
		game.up(240, 120);
		game.idle(0.5);
		assertEquals(fans + 1, GameScene.gameScene.fanMonksDict.size());
		for (FanMonk monk : GameScene.gameScene.fanMonksDict.values()) {
			// Only placeable monks are checked, so the level's fixed monks do not affect the
			// result.
			if (monk.fanMonkData.placeable) {
				assertFalse("a placed monk is let go", monk.selected);
				assertFalse(monk.onSelectionSprite.isVisible());
			}
		}
	}
}
