/*
 * A tiled sprite that steps through its tiles over time, in either direction and optionally back
 * and forth. Every animate overload ends in the six-argument one, which checks the tile range,
 * sets the direction and loop counts and turns per-frame millisecond durations into cumulative
 * nanosecond frame ends. On each managed update the elapsed time is added to the progress, wrapped
 * when a pass ends and counted as a loop, and the frame is looked up from the cumulative ends.
 * When the loop count drops below zero the animation stops and the listener, if any, is called.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import com.velteno.ninjathrow.android.rowgplay.GameActivity;

import java.util.Arrays;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.time.TimeConstants;

public class CustomAnimatedSprite extends TiledSprite implements
		TimeConstants {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int LOOP_CONTINUOUS = -1;

	// ===========================================================
	// Fields
	// ===========================================================
	private boolean mAnimationRunning;

	/**
	 * Length of one pass in nanoseconds, equal to the last cumulative frame end.
	 */
	private long mAnimationDuration;
	/**
	 * Nanoseconds into the current pass; kept below the duration by the modulo on wrap.
	 */
	private long mAnimationProgress;

	private int mFrameCount;
	/**
	 * Cumulative frame ends, e.g. durations {100, 100, 200} ms become {100e6, 200e6, 400e6} ns;
	 * the array is reused when large enough, so only the first mFrameCount entries count.
	 */
	private long[] mFrameEndsInNanoseconds;

	/**
	 * LOOP_CONTINUOUS (-1) means endless; otherwise mLoopCount counts down from this value.
	 */
	private int mInitialLoopCount;
	private int mLoopCount;

	private IAnimationListener mAnimationListener;

	private int mFirstTileIndex;
	private int mLastTileIndex;

	/**
	 * +1 when the last tile index is above the first, -1 otherwise; it multiplies the frame
	 * offset.
	 */
	private int mAnimationDirection;
	protected boolean isAnimationReverseable;

	// ===========================================================
	// Constructors
	// ===========================================================

	public CustomAnimatedSprite(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, GameActivity.gameActivity
				.getVertexBufferObjectManager());
	}

	public CustomAnimatedSprite(float pX, float pY, float pTileWidth,
			float pTileHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion,
				GameActivity.gameActivity.getVertexBufferObjectManager());
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		if (this.mAnimationRunning) {
			// Seconds to nanoseconds: 0.016 s gives 16,000,000 ns.
			final long nanoSecondsElapsed = (long) (1E09F * pSecondsElapsed);

			this.mAnimationProgress += nanoSecondsElapsed;

			// Strictly greater, so progress equal to the duration still shows the last frame; if
			// one update spans several passes only one loop is counted and the remainder is kept.
			if (this.mAnimationProgress > this.mAnimationDuration) {
				this.mAnimationProgress %= this.mAnimationDuration;
				if (this.mInitialLoopCount != LOOP_CONTINUOUS) {
					this.mLoopCount--;
				}
				// Back and forth: swapping the end indices and flipping the direction makes the
				// next pass run from the other end back toward the first.
				if (isAnimationReverseable) {
					this.mAnimationDirection *= -1;
					int temp = this.mFirstTileIndex;
					this.mFirstTileIndex = this.mLastTileIndex;
					this.mLastTileIndex = temp;
				}
			}

			// The count drops after each pass and stops below zero, so a loop count of 0 plays one
			// pass and 2 plays three.
			if (this.mInitialLoopCount != LOOP_CONTINUOUS
					&& this.mLoopCount < 0) {
				mAnimationRunning = false;

				if (this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationEnd(this);
				}
			} else {
				final int currentFrameIndex = this.calculateCurrentFrameIndex();

				// Tile is the first index plus the signed offset: first 5, last 2, direction -1
				// and frame 2 give tile 3.
				this.setCurrentTileIndex(this.mFirstTileIndex
						+ currentFrameIndex);
			}
		}
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	/**
	 * Stops without calling the listener and shows the given tile.
	 */
	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	/**
	 * Linear scan for the first cumulative end beyond the progress; if none is found, the last
	 * frame is used.
	 */
	private int calculateCurrentFrameIndex() {
		final long animationProgress = this.mAnimationProgress;
		final long[] frameEnds = this.mFrameEndsInNanoseconds;
		final int frameCount = this.mFrameCount;

		for (int i = 0; i < frameCount; i++) {
			if (frameEnds[i] > animationProgress) {
				return i * this.mAnimationDirection;
			}
		}

		return (frameCount - 1) * this.mAnimationDirection;
	}

	public CustomAnimatedSprite animate(final long pFrameDurationEach) {
		return this.animate(pFrameDurationEach, true);
	}

	public CustomAnimatedSprite animate(final long pFrameDurationEach,
			final boolean pLoop) {
		return this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0,
				null);
	}

	public CustomAnimatedSprite animate(final long pFrameDurationEach,
			final int pLoopCount) {
		return this.animate(pFrameDurationEach, pLoopCount, null);
	}

	public CustomAnimatedSprite animate(final long pFrameDurationEach,
			final boolean pLoop, final IAnimationListener pAnimationListener) {
		return this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0,
				pAnimationListener);
	}

	public CustomAnimatedSprite animate(final long pFrameDurationEach,
			final int pLoopCount, final IAnimationListener pAnimationListener) {
		// One equal duration per tile, covering the whole tiled region.
		final long[] frameDurations = new long[this.getTiledTextureRegion()
				.getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);

		return this.animate(frameDurations, pLoopCount, pAnimationListener);
	}

	public CustomAnimatedSprite animate(final long[] pFrameDurations) {
		return this.animate(pFrameDurations, true);
	}

	public CustomAnimatedSprite animate(final long[] pFrameDurations,
			final boolean pLoop) {
		return this.animate(pFrameDurations, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public CustomAnimatedSprite animate(final long[] pFrameDurations,
			final int pLoopCount) {
		return this.animate(pFrameDurations, pLoopCount, null);
	}

	public CustomAnimatedSprite animate(final long[] pFrameDurations,
			final boolean pLoop, final IAnimationListener pAnimationListener) {
		return this.animate(pFrameDurations, pLoop ? LOOP_CONTINUOUS : 0,
				pAnimationListener);
	}

	public CustomAnimatedSprite animate(final long[] pFrameDurations,
			final int pLoopCount, final IAnimationListener pAnimationListener) {
		// Passes this sprite's current flag, so the reversible setting is left as it is.
		return this.animate(pFrameDurations, 0, this.getTiledTextureRegion()
				.getTileCount() - 1, pLoopCount, pAnimationListener,
				isAnimationReverseable);
	}

	public CustomAnimatedSprite animate(final long[] pFrameDurations,
			final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		return this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex,
				pLoop ? LOOP_CONTINUOUS : 0, null, isAnimationReverseable);
	}

	public CustomAnimatedSprite animate(final long[] pFrameDurations,
			final int pFirstTileIndex, final int pLastTileIndex,
			final int pLoopCount) {
		return this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex,
				pLoopCount, null, isAnimationReverseable);
	}

	public CustomAnimatedSprite animate(final long[] pFrameDurations,
			final int pFirstTileIndex, final int pLastTileIndex,
			final int pLoopCount,
			final IAnimationListener pAnimationListener,
			final boolean isAnimationReverseable) {

		// Equal indices are rejected, so the whole-region overloads throw for a region with a
		// single tile.
		if (pLastTileIndex == pFirstTileIndex) {
			throw new IllegalArgumentException(
					"An animation needs at least two tiles to animate between.");
		}

		// Inclusive count in either direction: tiles 2 to 5, or 5 to 2, give 4 frames.
		final int frameCount = Math.abs(pLastTileIndex - pFirstTileIndex) + 1;
		if (pFrameDurations.length != frameCount) {
			throw new IllegalArgumentException(
					"pFrameDurations must have the same length as pFirstTileIndex to pLastTileIndex.");
		}

		this.mFrameCount = frameCount;

		if (pLastTileIndex > pFirstTileIndex) {
			mAnimationDirection = 1;
		} else {
			mAnimationDirection = -1;
		}

		this.mAnimationListener = pAnimationListener;
		this.mInitialLoopCount = pLoopCount;
		this.mLoopCount = pLoopCount;

		this.mFirstTileIndex = pFirstTileIndex;
		this.mLastTileIndex = pLastTileIndex;

		this.isAnimationReverseable = isAnimationReverseable;

		// Reallocated only when more frames are needed than the array holds.
		if (this.mFrameEndsInNanoseconds == null
				|| this.mFrameCount > this.mFrameEndsInNanoseconds.length) {
			this.mFrameEndsInNanoseconds = new long[this.mFrameCount];
		}
		final long[] frameEndsInNanoseconds = this.mFrameEndsInNanoseconds;

		MathUtils.arraySumInto(pFrameDurations, frameEndsInNanoseconds,
				1000000L);
		final long lastFrameEnd = frameEndsInNanoseconds[this.mFrameCount - 1];
		this.mAnimationDuration = lastFrameEnd;
		// Each call restarts from the first frame of the new range.
		this.mAnimationProgress = 0;

		this.mAnimationRunning = true;

		return this;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public interface IAnimationListener {
		/**
		 * Called when the animation ends successfully. Not called if the
		 * animation is stopped with {@link CustomAnimatedSprite#stopAnimation()}.
		 */
		public void onAnimationEnd(final CustomAnimatedSprite pAnimatedSprite);
	}

}
