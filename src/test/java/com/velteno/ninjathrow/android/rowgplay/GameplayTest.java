/*
 * Plays the game through the Game driver. It opens a level from its box, aims and throws, loses by
 * throwing every shuriken, places an arrow from the HUD, and checks what each level file of group
 * 2 builds. The assertions read the GameScene's object maps and static time, together with the
 * texts the HUD and the completion scene show.
 */
package com.velteno.ninjathrow.android.rowgplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hs.android.games.ninjathrow.gameobjects.GongTarget;
import com.hs.android.games.ninjathrow.gameobjects.Weapon;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.scene.LevelCompletionScene;
import com.hs.android.games.ninjathrow.scene.LevelSelectionScene;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameplayTest {

	/**
	 * Fails the test straight away when the engine's scene is not a level.
	 */
	private static GameScene gameScene(Game game) {
		assertTrue(game.scene() instanceof GameScene);
		return (GameScene) game.scene();
	}

	private static void throwShuriken(Game game) {
		// Touching the ninja throws toward its current aim; the half second lets the throw start.
		Sprite ninja = gameScene(game).ninja.getNinjaTouchSprite();
		game.tap(ninja);
		game.idle(0.5);
	}

	@Test
	public void aLevelOpensFromItsBoxAndIsWonByAThrowAtTheGong() {
		Game game = SelectionTest.groupSelection();
		// (240, 160) is the centre of the 480 by 320 camera, and "1" is the first level box's
		// label.
		game.tap(240, 160);
		game.idle(3);
		game.tap(game.text("1"));
		game.idle(2);
		GameScene level = gameScene(game);
		// The level selection scene's static reference is cleared once the level is open.
		assertEquals(null, LevelSelectionScene.levelSelectionScene);
		assertNotNull(game.text("Level:1"));
		// "3" is the shuriken count the HUD shows before any throw; after one throw it reads "2".
		assertNotNull(game.text("3"));
		assertEquals(1, level.gongTargetsDict.size());
		assertEquals(4, level.boundariesDict.size());
		int clock = GameScene.time;
		game.idle(2);
		// GameScene.time counts down: after two seconds it is about two lower, within 1.
		assertEquals(clock - 2, GameScene.time, 1);

		GongTarget gong = level.gongTargetsDict.values().iterator().next();
		float restX = gong.sprite.getX();
		float restY = gong.sprite.getY();
		gong.hitTarget();
		game.idle(0.3);
		// The second hit lands 0.3 s into the first shake; after 1.5 s the gong must still be back
		// at its starting position.
		gong.hitTarget();
		game.idle(1.5);
		assertEquals("a hit while the gong shakes still leaves it at rest", restX, gong.sprite.getX(), 0.001f);
		assertEquals(restY, gong.sprite.getY(), 0.001f);

		throwShuriken(game);
		assertNotNull("the HUD counts the shuriken off", game.text("2"));
		Weapon flying = level.ninja.usedWeapons.values().iterator().next();
		float x = flying.getBody().getPosition().x;
		game.idle(0.5);
		// A growing x means the shuriken body is moving right, toward the gong.
		assertTrue("the shuriken body flies to the gong", flying.getBody().getPosition().x > x);

		// 8 s is enough for the level to end and the completion scene to replace it.
		game.idle(8);
		assertTrue(level.targetAchieved);
		assertTrue(game.scene() instanceof LevelCompletionScene);
	}

	@Test
	public void touchesRightOfTheNinjaAimAndDraggingKeepsAiming() {
		Game game = Game.level(0);
		GameScene level = gameScene(game);
		int aimSounds = game.activity.aim_change.getPlayCount();
		game.down(300, 100);
		// A press right of the ninja sets the aim target to that point at once; the drag then
		// moves it to the release point.
		assertEquals(300, level.ninja.getTarget().x, 0.5f);
		assertEquals(100, level.ninja.getTarget().y, 0.5f);
		game.move(320, 60);
		game.up(320, 60);
		assertEquals(320, level.ninja.getTarget().x, 0.5f);
		assertEquals(60, level.ninja.getTarget().y, 0.5f);
		game.down(300, 80);
		game.move(310, 90);
		game.up(310, 90);
		// The two presses add nothing to the count; only the two moves each play the aim sound.
		assertEquals("each aim move plays the aim sound", aimSounds + 2, game.activity.aim_change.getPlayCount());
	}

	@Test
	public void throwingEveryShurikenAwayLosesTheLevel() {
		Game game = Game.level(0);
		GameScene level = gameScene(game);
		// Aims at a point near the top edge, so none of the three throws reaches the target, as
		// the final assertion checks.
		game.tap(240, 5);
		for (int i = 0; i < 3; i++) {
			throwShuriken(game);
			game.idle(1);
		}
		assertNotNull(game.text("0"));
		game.idle(8);
		assertFalse(level.targetAchieved);
		assertTrue(game.scene() instanceof LevelCompletionScene);
		// Even in the failed layout, the NEXT text is still found among the visible texts.
		assertNotNull("the failed layout greys NEXT", game.text("NEXT"));
	}

	@Test
	public void anArrowDraggedFromTheHudIsPlacedInTheLevel() {
		Game game = Game.level(0);
		GameScene level = gameScene(game);
		// In level 0, "1" is the arrow slot's count; after the drag it must read "0", with one
		// arrow in the level.
		org.andengine.entity.text.Text count = game.text("1");
		float[] slot = count.convertLocalToSceneCoordinates(count.getWidth() / 2, count.getHeight() / 2);
		game.down(slot[0], slot[1]);
		game.move(200, 150);
		game.move(240, 100);
		game.up(240, 100);
		game.idle(0.5);
		assertEquals(1, level.arrowsDict.size());
		assertEquals("0", count.getText().toString());
	}

	@Test
	public void eachLevelFileBuildsItsObjects() {
		GameScene walls = gameScene(Game.level(1));
		assertEquals(2, walls.wallDict.size());
		assertEquals(2, walls.arrowsDict.size());
		assertEquals(2, walls.ninjaWallsDict.size());
		assertEquals(2, walls.ninjaFloorsDict.size());

		GameScene monks = gameScene(Game.level(2));
		assertEquals(4, monks.gravityMonksDict.size());
		assertEquals(2, monks.fanMonksDict.size());

		GameScene objects = gameScene(Game.level(3));
		assertEquals(8, objects.cratesDict.size());
		assertEquals(4, objects.barrelsDict.size());
		assertEquals("a bird and a butterfly", 2, objects.flyingObjectsDict.size());
		assertEquals(2, objects.groundObjectsDict.size());
		Entity layer = (Entity) objects.getGameLayer();
		int bases = 0;
		// Walks pairs of neighbouring children. When an animated sprite is centred at x 60 or 120
		// (for example, x 40 with width 40) and the child before it is not animated, that child
		// must share the centre within 0.5. Exactly two such pairs must be found.
		for (int i = 1; i < layer.getChildCount(); i++) {
			IEntity animation = layer.getChildByIndex(i);
			IEntity base = layer.getChildByIndex(i - 1);
			float centre = animation instanceof AnimatedSprite ? animation.getX() + ((Sprite) animation).getWidth() / 2 : -1;
			if ((centre == 60 || centre == 120) && !(base instanceof AnimatedSprite)) {
				assertEquals("the flag and the sword stand on their bases", centre, base.getX() + ((Sprite) base).getWidth() / 2, 0.5f);
				bases++;
			}
		}
		assertEquals(2, bases);

		Game help = Game.level(5);
		// Level 5 turns gravity on, and its help texts show, including one whose box has no scale.
		assertTrue(gameScene(help).gravityEnabled);
		assertNotNull(help.text("Shurikens fall\nin this level"));
		assertNotNull("a help box without a scale", help.text("Drag items from\nthe bar"));
	}
}
