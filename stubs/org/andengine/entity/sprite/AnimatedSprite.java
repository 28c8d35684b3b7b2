/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Steps through every tile of its region, each for the given milliseconds, once, a number of times or for ever. */
public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	private long mAnimationProgress;
	private long mFrameDuration;
	private int mFrameCount;
	private int mLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount) {
		this.animate(pFrameDurationEach, pLoopCount, null);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDuration = pFrameDurationEach * 1000000L;
		this.mFrameCount = this.getTileCount();
		this.mLoopCount = pLoopCount;
		this.mRemainingLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgress = 0;
		this.mAnimationStartedFired = false;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStartedFired) {
			this.mAnimationStartedFired = true;
			if (listener != null) {
				listener.onAnimationStarted(this, this.mLoopCount);
			}
		}
		final long duration = this.mFrameDuration * this.mFrameCount;
		this.mAnimationProgress += (long) (pSecondsElapsed * 1E9f);
		while (duration > 0 && this.mAnimationProgress > duration && this.mRemainingLoopCount >= 0) {
			this.mAnimationProgress -= duration;
			if (this.mLoopCount != LOOP_CONTINUOUS) {
				this.mRemainingLoopCount--;
			}
			if (listener != null) {
				listener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mLoopCount);
			}
		}
		if (this.mLoopCount == LOOP_CONTINUOUS || this.mRemainingLoopCount >= 0) {
			final int frame = duration > 0 ? (int) Math.min(this.mFrameCount - 1, this.mAnimationProgress / this.mFrameDuration) : 0;
			final int oldFrame = this.getCurrentTileIndex();
			if (frame != oldFrame) {
				this.setCurrentTileIndex(frame);
				if (listener != null) {
					listener.onAnimationFrameChanged(this, oldFrame, frame);
				}
			}
		} else {
			this.mAnimationRunning = false;
			if (listener != null) {
				listener.onAnimationFinished(this);
			}
		}
	}

	public interface IAnimationListener {
		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);
		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);
		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);
		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}
