/*
 * A scene whose lifecycle hooks do nothing. The constructor only caches the activity and records
 * the logo scene as current in GameActivity.currentSceneIndex.
 */
package com.hs.android.games.ninjathrow.scene;

import com.torvinor.hsextensions.HSScene;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;

public class VeltenoLogoScene extends HSScene {

	GameActivity gameActivity;
	
	public VeltenoLogoScene() {
		gameActivity = GameActivity.gameActivity;
		GameActivity.currentSceneIndex = Constants.LevelIndex.kLogoScene;
	}
	
	@Override
	protected void onLoadResources() {
	}

	@Override
	protected void onLoadScene() {
	}

	@Override
	protected void onLoadComplete() {
	}

	@Override
	public void unloadScene() {
		// Adds nothing to the base unload.
		super.unloadScene();
	}
}
