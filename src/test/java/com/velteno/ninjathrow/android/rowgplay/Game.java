package com.velteno.ninjathrow.android.rowgplay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;

/** Drives the game as a player would: starts it, lets time pass, touches the render view at camera points. */
public class Game {
	public final GameActivity activity;
	private long downTime;

	private Game(GameActivity activity) {
		this.activity = activity;
	}

	public static Game start() {
		return new Game(Robolectric.buildActivity(GameActivity.class).setup().get());
	}

	/** Starts the game and waits until the main menu's intro has played. */
	public static Game toMainMenu() {
		Game game = start();
		game.idle(8);
		return game;
	}

	public void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	public void tap(float x, float y) {
		down(x, y);
		idle(0.05);
		up(x, y);
		idle(0.1);
	}

	public void down(float x, float y) {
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
		float viewX = x * view.getWidth() / activity.CAMERA_WIDTH;
		float viewY = y * view.getHeight() / activity.CAMERA_HEIGHT;
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, viewX, viewY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
