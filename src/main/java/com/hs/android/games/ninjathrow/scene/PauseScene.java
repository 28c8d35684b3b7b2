/*
 * Builds the in-game pause overlay as an AndEngine scene: a full-screen backdrop plus a panel
 * sprite that slides up from below the screen and carries six buttons (resume, restart, level
 * select, skip level, music, sound). Each button is an anonymous Sprite subclass whose touch
 * handler follows a down, move, up sequence. It shows a highlight sprite while pressed and acts
 * only if the finger lifts inside the button. Actions call back into the shared
 * GameScene.gameScene instance and write the static scene indices on GameActivity. Each action
 * that leaves the pause screen first calls unLoadScene, which queues the teardown of touch areas,
 * modifiers and children on the engine update thread.
 */
package com.hs.android.games.ninjathrow.scene;

import android.view.MotionEvent;

import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.GroupData;
import com.hs.android.games.ninjathrow.data.LevelData;
import com.hs.android.games.ninjathrow.data.MenuLevelData;
import com.hs.android.games.ninjathrow.spritesheets.GameSceneAnim;
import com.hs.android.games.utils.Utility;

import net.robotmedia.billing.BillingController;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * This class is the UI element for the Pause Scene 
 */
public class PauseScene extends Scene{

	/**
	 * 
	 * Reference to base activity 
	 */
	private GameActivity activity;
	/**
	 * 
	 * GroupData - Contains information about current level
	 */
	private GroupData gData;
	/**
	 * 
	 * Reference to game scene
	 */
	GameScene gameScene;
	/**
	 * 
	 * Sprite holder for Pause screen
	 */
	private Sprite pauseSprite;
	
	/**
	 * GameScene.gameScene must already be set, because the backdrop texture and both fonts are
	 * read from it. pauseSprite must exist before displayMusicOptions and displaySoundOptions run,
	 * since they attach to it and size against it.
	 */
	public PauseScene(GameActivity pActivity,GroupData groupData){
		activity = pActivity;
		gData =  groupData;
		gameScene = GameScene.gameScene;
		GameActivity.backEnabled = true;
		// With the background off, this scene clears nothing behind it, so the game scene it is
		// layered over stays visible under the translucent backdrop.
		setBackgroundEnabled(false);
		// Binding on ACTION_DOWN makes later MOVE and UP events go to the button that got the DOWN
		// even after the finger leaves it; the handlers rely on that to hide the highlight and to
		// ignore a release outside the button.
		setTouchAreaBindingOnActionDownEnabled(true);
		
		Sprite pauseBgSprite = new Sprite(0, 0, gameScene.pauseBgTexReg, 
						 			activity.getVertexBufferObjectManager());
		pauseBgSprite.setSize(Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT);
		attachChild(pauseBgSprite);
		
		pauseSprite = Utility.getSpriteFromTexPack(GameSceneAnim.LEVEL_CLEARED_BACKGROUND_ID,activity.gameTexturePack);
		// This starting Y is replaced at once by the MoveYModifier at the end of the constructor,
		// which animates the panel from CAMERA_HEIGHT to the centre.
		pauseSprite.setPosition(Constants.CAMERA_WIDTH/2-pauseSprite.getWidth()/2, 
				Constants.CAMERA_HEIGHT*.5f+pauseSprite.getHeight()*.5f);
		attachChild(pauseSprite);
		
		Sprite pauseTextsprite = Utility.getSpriteFromTexPack(GameSceneAnim.LEVEL_PAUSED_ID, activity.gameTexturePack);
		// Child coordinates are relative to pauseSprite, so this centres the title horizontally on
		// the panel at 7% of its height from the panel's top.
		pauseTextsprite.setPosition(pauseSprite.getWidth()/2-pauseTextsprite.getWidth()/2,
				pauseSprite.getHeight()*0.07f);
		this.pauseSprite.attachChild(pauseTextsprite);
		
		displayMusicOptions();
		displaySoundOptions();
		
		// The resume button reuses the RETRY textures; the selected sprite is a separate overlay
		// that is shown only while the button is held.
		final Sprite resumeSelectedSprite = Utility.getSpriteFromTexPack(GameSceneAnim.RETRY_SELECTED_ID,activity.gameTexturePack);
		Sprite resumeSprite = new Sprite(0, 0,Utility.getTexRegFromTexPack(GameSceneAnim.RETRY_ID, activity.gameTexturePack),
							activity.getVertexBufferObjectManager()){
			
			// Per-button flag set on DOWN and cleared on UP, so a release only acts if the same
			// gesture started on this button.
			boolean isTouchDownEnabled = false;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN){
					isTouchDownEnabled = true;
					resumeSelectedSprite.setVisible(true);
				}
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE){
					// Moving outside hides the highlight but keeps the flag, so sliding back in
					// and lifting still triggers the action, with the highlight left hidden.
					if(this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) == false){
						resumeSelectedSprite.setVisible(false);
					}
				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					if(isTouchDownEnabled){
						isTouchDownEnabled = false;
							
						if (this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
							Utility.playSound(activity.pause_lvl_sound);
							resumeSelectedSprite.setVisible(false);
							// unLoadScene only queues the teardown, so the index writes and
							// clearChildScene below run before the children are actually detached.
							// Back then leads to level selection while the game scene becomes
							// current again.
							unLoadScene();
							GameActivity.backSceneIndex = Constants.LevelIndex.kLevelSelectionScene;
							GameActivity.currentSceneIndex = Constants.LevelIndex.kGameScene;
							gameScene.clearChildScene();
						}
					}
				}
			// Returning true consumes every event on this area, including moves and releases that
			// do nothing.
			return true;
		}
		};
		registerTouchArea(resumeSprite);
		// Positions are relative to the panel. For example, with a panel 400 wide and a button 100
		// wide, x = 400 - 121.7 = 278.3, so the button's right edge sits 21.7 inside the panel. It
		// shares the row at 42.7% of the height with restart.
		resumeSprite.setPosition(pauseSprite.getWidth()-resumeSprite.getWidth()*1.217f, pauseSprite.getHeight()*0.427f);
		pauseSprite.attachChild(resumeSprite);
		// Copying the button's position places the highlight exactly over it. Attaching it after
		// the button draws it on top.
		resumeSelectedSprite.setPosition(resumeSprite);
		pauseSprite.attachChild(resumeSelectedSprite);
		resumeSelectedSprite.setVisible(false);
		
		
		final Sprite restartSelectedSprite = Utility.getSpriteFromTexPack(GameSceneAnim.RETRY_SELECTED_ID,activity.gameTexturePack);
		Sprite restartSprite = new Sprite(0, 0,Utility.getTexRegFromTexPack(GameSceneAnim.RETRY_ID,activity.gameTexturePack),
								activity.getVertexBufferObjectManager()){
			
		 	boolean isTouchDownEnabled = false;
		 	
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN){
					isTouchDownEnabled = true;
					restartSelectedSprite.setVisible(true);
				}
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE){
					if(this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) == false){
						restartSelectedSprite.setVisible(false);
					}
				}
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP){
					if(isTouchDownEnabled){
						isTouchDownEnabled = false;
						if (this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) 
						{
							Utility.playSound(activity.pause_lvl_sound);
							restartSelectedSprite.setVisible(false);
							unLoadScene();
							// Unlike resume, this handler does not call clearChildScene or set
							// scene indices; it leaves the rest to gameScene.restartLevel.
							gameScene.restartLevel();
						}
					}
				}
				return true;
		
			}
		};
		registerTouchArea(restartSprite);
		restartSprite.setPosition(pauseSprite.getWidth()*0.085f, pauseSprite.getHeight()*0.427f);
		pauseSprite.attachChild(restartSprite);
		restartSelectedSprite.setPosition(restartSprite);
		pauseSprite.attachChild(restartSelectedSprite);
		restartSelectedSprite.setVisible(false);
		
		final Sprite selectedSpriteLevelMenu = Utility.getSpriteFromTexPack(GameSceneAnim.MAIN_MENU_BUTTON_SELECTED_ID, 
																				activity.gameTexturePack);
		Sprite levelSelectSprite = new Sprite(0, 0,Utility.getTexRegFromTexPack(GameSceneAnim.MAIN_MENU_BUTTON_ID,
				activity.gameTexturePack), 	activity.getVertexBufferObjectManager())
		{
			 boolean isTouchDownEnabled = false;
			 
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN){
					isTouchDownEnabled = true;
					selectedSpriteLevelMenu.setVisible(true);
				}
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE){
					if(this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) == false){
						selectedSpriteLevelMenu.setVisible(false);
					}
				}
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP){
					if(isTouchDownEnabled){

						isTouchDownEnabled = false;
						if (this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
							selectedSpriteLevelMenu.setVisible(false);
							Utility.playSound(activity.pause_lvl_sound);
							unLoadScene();
							// The selection scene gets the same group data and game scene, and its
							// resources are loaded straight away from this handler.
							LevelSelectionScene selectionScene = new LevelSelectionScene(gData,gameScene);
							selectionScene.LoadResources(false);
						}
					}
				}
				return true;
			}
		};
		registerTouchArea(levelSelectSprite);
		levelSelectSprite.setPosition(pauseSprite.getWidth()/2 - levelSelectSprite.getWidth()/2, 
												pauseSprite.getHeight()*0.782f);
		pauseSprite.attachChild(levelSelectSprite);
		selectedSpriteLevelMenu.setPosition(levelSelectSprite);
		pauseSprite.attachChild(selectedSpriteLevelMenu);	
		selectedSpriteLevelMenu.setVisible(false);
		
		
		final Sprite selectedSpriteSkipLevel = Utility.getSpriteFromTexPack(GameSceneAnim.MAIN_MENU_BUTTON_SELECTED_ID, 
										activity.gameTexturePack);
		Sprite skipLevelSprite = new Sprite(0, 0,Utility.getTexRegFromTexPack(GameSceneAnim.MAIN_MENU_BUTTON_ID, 
				activity.gameTexturePack), 	activity.getVertexBufferObjectManager())
		{
			 boolean isTouchDownEnabled = false;
			 
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN){
					isTouchDownEnabled = true;
					selectedSpriteSkipLevel.setVisible(true);
				}
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE){
					if(this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) == false){
						selectedSpriteSkipLevel.setVisible(false);
					}
				}
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP){
					if(isTouchDownEnabled){
						isTouchDownEnabled = false;
						if (this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
							selectedSpriteSkipLevel.setVisible(false);
							// The index getLevelToLoad()+1 is the next level. It only stays within
							// the list because the skip touch area is unregistered below whenever
							// the current level is the group's last.
							if(	(((MenuLevelData) gData.getMenuLevelArrayList().get(gData.getLevelToLoad()+1)).isUnlocked() == false) &&
									Utility.isSkipLevelEnabled() == false)
							{
								/**
								 * Next level is locked - redirect to purchase Level skipping
								 */
								
								BillingController.setDebug(true);
								// When the next level is locked and skipping is not enabled, the
								// handler starts a purchase flow instead and the pause screen
								// stays up.
								Utility.startPurchase(activity, "com.velteno.ninjathrow.android.rowgplay.unlockall");
								
							}
							else
							{
								// Skipping tears down the overlay, removes it from the game scene
								// and asks the game scene to show the next level.
								unLoadScene();
								gameScene.clearChildScene();
								gameScene.showNextLevel();
								Utility.playSound(activity.pause_lvl_sound);
								LevelData levelData = new LevelData();
								levelData.setGroupId(gData.getGroupId());
								levelData.setLevelId(gData.getLevelToLoad());

								// The zero score is written only when Utility.levelHasScore
								// reports none, so a stored best score is never overwritten by a
								// skip.
								if(!Utility.levelHasScore(levelData))
								{
									Utility.setLevelBestScore(levelData, 0);
								}
							}
						}
					}
				}
				return true;
			}
		};
		registerTouchArea(skipLevelSprite);
		skipLevelSprite.setPosition(pauseSprite.getWidth()/2 - skipLevelSprite.getWidth()/2, 
				pauseSprite.getHeight()*0.253f);
		pauseSprite.attachChild(skipLevelSprite);
		selectedSpriteSkipLevel.setPosition(skipLevelSprite);
		pauseSprite.attachChild(selectedSpriteSkipLevel);	
		selectedSpriteSkipLevel.setVisible(false);
		
		// Labels are separate Text entities centred on their button by their own measured size.
		// They are attached after the highlights, so they stay visible above them while a button
		// is pressed.
		Text resumeText = new Text(0, 0,gameScene.activeStateFont, "RESUME",activity.getVertexBufferObjectManager());
		resumeText.setPosition(resumeSprite.getX()+resumeSprite.getWidth()/2 - resumeText.getWidth()*0.5f,
							   resumeSprite.getY()+resumeSprite.getHeight()/2 - resumeText.getHeight()*0.5f);
		pauseSprite.attachChild(resumeText);
		
		Text restartText = new Text(0,0,gameScene.activeStateFont,"RESTART",activity.getVertexBufferObjectManager());
		restartText.setPosition(restartSprite.getX()+restartSprite.getWidth()/2 - restartText.getWidth()*0.5f,
								restartSprite.getY()+restartSprite.getHeight()/2 - restartText.getHeight()*0.5f);
		pauseSprite.attachChild(restartText);
		
		Text levelSelectText = new Text(0,0,gameScene.activeStateFont,"LEVEL SELECT",activity.getVertexBufferObjectManager());
		levelSelectText.setPosition(levelSelectSprite.getX()+levelSelectSprite.getWidth()/2 - levelSelectText.getWidth()*0.5f,
								levelSelectSprite.getY()+levelSelectSprite.getHeight()/2 - levelSelectText.getHeight()*0.5f);
		pauseSprite.attachChild(levelSelectText);
		
		// Two overlapping SKIP LEVEL labels, one per font; visibility alone decides which one
		// shows.
		Text inActiveSkipText = new Text(0, 0,gameScene.inActiveStateFont, "SKIP LEVEL",activity.getVertexBufferObjectManager());
		Text skipLevelText = new Text(0, 0,gameScene.activeStateFont, "SKIP LEVEL",activity.getVertexBufferObjectManager());
		skipLevelText.setPosition(skipLevelSprite.getX()+skipLevelSprite.getWidth()/2 - skipLevelText.getWidth()*0.5f,
				skipLevelSprite.getY()+skipLevelSprite.getHeight()/2 - skipLevelText.getHeight()*0.5f);
		inActiveSkipText.setPosition(skipLevelSprite.getX()+skipLevelSprite.getWidth()/2 - inActiveSkipText.getWidth()*0.5f,
					skipLevelSprite.getY()+skipLevelSprite.getHeight()/2 - inActiveSkipText.getHeight()*0.5f);
		pauseSprite.attachChild(skipLevelText);
		pauseSprite.attachChild(inActiveSkipText);
		
		/*
		 * If Next Level not unlocked 
		 * Show the inactive button
		 * else 
		 * enable full button
		 */
	
		if(	(gData.getLevelToLoad()<gData.getTotalLevels()-1))
		{
			if(	(gData.getMenuLevelArrayList().get(gData.getLevelToLoad()+1).isUnlocked() == false) &&
					Utility.isSkipLevelEnabled() == false)
			{
				skipLevelText.setVisible(false);
				inActiveSkipText.setVisible(true);
			}
			else
			{
				skipLevelText.setVisible(true);
				inActiveSkipText.setVisible(false);
			}
			
		}
		
		// On the last level, or in group 0, skip is disabled: the touch area is unregistered so
		// its handler can never run, and the inactive label and the highlight stay shown as a
		// permanent greyed state.
		if((gData.getLevelToLoad()>=gData.getTotalLevels()-1) || (gData.getGroupId() == 0))
		{
			unregisterTouchArea(skipLevelSprite);
			skipLevelText.setVisible(false);
			inActiveSkipText.setVisible(true);
			selectedSpriteSkipLevel.setVisible(true);
			
			skipLevelSprite.setPosition(pauseSprite.getWidth()/2 - skipLevelSprite.getWidth()/2, 
					pauseSprite.getHeight()*0.253f);
			
			resumeSprite.setPosition(pauseSprite.getWidth()-resumeSprite.getWidth()*1.217f, pauseSprite.getHeight()*0.427f);
			restartSprite.setPosition(pauseSprite.getWidth()*0.085f, pauseSprite.getHeight()*0.427f);
			levelSelectSprite.setPosition(pauseSprite.getWidth()/2 - levelSelectSprite.getWidth()/2, 
			pauseSprite.getHeight()*0.782f);
			
		}
		
		// Over 0.5 seconds Y goes from CAMERA_HEIGHT, just off the bottom, to CAMERA_HEIGHT/2 -
		// height/2, which centres the panel vertically.
		pauseSprite.registerEntityModifier(new MoveYModifier(0.5f,Constants.CAMERA_HEIGHT, 
				Constants.CAMERA_HEIGHT*.5f-pauseSprite.getHeight()*.5f));
		
		// These indices are set last, so after construction the pause scene is current and back
		// returns to the game scene.
		GameActivity.currentSceneIndex = Constants.LevelIndex.kPauseScene;
		GameActivity.backSceneIndex = Constants.LevelIndex.kGameScene;	
	
	}
	
	
	/**
	 * Builds the music toggle in the right column at 60.8% of the panel height. It uses two
	 * overlapping labels whose visibility mirrors the stored music preference.
	 */
	private void displayMusicOptions()
	{
		
		// The 20 passed here is the Text character capacity, which fixes the longest string this
		// entity can later display.
		final Text musicOnText = new Text(0, 0,gameScene.activeStateFont,Constants.MUSIC_TEXT_ON,20,
								activity.getVertexBufferObjectManager());
		final Text musicOffText = new Text(0, 0,gameScene.inActiveStateFont, Constants.MUSIC_TEXT_OFF,20,
								activity.getVertexBufferObjectManager());
		
		if(Utility.getMusicPreference()){
			musicOnText.setVisible(true);
			musicOffText.setVisible(false);
		}else {
			musicOnText.setVisible(false);
			musicOffText.setVisible(true);
		}
		
		final Sprite selectedSpriteMusic = Utility.getSpriteFromTexPack(GameSceneAnim.RETRY_SELECTED_ID,activity.gameTexturePack);
		Sprite normalSpriteMusic = new Sprite(0, 0,Utility.getTexRegFromTexPack(GameSceneAnim.RETRY_ID,activity.gameTexturePack),
				activity.getVertexBufferObjectManager())
		{
			boolean isTouchDownEnabled = false;
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN){
					isTouchDownEnabled = true;
					selectedSpriteMusic.setVisible(true);
				}
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE){
					if(this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) == false){
						selectedSpriteMusic.setVisible(false);
					}
				}
				
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP){
					if(isTouchDownEnabled){
						isTouchDownEnabled = false;
				
						if (this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
							Utility.playSound(activity.pause_lvl_sound);
							selectedSpriteMusic.setVisible(false);
							
							/*
							 * When clicked it must toggle the option
							 */
							if(Utility.getMusicPreference()){
								
								Utility.setMusicPreference(false);
								musicOnText.setVisible(false);
								musicOffText.setVisible(true);
								Utility.pauseMusic(activity.in_game_bgmusic);
								
							}else {
								
								Utility.setMusicPreference(true);
								musicOnText.setVisible(true);
								musicOffText.setVisible(false);
								Utility.playMusic(activity.in_game_bgmusic);
							}
						}
					}
				}
				
				return true;
			}
		};
		normalSpriteMusic.setPosition(pauseSprite.getWidth()-normalSpriteMusic.getWidth()*1.217f, pauseSprite.getHeight()*0.608f);
		
		
		// The highlight copies the button's position before either is attached. Attach order below
		// is button, highlight, then labels, which keeps the labels on top.
		selectedSpriteMusic.setPosition(normalSpriteMusic);
	
		selectedSpriteMusic.setVisible(false);
		registerTouchArea(normalSpriteMusic);
		pauseSprite.attachChild(normalSpriteMusic);
		pauseSprite.attachChild(selectedSpriteMusic);
		
		
		pauseSprite.attachChild(musicOnText);
		pauseSprite.attachChild(musicOffText);
		// Positioning after attaching is fine because coordinates are relative to pauseSprite
		// either way.
		musicOnText.setPosition(normalSpriteMusic.getX()+normalSpriteMusic.getWidth()/2 - musicOnText.getWidth()*0.5f,
								normalSpriteMusic.getY()+normalSpriteMusic.getHeight()/2 - musicOnText.getHeight()*0.5f);
		
		musicOffText.setPosition(normalSpriteMusic.getX()+normalSpriteMusic.getWidth()/2 - musicOffText.getWidth()*0.5f,
								normalSpriteMusic.getY()+normalSpriteMusic.getHeight()/2 - musicOffText.getHeight()*0.5f);
		
	}
	
	/**
	 * Sound toggle in the left column, on the same row as music. It mirrors the music pattern but
	 * only stores the preference and swaps the labels; it starts and stops nothing.
	 */
	private void displaySoundOptions()
	{
		final Text soundOnText = new Text(0, 0,gameScene.activeStateFont,Constants.SOUND_TEXT_ON,20,
								activity.getVertexBufferObjectManager());
		final Text soundOffText = new Text(0, 0,gameScene.inActiveStateFont, Constants.SOUND_TEXT_OFF,20,activity.getVertexBufferObjectManager());

			if(Utility.getSoundPreference()){
				soundOnText.setVisible(true);
				soundOffText.setVisible(false);
			}else {
				soundOnText.setVisible(false);
				soundOffText.setVisible(true);
			}
			
		final Sprite selectedSpriteSound = Utility.getSpriteFromTexPack(GameSceneAnim.RETRY_SELECTED_ID,activity.gameTexturePack);		
		Sprite normalSpriteSound = new Sprite(0, 0,Utility.getTexRegFromTexPack(GameSceneAnim.RETRY_ID,activity.gameTexturePack),
								activity.getVertexBufferObjectManager())
		{
		
			boolean isTouchDownEnabled = false;
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN){
					isTouchDownEnabled = true;
					selectedSpriteSound.setVisible(true);
				}
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE){
					if(this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) == false){
						selectedSpriteSound.setVisible(false);
					}
				}
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP){
					if(isTouchDownEnabled){
						isTouchDownEnabled = false;
				
						if (this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
							// The click sound plays before the preference flips, so it plays under
							// the setting that was active when the button was tapped.
							Utility.playSound(activity.pause_lvl_sound);
							selectedSpriteSound.setVisible(false);
							/**
							 * On Click - this object needs to do the following
							 * Toggle the option 
							 * and change the options as to required
							 */
							
							if(Utility.getSoundPreference()){
								
								Utility.setSoundPreference(false);
								soundOnText.setVisible(false);
								soundOffText.setVisible(true);
								
							}else {
								
								Utility.setSoundPreference(true);
								soundOnText.setVisible(true);
								soundOffText.setVisible(false);
							}
						}
					}
				}
				return true;
			}
		};
		normalSpriteSound.setPosition(pauseSprite.getWidth()*0.085f, pauseSprite.getHeight()*0.608f);
		
		selectedSpriteSound.setPosition(normalSpriteSound);
		
		selectedSpriteSound.setVisible(false);
	
		registerTouchArea(normalSpriteSound);
		pauseSprite.attachChild(normalSpriteSound);
		pauseSprite.attachChild(selectedSpriteSound);
		pauseSprite.attachChild(soundOnText);
		pauseSprite.attachChild(soundOffText);
		
		soundOnText.setPosition(normalSpriteSound.getX()+normalSpriteSound.getWidth()/2 - soundOnText.getWidth()*0.5f,
								normalSpriteSound.getY()+normalSpriteSound.getHeight()/2 - soundOnText.getHeight()*0.5f);
		
		soundOffText.setPosition(normalSpriteSound.getX()+normalSpriteSound.getWidth()/2 - soundOffText.getWidth()*0.5f,
								normalSpriteSound.getY()+normalSpriteSound.getHeight()/2 - soundOffText.getHeight()*0.5f);
		
		
	}
	
	/**
	 * The teardown is posted with runOnUpdateThread so touch areas and children are not removed
	 * while the engine is iterating them. The method returns before the teardown runs.
	 */
	public void unLoadScene() {
		
		activity.getEngine().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				clearTouchAreas();
				clearEntityModifiers();
				detachChildren();
			}
		});
		
	}
	
}
