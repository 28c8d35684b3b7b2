/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		return new Music(pContext, pAssetPath);
	}
}
