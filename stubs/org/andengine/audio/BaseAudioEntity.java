/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.audio;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** An asset sound that keeps its play, pause, loop and volume state; nothing is played aloud. */
public abstract class BaseAudioEntity {
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;
	private int mPlayCount;

	protected BaseAudioEntity(final Context pContext, final String pAssetPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			this.mAssetPath = pAssetPath;
		}
	}

	public String getAssetPath() { return this.mAssetPath; }
	public boolean isPlaying() { return this.mPlaying; }
	public boolean isLooping() { return this.mLooping; }
	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }
	public float getVolume() { return this.mVolume; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
	public int getPlayCount() { return this.mPlayCount; }

	public void play() {
		this.mPlaying = true;
		this.mPlayCount++;
	}

	public void pause() {
		this.mPlaying = false;
	}
}
