/*
 * Makes a sprite jitter around a rest point for a set time after shake is called. Each frame,
 * onManagedUpdate advances the timer and nudges the position by random amounts within the
 * intensity. Once the duration passes, it snaps the sprite back to the saved point; it then
 * updates the gong target if that field is not null.
 */
package com.hs.android.games.ninjathrow.data;

import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.gameobjects.GongTarget;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class ShakeSprite extends Sprite{
	private float mX, mY;
	private float mDuration = 0;
	private float mIntensity = 0;
	private float mCurrentDuration = 0;
	private boolean mShaking = false;

	private GongTarget gongTarget;
	public ShakeSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion iTextureRegion) {
		// Takes the vertex buffer object manager from GameActivity.gameActivity, so that must be
		// set before construction.
		super(pX, pY, pWidth, pHeight, iTextureRegion, GameActivity.gameActivity.getVertexBufferObjectManager());
	}

	/**
	 * Saves the current position as the rest point, unless a shake is already running and the
	 * sprite is off it; a new call starts the timer again from zero.
	 */
	public void shake(float pDuration, float pIntensity) {
		if (!mShaking) {
			mX = getX();
			mY = getY();
		}
		mShaking = true;
		mDuration = pDuration;
		mIntensity = pIntensity;
		mCurrentDuration = 0;
	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mShaking) {
			mCurrentDuration += pSecondsElapsed;
			// The sprite moves back to the saved rest point only here, once the elapsed time
			// exceeds the duration.
			if (mCurrentDuration > mDuration) {
				mShaking = false;
				mCurrentDuration = 0;
				setPosition(mX, mY);
			} else {
				int signX = 1;
				int signY = 1;
				if (Math.random() < 0.5) signX = -1;
				if (Math.random() < 0.5) signY = -1;
				// Offsets add to the current position, not the rest point, so they build up over
				// frames. Example: with intensity 4, each frame moves x and y by up to 4 units in
				// either direction.
				setPosition((float) (getX() + Math.random() * mIntensity * signX), (float) (getY() + Math.random() * mIntensity * signY));
			}
		}
		
		if(gongTarget != null) {
			gongTarget.update();
		}
	}
}
