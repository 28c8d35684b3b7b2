/*
 * Robolectric tests that open levels of group 2 through the Game driver and check what a thrown
 * shuriken does on meeting crates, ninja walls, arrows, gravity monks, barrels and moving walls.
 * The checks read sound play counts and the object maps of GameScene.gameScene, which each test
 * reads only after Game.level has opened its level. restartOnTheHit restarts from the pause menu
 * on the very step a hit lands, to check that the restart rebuilds the objects.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hs.android.games.ninjathrow.scene.GameScene;
import com.velteno.ninjathrow.android.rowgplay.Game;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	/**
	 * The centre is converted from the shape's local frame to scene coordinates, so a nested or
	 * moved sprite is hit where it is drawn.
	 */
	private static void throwAt(Game game, IAreaShape shape) {
		float[] center = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		game.throwAt(center[0], center[1]);
	}

	/** Throws at a point and, on the step the shuriken hits (the sound plays), restarts the level from the pause menu before the next step. */
	private static void restartOnTheHit(Game game, float x, float y, Sound hit) {
		// The throw is written out here instead of calling Game.throwAt, which idles half a second
		// after the throw and so could let the hit pass before the loop starts watching the sound.
		game.tap(x, y);
		IAreaShape ninja = GameScene.gameScene.ninja.getNinjaTouchSprite();
		float[] center = ninja.convertLocalToSceneCoordinates(ninja.getWidth() / 2, ninja.getHeight() / 2);
		game.down(center[0], center[1]);
		game.up(center[0], center[1]);
		int plays = hit.getPlayCount();
		// Steps of 10 ms, at most 300 of them (3 s), stop on the first step where the hit sound's
		// play count rises.
		for (int step = 0; step < 300 && hit.getPlayCount() == plays; step++) {
			game.idle(0.01);
		}
		assertEquals(plays + 1, hit.getPlayCount());
		// Back opens the pause menu; its RESTART text is then pressed, and idle(1) lets the
		// restarted level load.
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Text restart = game.text("RESTART");
		center = restart.convertLocalToSceneCoordinates(restart.getWidth() / 2, restart.getHeight() / 2);
		game.down(center[0], center[1]);
		game.up(center[0], center[1]);
		game.idle(1);
	}

	private static Crate crate(GameScene level, String type) {
		for (Crate crate : level.cratesDict.values()) {
			if (crate.crateData.type.equals(type)) {
				return crate;
			}
		}
		throw new AssertionError("no crate " + type);
	}

	@Test
	public void anExplosiveCrateExplodesAndAPlainCrateKeepsTheShuriken() {
		Game game = Game.level(3);
		GameScene level = GameScene.gameScene;
		// In this test a crate of type "4" is expected to vanish and play the explosion sound, and
		// one of type "1" to stay and play the hit sound.
		Crate explosive = crate(level, "4");
		int explosions = game.activity.explosion_sound.getPlayCount();
		throwAt(game, explosive.sprite);
		game.idle(3);
		assertFalse(level.cratesDict.containsValue(explosive));
		assertEquals(explosions + 1, game.activity.explosion_sound.getPlayCount());

		Crate plain = crate(level, "1");
		int hits = game.activity.barrel_crate_hit_sound.getPlayCount();
		throwAt(game, plain.sprite);
		game.idle(3);
		assertTrue(level.cratesDict.containsValue(plain));
		assertEquals(hits + 1, game.activity.barrel_crate_hit_sound.getPlayCount());
		assertEquals("the shuriken is used up", 3, level.ninja.availableWeapons.size());
		// Nothing is still in flight, so the shuriken that hit the plain crate has been taken out
		// of play.
		assertEquals(0, level.ninja.usedWeapons.size());

		Crate next = crate(level, "3");
		float[] center = next.sprite.convertLocalToSceneCoordinates(next.sprite.getWidth() / 2, next.sprite.getHeight() / 2);
		restartOnTheHit(game, center[0], center[1], game.activity.barrel_crate_hit_sound);
		// 8 is the crate count that eachLevelFileBuildsItsObjects expects for level 3, so the
		// restart must also bring back the exploded crate.
		assertEquals("a restart between the hit and its joint rebuilds the crates", 8, level.cratesDict.size());
	}

	@Test
	public void aNinjaWallHoldsTheShurikenThatHitsIt() {
		Game game = Game.level(1);
		GameScene level = GameScene.gameScene;
		NinjaWall wall = null;
		for (NinjaWall each : level.ninjaWallsDict.values()) {
			// Keeps the leftmost ninja wall by sprite x.
			if (wall == null || each.sprite.getX() < wall.sprite.getX()) {
				wall = each;
			}
		}
		int children = wall.sprite.getChildCount();
		throwAt(game, wall.sprite);
		game.idle(3);
		// A stuck shuriken is attached as a child of the wall sprite, so the child count grows.
		assertTrue("the shuriken sticks in the wall", wall.sprite.getChildCount() > children);
		assertEquals(0, level.ninja.usedWeapons.size());
	}

	@Test
	public void anArrowPushesTheShurikenAlongItsDirection() {
		Game game = Game.level(1);
		GameScene level = GameScene.gameScene;
		Arrow left = null;
		for (Arrow arrow : level.arrowsDict.values()) {
			// If more than one arrow has angle 180, the last one iterated is used.
			if (arrow.arrowData.angle == 180) {
				left = arrow;
			}
		}
		int pushes = game.activity.arrow_push_sound.getPlayCount();
		throwAt(game, left.getSprite());
		game.idle(1.4);
		assertTrue(game.activity.arrow_push_sound.getPlayCount() > pushes);
		// iterator().next() throws on an empty map, so the shuriken must still be in usedWeapons
		// after 1.4 s.
		Weapon weapon = level.ninja.usedWeapons.values().iterator().next();
		// A velocity below -6 on x means the shuriken is moving left, against the direction of the
		// throw.
		assertTrue("pushed back to the left", weapon.getBody().getLinearVelocity().x < -6);
	}

	@Test
	public void aPullingMonkTakesTheShurikenAndABarrelHoldsOne() {
		Game game = Game.level(2);
		GameScene level = GameScene.gameScene;
		GravityMonk pulling = null;
		for (GravityMonk monk : level.gravityMonksDict.values()) {
			// Keeps the leftmost monk whose data is not negative.
			if (!monk.gravityMonkData.negative && (pulling == null || monk.parentSprite.getX() < pulling.parentSprite.getX())) {
				pulling = monk;
			}
		}
		throwAt(game, pulling.parentSprite);
		game.idle(3);
		assertEquals(0, level.ninja.usedWeapons.size());
		// In level 2, once the monk has taken the shuriken, none is in flight and four remain
		// available.
		assertEquals(4, level.ninja.availableWeapons.size());

		Game objects = Game.level(3);
		GameScene barrels = GameScene.gameScene;
		Barrel barrel = barrels.barrelsDict.values().iterator().next();
		for (Barrel each : barrels.barrelsDict.values()) {
			if (each.sprite.getX() < barrel.sprite.getX()) {
				barrel = each;
			}
		}
		int hits = objects.activity.barrel_crate_hit_sound.getPlayCount();
		float[] center = barrel.sprite.convertLocalToSceneCoordinates(barrel.sprite.getWidth() / 2, barrel.sprite.getHeight() / 2);
		// Aims 12 units above the barrel's centre.
		objects.throwAt(center[0], center[1] - 12);
		objects.idle(3);
		assertEquals(hits + 1, objects.activity.barrel_crate_hit_sound.getPlayCount());

		restartOnTheHit(objects, center[0], center[1] - 12, objects.activity.barrel_crate_hit_sound);
		// 4 is the barrel count of level 3.
		assertEquals("a restart between the hit and its joint rebuilds the barrels", 4, barrels.barrelsDict.size());
	}

	@Test
	public void aMovingWallMovesAsItsDataSays() {
		Game game = Game.level(1);
		Wall moving = null;
		for (Wall wall : GameScene.gameScene.wallDict.values()) {
			// A wall with move data but no twist data; the last such wall iterated is used.
			if (wall.wallData.activeData.moveData != null && wall.wallData.activeData.twistData == null) {
				moving = wall;
			}
		}
		float x = moving.shape.getX();
		game.idle(1);
		assertTrue(moving.shape.getX() != x);

		Wall rectangle = null;
		for (Wall wall : GameScene.gameScene.wallDict.values()) {
			if (wall.wallData.activeData.twistData != null) {
				rectangle = wall;
			}
		}
		float lastX = rectangle.shape.getX();
		float lastY = rectangle.shape.getY();
		// Over 180 steps of 50 ms (9 s), each step may shift the shape by at most 4 units on each
		// axis.
		for (int step = 0; step < 180; step++) {
			game.idle(0.05);
			assertEquals("the rectangle is traced without jumps", lastX, rectangle.shape.getX(), 4);
			assertEquals(lastY, rectangle.shape.getY(), 4);
			lastX = rectangle.shape.getX();
			lastY = rectangle.shape.getY();
		}
	}
}
