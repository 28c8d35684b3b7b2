/*
 * Runs a logo screen between an earlier scene and the main menu. onLoadScene makes this the
 * engine's current scene and sets the logo image into an Android ImageView on the UI thread. It
 * then starts a 3-second DelayModifier whose finish listener builds a MainMenuScene and starts its
 * loading on the UI thread. The scene passed to the constructor is unloaded once and its reference
 * dropped. unloadScene runs the base unload, then hides the logo layout view on the UI thread.
 */
package com.hs.android.games.ninjathrow.scene;

import android.view.View;
import android.widget.ImageView;

import com.torvinor.hsextensions.HSScene;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.velteno.ninjathrow.android.rowgplay.R;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.util.modifier.IModifier;

public class HSLogoScene extends HSScene{

	GameActivity gameActivity;
	HSScene preScene;
	
	/**
	 * The argument is kept as preScene, which onLoadScene unloads; null means there is nothing to
	 * unload.
	 */
	public HSLogoScene(HSScene clicGamerLogoScene)
	{
		gameActivity = GameActivity.gameActivity;
		preScene = clicGamerLogoScene;
	}

	@Override
	protected void onLoadComplete() {

		
	}

	@Override
	protected void onLoadResources() {

		
	}

	@Override
	protected void onLoadScene() {

		// The engine switches to this scene before the previous one is unloaded further down.
		gameActivity.getEngine().setScene(this);
		
		//Show the Logo
		gameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				((ImageView)gameActivity.findViewById(R.id.chillingologo)).setImageResource(R.drawable.hadronlogo);
			}
		});
		//Logo End
		
		IEntityModifier.IEntityModifierListener entityModifierListner = new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// The listener is called from the engine's modifier update, so creating the menu
				// scene is posted to the UI thread.
				gameActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						
						HSScene mainMenuScene = new MainMenuScene(gameActivity, HSLogoScene.this, true);
						mainMenuScene.LoadResources(false);
					}
				});
			}
		};
		
		// Move on to the main menu after a short delay
		DelayModifier delayModifier = new  DelayModifier(3f, entityModifierListner);
		// The delay counts down only while the engine updates this scene, which it does because
		// this scene was set on the engine above.
		registerEntityModifier(delayModifier);
		
		// Clearing the reference means a repeated onLoadScene does not unload the earlier scene a
		// second time.
		if(preScene != null)
		{
			preScene.unloadScene();
			preScene = null;
		}
		this.setBackground(new Background(1, 1, 1));
	}

	@Override
	public void unloadScene() {

		super.unloadScene();
		
		// Android views may only be changed on the UI thread, so hiding the logo layout is posted
		// there.
		gameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				gameActivity.findViewById(R.id.logolayout).setVisibility(View.GONE);
			}
		});
	}
}
