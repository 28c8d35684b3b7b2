/*
 * An Android activity that hosts an AndEngine game and acts as its shared hub. The engine calls
 * onCreateEngineOptions, then onCreateResources, onCreateScene and onPopulateScene in that order.
 * Those steps size the camera from the screen size class, queue loading of audio, texture packs
 * and billing, show a logo scene, and after a one-second delay run the age-sensitive terms check.
 * The flow then either starts the ad network or goes straight to the HS logo scene. Static scene
 * indices and backEnabled, shared with the scene classes, decide how back and menu keys are routed
 * and which music pauses or resumes on focus changes.
 */
package com.velteno.ninjathrow.android.rowgplay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.burstly.lib.conveniencelayer.Burstly;
import com.burstly.lib.conveniencelayer.BurstlyBaseAd;
import com.burstly.lib.conveniencelayer.BurstlyInterstitial;
import com.burstly.lib.conveniencelayer.IBurstlyListener;
import com.burstly.lib.conveniencelayer.events.AdCacheEvent;
import com.burstly.lib.conveniencelayer.events.AdClickEvent;
import com.burstly.lib.conveniencelayer.events.AdDismissFullscreenEvent;
import com.burstly.lib.conveniencelayer.events.AdFailEvent;
import com.burstly.lib.conveniencelayer.events.AdHideEvent;
import com.burstly.lib.conveniencelayer.events.AdPresentFullscreenEvent;
import com.burstly.lib.conveniencelayer.events.AdShowEvent;
import com.velteno.libterms.Terms;
import com.velteno.libterms.TermsFactory;
import com.velteno.libterms.TermsListener;
import com.velteno.ninjathrow.android.rowgplay.Constants.LevelIndex;
import com.hs.android.games.ninjathrow.data.GroupData;
import com.hs.android.games.ninjathrow.scene.AboutScene;
import com.hs.android.games.ninjathrow.scene.VeltenoLogoScene;
import com.hs.android.games.ninjathrow.scene.CreditsScene;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.scene.GroupSelectionScene;
import com.hs.android.games.ninjathrow.scene.HSLogoScene;
import com.hs.android.games.ninjathrow.scene.LevelCompletionScene;
import com.hs.android.games.ninjathrow.scene.LevelSelectionScene;
import com.hs.android.games.ninjathrow.scene.SettingScene;
import com.hs.android.games.utils.Utility;

import java.io.IOException;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

public class GameActivity extends LayoutGameActivity {

	// ===========================================================
	// Fields
	// ===========================================================
	private GroupData groupData;
	
	public GroupData getGroupData() {
		return groupData;
	}

	/**
	 * Writes through the static gameActivity reference, which onCreateEngineOptions sets to this
	 * same instance.
	 */
	public void setGroupData(GroupData groupData) {
		GameActivity.gameActivity.groupData = groupData;
	}

	Camera mCamera;
	/**
	 * Set in onCreateEngineOptions: 1024x768 on large or xlarge screens, 480x320 otherwise.
	 */
	public int CAMERA_WIDTH;
	public int CAMERA_HEIGHT;
	/**
	 * Loaded in loadGameData from gfx/game.xml, or gfx/game~iPad.xml on large devices.
	 */
	public TexturePack gameTexturePack;

	public TexturePack flowersTexPack;
	
	/**
	 * The scene on screen. onCreateResources starts it at kLogoScene, and onKeyDown sets it back
	 * to kGameScene when it closes the pause scene. onKeyDown, onPauseGame and
	 * onWindowFocusChanged all branch on it.
	 */
	public static Constants.LevelIndex currentSceneIndex;
	/**
	 * Where the back key leads from the current scene. It is kQuit while the splash delay runs and
	 * kSplashScene once the delay ends.
	 */
	public static Constants.LevelIndex backSceneIndex;
	public Sound button_click_sound, lvl_button_click_sound, pause_lvl_sound, lever_wall_moving_sound,
	explosion_sound, ball_vanish_sound, ninja_landing,
	 gong_sound, arrow_push_sound, ball_wall_collision_sound,tank_firing_sound,
	 wall_breaking_sound, win_sound, high_score_sound, ohh1_sound, ohh2_sound,
	table_scroll_sound, pause_sound, transporter_in_sound, transporter_out_sound,
	lighting_sound, yippee_sound, group_completion_sound ,ninja_Sad_sound,
	shuriken_grass_hit_sound, shuriken_wood_hit1_sound, shuriken_wood_hit2_sound,
	 barrel_crate_hit_sound, bird_hit;
	/**
	 * Set to true only by termsListener.ageVerificationCriteriaNotMet. onPopulateScene reads it to
	 * decide whether ads are loaded.
	 */
	public static boolean isUnderAge;
	/**
	 * backgroungMusic and in_game_bgmusic loop, while clock_music plays once. All five are
	 * streamed Music objects rather than pooled Sound effects.
	 */
	public Music backgroungMusic, clock_music, fan_spin, in_game_bgmusic, aim_change;
	public VeltenoLogoScene clicGamerLogoScene;
	public static GameActivity gameActivity;
	/**
	 * Chosen from the screen size class in onCreateEngineOptions. It selects both the camera size
	 * and the "~iPad" texture pack suffix.
	 */
	public static boolean isLargeDeivice;
	private String QUIT_MESSAGE = "Are you sure you want to quit?";
	private String YES = "Yes", NO = "No";
	/**
	 * Gates both key branches in onKeyDown. It becomes true when the splash delay starts and is
	 * cleared by showPauseScene.
	 */
	public static boolean backEnabled;
	public AbstractBillingObserver mBillingObserver;
	public ProgressDialog progressDialog;
	private GameScene gameScene;
	public boolean adEnabled = true;
	public BurstlyInterstitial mInterstitial;
	private boolean preCOPPA = true;
	/**
	 * Wall-clock milliseconds, recorded when an interstitial goes fullscreen.
	 */
	public long prevAdTime; 
	/**
	 * startTimePlay is stamped in onResumeGame and stopTimePlay in onPauseGame. totalTimePlay is a
	 * running total in seconds, seeded from stored preferences.
	 */
	public long startTimePlay, stopTimePlay, totalTimePlay;
	/**
	 * All three callbacks ignore their events, so the first Terms instance, built during resource
	 * creation, cannot open any dialog.
	 */
	TermsListener silentTermsListener = new TermsListener(){
		
		@Override
		public void ageVerificationCriteriaMet() {
			}

		@Override
		public void ageVerificationCriteriaNotMet() {
		}

		@Override
		public void ageVerificationPendingDialogDisplay() {
		}
	};
	/**
	 * Attached to the interstitial in loadAdNetworks. Of its callbacks, only onPresentFullscreen
	 * acts.
	 */
	IBurstlyListener burstlyListener = new IBurstlyListener(){

		
		@Override
		public void onCache(BurstlyBaseAd arg0, AdCacheEvent arg1) {
			// Called when an ad is ready to be displayed
		
			
		}

		@Override
		public void onClick(BurstlyBaseAd arg0, AdClickEvent arg1) {
			// Called when a user ad clicks
			
			
		}

		@Override
		public void onDismissFullscreen(BurstlyBaseAd arg0,
				AdDismissFullscreenEvent arg1) {
			// Fullscreen ad is done
		
			
		}

		@Override
		public void onFail(BurstlyBaseAd arg0, AdFailEvent arg1) {
			// Ad request failed
			
		}

		@Override
		public void onHide(BurstlyBaseAd arg0, AdHideEvent arg1) {
		 
			
		}

		@Override
		public void onPresentFullscreen(BurstlyBaseAd arg0,
				AdPresentFullscreenEvent arg1) {
			// Fullscreen ad starts
			prevAdTime =System.currentTimeMillis();
		}

		@Override
		public void onShow(BurstlyBaseAd arg0, AdShowEvent arg1) {
			// Called when an ad displays
			
		}
		
	};

	private Terms terms;
	@Override
	protected int getLayoutID() {
		return R.layout.main;
		
	}
	
	@Override
	protected int getRenderSurfaceViewID() {
		// The render surface view must live inside the layout returned by getLayoutID.
		return R.id.flip_render;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		
		// Stored first, because setGroupData, loadGameData and the inner runnables reach the
		// activity through this static field.
		GameActivity.gameActivity = this;
		// Masking screenLayout leaves only the size class. For example, an xlarge tablet sets
		// isLargeDeivice to true and gets a 1024x768 camera. An undefined size class matches no
		// branch, so the flag keeps its prior value, which is false for a fresh process.
		int screensize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		if (screensize == Configuration.SCREENLAYOUT_SIZE_LARGE) { 
			GameActivity.isLargeDeivice = true;
		}
		else if (screensize == Configuration.SCREENLAYOUT_SIZE_XLARGE) { 
			GameActivity.isLargeDeivice = true; }
		else if (screensize == Configuration.SCREENLAYOUT_SIZE_NORMAL) { 
			GameActivity.isLargeDeivice = false;
		}
		else if (screensize == Configuration.SCREENLAYOUT_SIZE_SMALL) { 
			GameActivity.isLargeDeivice = false; }
		if (isLargeDeivice) {
			CAMERA_WIDTH = 1024;
			CAMERA_HEIGHT = 768;
	
		}else{
			CAMERA_WIDTH = 480;
			CAMERA_HEIGHT = 320;
		}
		// The camera spans the chosen logical resolution. FillResolutionPolicy then stretches it
		// over the whole surface without keeping the aspect ratio.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		/* Create the EngineOptions. */ final EngineOptions engineOptions = new
		EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		// The engine's music and sound managers, which loadGameData uses, exist only when these
		// two flags are set.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Keeps the screen on but dimmed while the game runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_DIM);
		
		return engineOptions;
	}

	

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)	throws Exception {
		// Both preference files are opened in mode 0, the private mode, before any Utility call
		// reads scores, settings or play time.
		Utility.setScorePreferences(getSharedPreferences("score", 0));
		Utility.setSettingsPreferences(getSharedPreferences("settings", 0));
		// Read before the first onPauseGame, so each session's seconds add to the stored total.
		totalTimePlay = Utility.getTotalTimePlay();

		
		// Starting at kLogoScene makes onWindowFocusChanged leave music alone until the logo phase
		// ends.
		currentSceneIndex =  LevelIndex.kLogoScene;
	
		// Terms creation and asset loading are queued on the engine's update thread. The callback
		// below is therefore signalled without waiting, and loading may still be running when
		// onCreateScene shows the logo.
		runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				
				// This instance uses silentTermsListener, whose callbacks do nothing. onPopulateScene
				// later replaces it with one built on termsListener.
				terms = TermsFactory.getInstance(GameActivity.this, silentTermsListener, preCOPPA,  Terms.TermsComplianceLevel.TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE, null);
			
				loadGameData();
				

		
			}
		});
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)	throws Exception {
		
		// Kept in a field because the HS logo scene is later built from it.
		clicGamerLogoScene = new VeltenoLogoScene();
		clicGamerLogoScene.LoadResources(false);
		pOnCreateSceneCallback.onCreateSceneFinished(clicGamerLogoScene);
	}
	
	public void removeAd()
	{
		
	}
	private void attachAd(final LinearLayout view)
	{
		if(!Utility.isAdsFreeVersion())
		{
		
		
		}
	}
	
	public void showTopAd()
	{
	}
	
	public void showBottomAd()
	{
	}
	/**
	 * Any IOException stops the rest of the audio loading and leaves the later fields null. The
	 * error is only logged, and texture and billing setup still run. Short effects are created as
	 * Sound, while longer or looping tracks are Music.
	 */
	public void loadGameData() {
		
		try {
			
			backgroungMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "mfx/ThemeMusic.mp3");
			backgroungMusic.setLooping(true);
			
			in_game_bgmusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "mfx/In-game-bgmusic.mp3");
			in_game_bgmusic.setVolume(0.5f);
			in_game_bgmusic.setLooping(true);
			
			high_score_sound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "mfx/HighScoreBeaten.mp3");
			high_score_sound.setVolume(0.5f);
			
			// Created as Music rather than Sound, at half volume.
			aim_change = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "mfx/AimChange.mp3");
			aim_change.setVolume(0.5f);
	
			ninja_landing = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Ninja-Landing.mp3");
	
			win_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/WinMusic.mp3");
			win_sound.setVolume(0.5f);
			
			// Uses the ClickButton asset, while button_click_sound below uses PageBackward.
			pause_lvl_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/ClickButton.mp3");
			pause_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Pause.mp3");
			
			lvl_button_click_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/PageForward.mp3");
			
			gong_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Gong.mp3");
			gong_sound.setVolume(0.3f);
			arrow_push_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Arrow-Push.mp3");
	
			tank_firing_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/TankFiring.mp3");
			ball_wall_collision_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/BallWallCollision.mp3");
			wall_breaking_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/WallBreaking.mp3");
			ball_vanish_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/BallVanish.mp3");
			button_click_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/PageBackward.mp3");
			
			transporter_in_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/TeleIn.mp3");
			transporter_out_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/TeleOut.mp3");
			ohh1_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Ohh.mp3");
			ohh2_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Ohh1.mp3");
			fan_spin = MusicFactory.createMusicFromAsset( mEngine.getMusicManager(), this, "mfx/FanSpin.mp3");
			
			clock_music = MusicFactory.createMusicFromAsset( mEngine.getMusicManager(), this, "mfx/Warning.mp3");
			clock_music.setLooping(false);
			explosion_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Explosion.mp3");
			// Passes gameActivity where the others pass this; both refer to the same activity once
			// onCreateEngineOptions has run.
			lever_wall_moving_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), gameActivity, "mfx/LeverWallMoving.mp3");
			table_scroll_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/TableScroll.mp3");
			group_completion_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Group-cleared.mp3");
			group_completion_sound.setVolume(0.5f);
			ninja_Sad_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Ninja-Sad.mp3");
			ninja_Sad_sound.setVolume(0.3f);
			lighting_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Lightning.mp3");
			yippee_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Yippee.mp3");
			shuriken_grass_hit_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Shuriken-Grass-Hit.mp3");
			barrel_crate_hit_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Barrel-crate-hit.mp3");
			shuriken_wood_hit1_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Shuriken-Wood-Hit-1.mp3");
			shuriken_wood_hit2_sound = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Shuriken-Wood-Hit-2.mp3");
			bird_hit = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "mfx/Bird-hit.mp3");
			
			
		
		
		} catch (final IOException e){
			Debug.e("Error", e);
		}
		
	
		// The suffix picks device-specific atlases. A large device loads game~iPad.xml and
		// Flowers~iPad.xml, and any other device loads game.xml and Flowers.xml.
		String imageExt = "";
		if(isLargeDeivice)
		{
			imageExt = "~iPad";
		}
		try {
			
			// Each pack is parsed from gfx/ and then its texture is loaded. A parse failure is
			// logged and skips any pack after it, leaving that field null.
			gameTexturePack = new TexturePackLoader(getTextureManager(), "gfx/").loadFromAsset(getAssets(), "game"+imageExt+".xml");
			gameTexturePack.loadTexture();
			flowersTexPack = new TexturePackLoader(getTextureManager(), "gfx/").loadFromAsset(getAssets(), "Flowers"+imageExt+".xml");
			flowersTexPack.loadTexture();
		} catch (final TexturePackParseException e) {
			Debug.e(e);
		}
		
				loadIAP();
				
				// These base paths apply to texture regions and fonts that the scenes load later.
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			    FontFactory.setAssetBasePath("font/");

	}
	
	/**
	 * The anonymous observer forwards all three billing callbacks to the public methods below. It
	 * is registered before checkBillingSupported runs, so the result of that check can reach it.
	 * Stored purchases are restored afterwards.
	 */
	private void loadIAP() {
		mBillingObserver = new AbstractBillingObserver(this) {

	        @Override
	        public void onBillingChecked(boolean supported) {
	        	GameActivity.this.onBillingChecked(supported);
	        }

	        @Override
	        public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
	        	GameActivity.this.onPurchaseStateChanged(itemId, state);
	        }

	        @Override
	        public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {
	        	GameActivity.this.onRequestPurchaseResponse(itemId, response);
	        }
	        

	    };
	    BillingController.registerObserver(mBillingObserver);
	    BillingController.checkBillingSupported(this);
	    
	    Utility.restorePurchase(this);
	}
	public void onBillingChecked(boolean supported) {
		// Do nothing
	}

    /**
     * Any purchase state change refreshes the owned-item list, whatever the item or state.
     */
    public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
		Utility.updateOwnedItems();

	}

	public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {
		// Do nothing
	}
	
	/**
	 * Elapsed seconds since onResumeGame use integer division. For example, start 10,000 ms and
	 * stop 75,500 ms give 65 s. That amount is added to and saved in the total, and also passed to
	 * setDayPlayDuration.
	 */
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		Burstly.onPauseActivity(this);
		stopTimePlay = System. currentTimeMillis();
	    long value=((stopTimePlay-startTimePlay)/1000);
		totalTimePlay +=value;
		Utility.setTotalTimePlay(totalTimePlay);
		Utility.setDayPlayDuration(value);
		if(currentSceneIndex == LevelIndex.kGameScene)
		{
			// When currentSceneIndex is kGameScene, the engine's current scene must be a
			// GameScene, or this cast throws.
			gameScene = (GameScene) getEngine().getScene();
			gameScene.pauseGame();
		
			
			Utility.pauseMusic(in_game_bgmusic);
		}else{
			// backgroungMusic is the first asset loadGameData creates, so null means no music has
			// loaded yet and nothing is paused.
			if(backgroungMusic != null)
			{
				if(gameActivity.in_game_bgmusic.isPlaying())
				{
				
				Utility.pauseMusic(in_game_bgmusic);
				}
				Utility.pauseMusic(backgroungMusic);
			}
		}
		   
	}

	/**
	 * On focus loss, the music tied to the current scene is paused, and the game scene is also
	 * paused. On focus gain, the handling is posted to run after the current event. It resumes
	 * theme music on menu scenes and in-game music on the pause, completion and game scenes.
	 */
	@Override
	public synchronized void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		
		if(!hasWindowFocus)
		{
					if(currentSceneIndex != LevelIndex.kLogoScene){
						if(currentSceneIndex == LevelIndex.kGameScene)
						{
							gameScene = (GameScene) getEngine().getScene();
							gameScene.pauseGame();
							Utility.pauseMusic(in_game_bgmusic);
							if(gameActivity.backgroungMusic.isPlaying())
								Utility.pauseMusic(backgroungMusic);
						}
						else if(currentSceneIndex == LevelIndex.kLevelCompletionScene)
						{
							Utility.pauseMusic(in_game_bgmusic);
						}
						else{
							if(gameActivity.in_game_bgmusic.isPlaying())
							
							Utility.pauseMusic(in_game_bgmusic);
							Utility.pauseMusic(backgroungMusic);
						}
					}
		
		}
		else
		{
			// Focus callbacks arrive on the UI thread, so this Handler posts back to that same
			// thread.
			final Handler handler = new Handler();
			final Runnable r = new Runnable()
			{
			    public void run()
			    {	
			    	if(currentSceneIndex != LevelIndex.kLogoScene){
				    	if(currentSceneIndex != LevelIndex.kPauseScene && currentSceneIndex != LevelIndex.kLevelCompletionScene
				    			&& currentSceneIndex != LevelIndex.kGameScene)
				    		resumeMusic(backgroungMusic);
				    	else
				    		resumeMusic(in_game_bgmusic);
			    	}else{
			    		// This check is true only while the splash delay is running. Regaining
			    		// focus then reopens the terms dialog activity.
			    		if(backSceneIndex == LevelIndex.kQuit)
			    		{
			    			if(terms != null){
			    			Intent intent =	terms.intentForTermsDialogActivity();
			    			GameActivity.this.startActivity(intent);
			    			}
			    		
			    		}
			    	}
			    		
			    }
			};
			handler.post(r);
		}
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		startTimePlay = System. currentTimeMillis();
		// The ad library's resume hook runs on the UI thread, while the play-time stamp is taken
		// right away.
		gameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Burstly.onResumeActivity(GameActivity.this);
				
			}
		});
		
	}
	
	/**
	 * Skips a null track and one already playing, so playback is never restarted from the
	 * beginning.
	 */
	private void resumeMusic(Music music)
	{
		if(music != null && !music.isPlaying())
		{
			Utility.playMusic(music);
		}
	}

	/**
	 * The back key is routed by the pair of backSceneIndex and currentSceneIndex to the visible
	 * scene's own go-back method. For example, backSceneIndex kGroupSelectionScene always calls
	 * LevelSelectionScene.goback, whatever the current index. Any unmatched pair opens the quit
	 * dialog. The event is consumed only in the back branch, while the menu branch returns false
	 * even when it acts.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && GameActivity.backEnabled) {
			if(backSceneIndex ==LevelIndex.kMainMenuScene && currentSceneIndex==LevelIndex.kSettings)
			{
				((SettingScene) getEngine().getScene()).goBack();
					
			} else if(backSceneIndex ==LevelIndex.kMainMenuScene && currentSceneIndex==LevelIndex.kGroupSelectionScene)
			{
				((GroupSelectionScene) getEngine().getScene()).goback();
					
			}else if(backSceneIndex ==LevelIndex.kGroupSelectionScene)
			{
				((LevelSelectionScene) getEngine().getScene()).goback();
					
			}
			else if(backSceneIndex ==LevelIndex.kLevelSelectionScene && currentSceneIndex==LevelIndex.kGameScene)
			{
				showPauseScene();
				
			}
			else if(backSceneIndex ==LevelIndex.kLevelSelectionScene && currentSceneIndex==LevelIndex.kLevelCompletionScene)
			{
				((LevelCompletionScene) getEngine().getScene()).showLevelSelectionScreen();
				
			}
			else if(backSceneIndex == LevelIndex.kGameScene && currentSceneIndex ==LevelIndex.kPauseScene)
			{
				
				// Removing the pause child scene returns to play, so both indices are reset to the
				// in-game pair.
				GameScene.gameScene.clearChildScene();
				backSceneIndex = LevelIndex.kLevelSelectionScene;
				currentSceneIndex =  LevelIndex.kGameScene;
				
			}
			else if(backSceneIndex ==LevelIndex.kAboutScene && currentSceneIndex == LevelIndex.kCreditsScene)
			{
				((CreditsScene) getEngine().getScene()).goback();
			}
			else if(backSceneIndex ==LevelIndex.kMainMenuScene && currentSceneIndex == LevelIndex.kAboutScene)
			{
				((AboutScene) getEngine().getScene()).goback();
			}
			else
				showQuitDialog();
				
			value = true;
		} else if(keyCode == KeyEvent.KEYCODE_MENU && GameActivity.backEnabled){
			
			if(backSceneIndex ==LevelIndex.kLevelSelectionScene && currentSceneIndex==LevelIndex.kGameScene)
			{
				showPauseScene();
				
			}else if(backSceneIndex == LevelIndex.kGameScene && currentSceneIndex ==LevelIndex.kPauseScene)
			{
				
				GameScene.gameScene.clearChildScene();
				backSceneIndex = LevelIndex.kLevelSelectionScene;
				currentSceneIndex =  LevelIndex.kGameScene;
			
		}
		}

		return value;
	}
	/**
	 * backEnabled is cleared first, so further back and menu presses are ignored from then on. The
	 * scene is then paused and the pause sound plays.
	 */
	private void showPauseScene()
	{
		backEnabled = false;
			gameScene = (GameScene) getEngine().getScene();
			gameScene.pauseGame();
			Utility.playSound(pause_sound);
		
	}
	/**
	 * The dialog cannot be dismissed by touching outside it. Yes finishes the activity, calls
	 * onDestroy and ends the process; No only closes the dialog.
	 */
	private void showQuitDialog()
	{
		AlertDialog.Builder exitbuilder = new AlertDialog.Builder(this);		
		exitbuilder.setTitle(Constants.APP_NAME).setMessage(QUIT_MESSAGE)
				.setCancelable(false)
				.setPositiveButton(YES,	new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) 
					{
						finish();
						GameActivity.gameActivity.onDestroy();
						System.exit(0);				
					}
				})
				.setNegativeButton(NO,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		
		AlertDialog stopalert = exitbuilder.create();
		stopalert.show();
	}
	
	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)	throws Exception {
			
		// A one-second delay runs on the logo scene. When it starts, back presses lead to the quit
		// dialog, and terms are rebuilt on the UI thread with the real termsListener. When it
		// ends, the flow moves on to ads or the HS logo scene.
		pScene.registerEntityModifier(new DelayModifier(1f,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
						// Setting kQuit here also lets onWindowFocusChanged reopen the terms
						// dialog during the delay.
						backSceneIndex =  LevelIndex.kQuit;
						backEnabled = true;
						
					
							gameActivity.runOnUiThread(new Runnable() {	
								
								@Override
								public void run() {
									terms = TermsFactory.getInstance(GameActivity.this, termsListener, preCOPPA,  Terms.TermsComplianceLevel.TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE, null);
									
								}
							});
						
						
						
					}
	
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,	IEntity pItem) {
						gameActivity.runOnUiThread(new Runnable() {					
							@Override
							public void run() {
								backSceneIndex =  LevelIndex.kSplashScene;
								// isUnderAge is set only by termsListener when the age check
								// fails. If that has not happened by the time the delay finishes,
								// the ad networks are loaded, and they load the splash scene.
								if(!isUnderAge)
									loadAdNetworks();
								else
									new HSLogoScene(clicGamerLogoScene).LoadResources(true);
							}
						});
					}
				}));
	
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	/**
	 * This listener takes over from silentTermsListener once onPopulateScene rebuilds terms. An
	 * unmet age check marks the player as under age, and a pending check launches the terms dialog
	 * activity.
	 */
	TermsListener termsListener = new TermsListener(){
		
		@Override
		public void ageVerificationCriteriaMet() {
			}

		@Override
		public void ageVerificationCriteriaNotMet() {
			isUnderAge = true;
			
		}

		@Override
		public void ageVerificationPendingDialogDisplay() {
			// terms is assigned only after getInstance returns, so a callback made during that
			// call sees the earlier instance, or null.
			if (terms != null)
			{
				Intent intent = terms.intentForTermsDialogActivity();
				GameActivity.this.startActivity(intent);
			}
			
		}
	
	};
	/**
	 * Initialises the ad library and creates an interstitial that reports to burstlyListener. It
	 * then posts loading of the HS logo scene, the same step the under-age path takes directly.
	 * The caller already runs on the UI thread, so the post defers loading until after this method
	 * returns.
	 */
	private void loadAdNetworks() {
		Burstly.init(this, "YOUR_BURSTLY_APP_ID");
				
				mInterstitial = new BurstlyInterstitial(this, "YOUR_BURSTLY_ZONE_ID", "BurstlyInterstitial", true);
				mInterstitial.addBurstlyListener(burstlyListener);
				
				gameActivity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						backSceneIndex =  LevelIndex.kSplashScene;
						new HSLogoScene(clicGamerLogoScene).LoadResources(true);
					}
				});
	}
	
}
