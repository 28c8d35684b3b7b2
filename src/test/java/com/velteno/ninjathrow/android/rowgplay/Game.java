package com.velteno.ninjathrow.android.rowgplay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.view.KeyEvent;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;

/** Drives the game as a player would: starts it, lets time pass, touches the render view at camera points. */
public class Game {
	public final org.robolectric.android.controller.ActivityController<GameActivity> controller;
	public final GameActivity activity;
	private long downTime;

	private Game(org.robolectric.android.controller.ActivityController<GameActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	public static Game start() {
		return new Game(Robolectric.buildActivity(GameActivity.class).setup());
	}

	/** Starts the game and waits until the main menu's intro has played. */
	public static Game toMainMenu() {
		Game game = start();
		game.idle(8);
		return game;
	}

	/** Starts the game with level skipping on and opens level index levelIndex of group 2, whose levels cycle through every level file. */
	public static Game level(int levelIndex) {
		// Skipping is turned on first, so group 2 and its levels are open without scores.
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
				.putBoolean("skip_level_enabled", true).commit();
		// If group 2 was played last, the selection already shows it and no swipe is needed.
		boolean returning = SelectionTest.scores().getInt("lastplayedgroup", -1) == 2;
		Game game = SelectionTest.groupSelection();
		if (!returning) {
			SelectionTest.swipe(game, -150);
		}
		game.tapCenter();
		game.idle(3);
		game.tap(SelectionTest.levelBox(game, levelIndex));
		game.idle(3);
		return game;
	}

	/** Aims at a point right of the ninja, then touches the ninja to throw. */
	public void throwAt(float x, float y) {
		tap(x, y);
		tap(com.hs.android.games.ninjathrow.scene.GameScene.gameScene.ninja.getNinjaTouchSprite());
		idle(0.5);
	}

	public void tapCenter() {
		tap(activity.CAMERA_WIDTH / 2f, activity.CAMERA_HEIGHT / 2f);
	}

	public void idle(double seconds) {
		// Advances the main looper clock and runs every message due by then. Fractions under a
		// millisecond are dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	/** The visible text showing exactly this string, in the engine's scene or its child scene. */
	public Text text(String content) {
		Scene scene = scene();
		Text found = find(scene, content);
		// The child scene is searched only when the main scene has no match.
		return found != null || scene.getChildScene() == null ? found : find(scene.getChildScene(), content);
	}

	private static Text find(IEntity entity, String content) {
		// Hidden texts are skipped, so a hidden copy of the same string is never returned.
		if (entity instanceof Text && ((Text) entity).isVisible() && ((Text) entity).getText().toString().equals(content)) {
			return (Text) entity;
		}
		// Depth-first over children in index order; the first match wins.
		if (entity instanceof Entity) {
			for (int i = 0; i < ((Entity) entity).getChildCount(); i++) {
				Text found = find(((Entity) entity).getChildByIndex(i), content);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the middle of a shape, wherever it is in the scene. */
	public void tap(IAreaShape shape) {
		float[] center = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		tap(center[0], center[1]);
	}

	public void tap(String text) {
		Text shown = text(text);
		if (shown == null) {
			throw new AssertionError("no text " + text + " is shown");
		}
		tap(shown);
	}

	public void pressKey(int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		idle(0.1);
	}

	public void tap(float x, float y) {
		down(x, y);
		idle(0.05);
		up(x, y);
		idle(0.1);
	}

	public void down(float x, float y) {
		// Every event of one gesture shares this down time.
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, float x, float y) {
		View view = activity.findViewById(R.id.flip_render);
		// Camera points scale to view pixels. On a 960-wide view, camera x 240 becomes 480.
		float viewX = x * view.getWidth() / activity.CAMERA_WIDTH;
		float viewY = y * view.getHeight() / activity.CAMERA_HEIGHT;
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, viewX, viewY, 0);
		view.dispatchTouchEvent(event);
		// recycle returns the event to the pool once it is dispatched.
		event.recycle();
	}
}
