/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Ticks on the main Looper about 60 times a second while started: each tick runs what was queued with
 * runOnUpdateThread, then updates the scene. Touches on the render view reach the scene in camera
 * coordinates (the camera fills the view).
 */
public class Engine implements View.OnTouchListener {
	private static final long TICK_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate((now - Engine.this.mLastTick) / 1000f);
			Engine.this.mLastTick = now;
			if (Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, TICK_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() { return this.mEngineOptions.getCamera(); }
	public MusicManager getMusicManager() { return this.mMusicManager; }
	public SoundManager getSoundManager() { return this.mSoundManager; }
	public Scene getScene() { return this.mScene; }
	public void setScene(final Scene pScene) { this.mScene = pScene; }
	public boolean isRunning() { return this.mRunning; }

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	/**
	 * In this stub, a queued runnable runs on the main thread at the next tick, whereas AndEngine
	 * runs it on its own update thread.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
			this.mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (this.mScene == null || pView.getWidth() == 0 || pView.getHeight() == 0) {
			return false;
		}
		final int index = pMotionEvent.getActionIndex();
		final float x = pMotionEvent.getX(index) * this.getCamera().getWidth() / pView.getWidth();
		final float y = pMotionEvent.getY(index) * this.getCamera().getHeight() / pView.getHeight();
		final int action = pMotionEvent.getActionMasked();
		final int sceneAction = action == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN : action == MotionEvent.ACTION_POINTER_UP ? TouchEvent.ACTION_UP : action;
		this.mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getPointerId(index), sceneAction, x, y, pMotionEvent));
		return true;
	}
}
