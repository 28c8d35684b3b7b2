/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.audio;

import android.content.Context;

import java.io.IOException;

/**
 * An asset sound that keeps its play, pause, loop and volume state. Nothing is played aloud, so a track
 * that doesn't loop is over as soon as play() returns: only a looping track keeps playing until paused.
 */
public abstract class BaseAudioEntity {
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;
	private int mPlayCount;

	protected BaseAudioEntity(final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
	}

	public boolean isPlaying() { return this.mPlaying; }
	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
	public int getPlayCount() { return this.mPlayCount; }

	public void play() {
		this.mPlaying = this.mLooping;
		this.mPlayCount++;
	}

	public void pause() {
		this.mPlaying = false;
	}
}
