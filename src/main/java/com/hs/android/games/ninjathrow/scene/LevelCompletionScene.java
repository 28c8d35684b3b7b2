/*
 * Builds and runs the screen shown after a level ends, whether it was won or lost. Loading picks
 * device-sized assets and draws a rotating ray backdrop and a score board. updateScores then fills
 * the board, stores the new best score, unlocks groups or bonus levels, and starts a timer that
 * counts the score, shuriken bonus and time up before revealing the earned stars. onLoadScene
 * makes this the engine's scene, unloads the finished GameScene and sets GameActivity.backEnabled,
 * which the button handlers clear so only one follow-up scene is built. unloadScene frees the
 * fonts, ray atlas and texture pack on the update thread.
 */
package com.hs.android.games.ninjathrow.scene;

import com.torvinor.hsextensions.HSScene;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.velteno.ninjathrow.android.rowgplay.ResourceMgr;
import com.hs.android.games.ninjathrow.data.GroupData;
import com.hs.android.games.ninjathrow.data.LevelData;
import com.hs.android.games.ninjathrow.data.MenuLevelData;
import com.hs.android.games.ninjathrow.data.ScoreDetails;
import com.hs.android.games.ninjathrow.spritesheets.LevelCompletion;
import com.hs.android.games.utils.Utility;

import java.util.ArrayList;

import net.robotmedia.billing.BillingController;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.debug.Debug;

public class LevelCompletionScene extends HSScene implements ButtonSprite.OnClickListener {

	/**
	 * Texture pack for every board sprite and button; it must be loaded before updateScores runs,
	 * since all later lookups read from it.
	 */
	TexturePack	 levcompTexturePack;
	Sprite scoreBoardBg;
	Sprite starOne;
	Sprite starTwo;
	Sprite starThree;
	Sprite levelClearSprite;
	Sprite levelImprovedSprite;
	BitmapFont scoreFont;
	BitmapFont lvlCompFont;
	BitmapFont lvlBestFont;
	BitmapFont lvlFailedFont;
	BitmapFont notifiFont;

	private Text timeTakenText;
	private Text unUsedWeapons;
	private Text currentScoreText;
	private Text bestScoreText;
	/**
	 * Time taken, formatted once in displayScoreCalculation and reused on every timer tick;
	 * seconds are zero-padded to two digits.
	 */
	private String minutes;
	private String seconds;

	private GroupData gData;
	BitmapTextureAtlas raysTexAtlas;

	IEntity buttonsEntity;

	public ArrayList<BitmapTextureAtlas> texAtlasList = new ArrayList<BitmapTextureAtlas>();
	private GameScene gameScene;
	private GameActivity activity = GameActivity.gameActivity;
	boolean	isBestScore;
	/**
	 * Must be assigned by the caller before onLoadResources runs, because updateScores and
	 * displayScoreCalculation read the unused shurikens and remaining time from it.
	 */
	public ScoreDetails	scoreDetails;
	/**
	 * Set once the shuriken and time count-up has finished; together with scoreUpdated it decides
	 * when the timer is cleared. Neither flag is reset, so each instance runs the count-up once.
	 */
	boolean remainUpdated;
	boolean scoreUpdated;
	/**
	 * Holds the same object as gameScene. This reference is cleared after the scene is unloaded,
	 * while gameScene is kept so targetAchieved can still be read.
	 */
	HSScene	 previousScene;
	/**
	 * Values shown during the count-up. They start at 0 and rise each timer tick toward their
	 * targets in displayScoreCalculation.
	 */
	int currentScore;
	int	initShurikensScore;
	int	initRemainingTime;



	public LevelCompletionScene(HSScene preScene,  GroupData groupData) 
	{
		super();
		previousScene = preScene;
		// The cast requires the previous scene to be a GameScene; any other HSScene throws
		// ClassCastException here.
		this.gameScene = (GameScene) preScene;
		gData = groupData;
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	protected void onLoadComplete() 
	{}

	@Override
	protected void onLoadResources() 
	{

		String failedRaysImageName;
		String raysImageName;
		String fontFilePath;
		int    raysTexSize;
		// Sellecting fonts based on the devices
		if(  GameActivity.isLargeDeivice)
		{
			failedRaysImageName = "rays-level-failed~iPad.png";
			raysImageName 	= "rays~iPad.png" ;
			raysTexSize 	= 512;
			fontFilePath 	= "font/Large/";
		}
		else
		{
			failedRaysImageName = "rays-level-failed.png";
			raysImageName 	= "rays.png";
			raysTexSize 	= 256;
			fontFilePath 	= "font/Normal/";
		}
		String raysName;
		// A lost level swaps in the failed variant of the ray image.
		if(gameScene.targetAchieved)
			raysName = raysImageName;
		else
			raysName = failedRaysImageName;
		// Spiral Bg
		raysTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(),raysTexSize,raysTexSize, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ITextureRegion raysTexRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(raysTexAtlas,activity.getBaseContext(),raysName,0,0);
		raysTexAtlas.load();


		Sprite raysSprite =new Sprite( 0, 0, raysTexRegion, activity.getVertexBufferObjectManager())
		{
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) 
			{
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};

		// The sprite is positioned from its unscaled size, and AndEngine scales around the
		// sprite's centre, so the 3x image stays centred on the camera. It turns once every 25
		// seconds, looping forever.
		raysSprite.setScale(3);
		raysSprite.setPosition(Constants.CAMERA_WIDTH/2-raysSprite.getWidth()/2,	Constants.CAMERA_HEIGHT/2 - raysSprite.getHeight()/2 );
		raysSprite.registerEntityModifier(new LoopEntityModifier(new RotationModifier(25, 0, 360)));
		this.attachChild(raysSprite);

		// Loading Texture pack from file
		try 
		{
			String postfix = GameActivity.isLargeDeivice ? "~iPad" : "";
			this.levcompTexturePack = new TexturePackLoader(activity.getTextureManager(), "gfx/").loadFromAsset(activity.getAssets(), "LevelCompletion"+ postfix +".xml");
			this.levcompTexturePack.loadTexture();
		} catch (final TexturePackParseException e)
		{
			Debug.e(e);
		}

		// Adding bitmap Fonts
		scoreFont   = new BitmapFont(activity.getTextureManager(), activity.getAssets(),fontFilePath + "LvlCompScore.fnt");
		lvlCompFont = new BitmapFont(activity.getTextureManager(), activity.getAssets(), fontFilePath + "LelComp.fnt");
		lvlBestFont = new BitmapFont(activity.getTextureManager(), activity.getAssets(), fontFilePath + "LvlCompBestScore.fnt");
		lvlFailedFont = new BitmapFont(activity.getTextureManager(), activity.getAssets(), fontFilePath + "LvlFailed.fnt");
		notifiFont = new BitmapFont(activity.getTextureManager(), activity.getAssets(), fontFilePath + "GameSceneHelp.fnt");
		// The five fonts are loaded together here and unloaded together in unloadScene.
		Utility.loadBitmapFonts(scoreFont,lvlCompFont,lvlBestFont,lvlFailedFont,notifiFont);


		buttonsEntity = new Entity();
		scoreBoardBg = new Sprite(0, 0,Utility.getTexRegFromTexPack(LevelCompletion.LEVEL_CLEARED_BACKGROUND_ID, levcompTexturePack),activity.getVertexBufferObjectManager());
		// The board is centred on the camera. In the best-score case updateScores later slides it
		// left from this spot.
		scoreBoardBg.setPosition(Constants.CAMERA_WIDTH/2 - scoreBoardBg.getWidth()/2 ,Constants.CAMERA_HEIGHT/2 - scoreBoardBg.getHeight()/2);
		this.attachChild(scoreBoardBg);

		// updateScores attaches everything to scoreBoardBg, so the board must exist first.
		// onLoadScene comes last so the scene is shown only once it is complete.
		updateScores();
		onLoadScene();

	}

	@Override
	protected void onLoadScene()
	{
		activity.getEngine().setScene(this);
	
		// The back key from this scene leads to level selection. Setting backEnabled to true
		// enables the single-use guard in loadLevel, showLevelSelectionScreen and the NEXT
		// handler.
		GameActivity.backSceneIndex = Constants.LevelIndex.kLevelSelectionScene;
		GameActivity.currentSceneIndex = Constants.LevelIndex.kLevelCompletionScene;
		GameActivity.backEnabled 	   = true;
		
		// The finished GameScene is unloaded only now that this scene has replaced it. Clearing
		// the reference stops it from being unloaded twice.
		if(previousScene != null)
		{
			previousScene.unloadScene();
			previousScene = null;
		}
		
		// The interstitial is considered only for players not marked under age, outside group 1
		// and in the ad-supported build. The ad calls run on the Android UI thread, and only when
		// an ad is already cached.
		if(!GameActivity.isUnderAge && gData.getGroupId()!=1 && !Utility.isAdsFreeVersion())
		{	        	
	 		activity.runOnUiThread(new Runnable()
	 		{
				
				@Override
				public void run() 
				{
	 				if (Utility.shouldDisplayAds() && activity.mInterstitial.hasCachedAd())
	 	 			{	 	 				
	 	 				activity.mInterstitial.showAd();
	 	 			}
				}
			});
		}
		
	}

	/**
	 * Places a label in score-board coordinates, because the text becomes a child of scoreBoardBg.
	 */
	public void addText(float x,float y,BitmapFont mFont,int fontSize,String textString)
	{
		final Text text = new Text(x, y, mFont,textString, activity.getVertexBufferObjectManager());
		scoreBoardBg.attachChild(text);
	}

	/**
	 * Creates a button tagged with id, which onClick switches on, and centres a label over it.
	 * Both are children of the board, and the button is registered as a touch area so clicks reach
	 * this scene.
	 */
	private void addMenuItems(int id, float x,float y,ITextureRegion normalTexReg, ITextureRegion SelectedTexReg, String menuText, BitmapFont font)
	{
		final ButtonSprite buttonSprite = new ButtonSprite(0, 0,normalTexReg,SelectedTexReg,normalTexReg, activity.getVertexBufferObjectManager(),this);
		buttonSprite.setTag(id);
		buttonSprite.setPosition(x,y);
		scoreBoardBg.attachChild(buttonSprite);
		registerTouchArea(buttonSprite);

		// The "NEXT" label is greyed out when the level failed and the next level can't be reached
		if(!gameScene.targetAchieved) 
		{
			if(id == 102)
			{
				// getLevelToLoad is the index of the level just played. Example: the level is
				// lost, its saved best is 0 and skipping is disabled, so NEXT is drawn in
				// lvlFailedFont.
				if(gData.getMenuLevelArrayList().get(gData.getLevelToLoad()).getLevelBestScore() == 0)
				{
					if(!Utility.isSkipLevelEnabled())
					{
						font =lvlFailedFont;	
					}
				}
			}
		}
		final Text menuItemText = new Text(0, 0, font,menuText, activity.getVertexBufferObjectManager());
		// Centres the label on the button: x = button x + button width/2 - label width/2, and the
		// same for y.
		menuItemText.setPosition(buttonSprite.getX()+buttonSprite.getWidth()/2-menuItemText.getWidth()/2, buttonSprite.getY()+buttonSprite.getHeight()/2-menuItemText.getHeight()/2);
		scoreBoardBg.attachChild(menuItemText);
	}

	public void updateScores()
	{			
		// This reset matters because displayScoreCalculation's timer reads the flag to choose
		// between the high-score sound and the win sound.
		this.isBestScore =false;
		scoreBoardBg.attachChild(buttonsEntity);
		addText(0.041f*Constants.CAMERA_WIDTH, 0.281f*Constants.CAMERA_HEIGHT, lvlCompFont, 20, "SCORE: ");
		// Each score Text can hold up to 50 characters. That is the most setText can show later,
		// since the content starts empty.
		this.unUsedWeapons = new Text(Constants.CAMERA_WIDTH*0.323f, Constants.CAMERA_HEIGHT*0.156f, scoreFont, "", 50, activity.getVertexBufferObjectManager());
		scoreBoardBg.attachChild(unUsedWeapons);
		this.timeTakenText = new Text(Constants.CAMERA_WIDTH*0.27f, Constants.CAMERA_HEIGHT*0.218f, scoreFont, "",  50, activity.getVertexBufferObjectManager());
		scoreBoardBg.attachChild(timeTakenText);
		this.currentScoreText = new Text(Constants.CAMERA_WIDTH*0.156f, Constants.CAMERA_HEIGHT*0.281f, lvlCompFont, "", 50, activity.getVertexBufferObjectManager());
		scoreBoardBg.attachChild(currentScoreText);
      this.bestScoreText = new Text(Constants.CAMERA_WIDTH*0.354f, Constants.CAMERA_HEIGHT*0.281f, lvlBestFont, "", 50, activity.getVertexBufferObjectManager());
      // On a lost level the best score is drawn in the muted brown used by the failed "BEST: "
      // label.
      if(!gameScene.targetAchieved)			
		this.bestScoreText.setColor(0.68f, 0.47f, 0.32f);
      scoreBoardBg.attachChild(bestScoreText);	
		ITextureRegion  retryTexReg  = Utility.getTexRegFromTexPack(LevelCompletion.RETRY_ID, levcompTexturePack);
		ITextureRegion  retrySelectedTexReg  = Utility.getTexRegFromTexPack(LevelCompletion.RETRY_SELECTED_ID, levcompTexturePack);
		ITextureRegion  menuTexReg  = Utility.getTexRegFromTexPack(LevelCompletion.MAIN_MENU_BUTTON_ID, levcompTexturePack);
		ITextureRegion  menuSelectedTexReg  = Utility.getTexRegFromTexPack(LevelCompletion.MAIN_MENU_BUTTON_SELECTED_ID, levcompTexturePack);
		// Tags 100, 101 and 102 are LEVEL SELECT, RETRY and NEXT. RETRY and NEXT share the retry
		// button images, and NEXT sits to the right of RETRY.
		addMenuItems(100, 0.085f*scoreBoardBg.getWidth(),0.76f*scoreBoardBg.getHeight() ,menuTexReg,menuSelectedTexReg,"LEVEL SELECT",lvlCompFont);
		addMenuItems(101, scoreBoardBg.getWidth()*0.085f,0.579f*scoreBoardBg.getHeight() ,retryTexReg,retrySelectedTexReg,"RETRY",lvlCompFont);
		addMenuItems(102, scoreBoardBg.getWidth()*0.515f,0.579f*scoreBoardBg.getHeight() ,retryTexReg,retrySelectedTexReg,"NEXT",lvlCompFont);


		
		LevelData levelData =new LevelData();
		levelData.setGroupId(gData.getGroupId());
		levelData.setLevelId(gData.getLevelToLoad());
		
		// Read before the best score is saved below, so the comparisons use the stored best from
		// before this run.
		MenuLevelData menuLevelData = gData.getMenuLevelArrayList().get(gData.getLevelToLoad());				

		// Improved-score case: a stored best exists and this run beats it. Example: stored best
		// 900 and current score 1200 take this branch, while a stored best of 0 (first clear) goes
		// to the final else.
		if(Utility.getLevelBestScore(levelData) < menuLevelData.getLevelCurrentScore() && Utility.getLevelBestScore(levelData) > 0) 
		{
			this.isBestScore =true;
			addText(Constants.CAMERA_WIDTH*0.083f,Constants.CAMERA_HEIGHT*0.156f,scoreFont, 14,"UNUSED SHURIKENS:");
			addText(Constants.CAMERA_WIDTH*0.114f,Constants.CAMERA_HEIGHT*0.218f,scoreFont, 14,"TIME TAKEN:");
			addText(Constants.CAMERA_WIDTH*0.250f,Constants.CAMERA_HEIGHT*0.281f,lvlBestFont, 20,"BEST: ");


			final Sprite ninjaSprite=new Sprite(Constants.CAMERA_WIDTH*1.041f,Constants.CAMERA_HEIGHT*0.062f,
					Utility.getTexRegFromTexPack(LevelCompletion.LEVEL_CLEARED_NINJA_ID, levcompTexturePack), activity.getVertexBufferObjectManager());	

			levelImprovedSprite =Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_IMPROVED_ID, levcompTexturePack); 	
			levelImprovedSprite.setPosition(scoreBoardBg.getWidth()/2-levelImprovedSprite.getWidth()/2, levelImprovedSprite.getHeight()*0.1f);	
			scoreBoardBg.attachChild(levelImprovedSprite);
		
			attachChild(ninjaSprite);
			
		
			// After 2 seconds the board slides in 0.5 s from centred to 8.3% of the camera width.
			// The ninja slides in from just past the right edge to 56.2%.
			scoreBoardBg.registerEntityModifier(	new SequenceEntityModifier(new DelayModifier(2.0f),	new MoveXModifier(0.5f, Constants.CAMERA_WIDTH*0.5f-scoreBoardBg.getWidth()*0.5f, Constants.CAMERA_WIDTH*0.083f)));
			ninjaSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.0f),	new MoveXModifier(0.5f,  Constants.CAMERA_WIDTH*1.041f, Constants.CAMERA_WIDTH*0.562f)));
		}
		else if((Utility.getLevelBestScore(levelData) < menuLevelData.getLevelCurrentScore() && Utility.getLevelBestScore(levelData) != 0) || !gameScene.targetAchieved)
		{
			// Only a lost level changes anything in this branch. The score is set to 0 before the
			// star count and best-score saving below read it. The time and shuriken lines are
			// hidden.
			if(!gameScene.targetAchieved)
			{
				menuLevelData.setLevelCurrentScore(0);
				unUsedWeapons.setVisible(false);
				timeTakenText.setVisible(false);
				final Text failedText = new Text(Constants.CAMERA_WIDTH*0.250f,Constants.CAMERA_HEIGHT*0.281f, lvlBestFont, "BEST: ", activity.getVertexBufferObjectManager());
				failedText.setColor(0.68f, 0.47f, 0.32f);
				scoreBoardBg.attachChild(failedText);
				Sprite levelFailedSprite =Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_FAILED_ID, levcompTexturePack);
				levelFailedSprite.setPosition(scoreBoardBg.getWidth()/2-levelFailedSprite.getWidth()/2, levelFailedSprite.getHeight()*0.3f);
				scoreBoardBg.attachChild(levelFailedSprite);
			}
		}
		else
		{
			addText(Constants.CAMERA_WIDTH*0.083f,Constants.CAMERA_HEIGHT*0.156f,scoreFont, 14,"UNUSED SHURIKENS:");
			addText(Constants.CAMERA_WIDTH*0.114f,Constants.CAMERA_HEIGHT*0.218f,scoreFont, 14,"TIME TAKEN:");
			addText(Constants.CAMERA_WIDTH*0.250f,Constants.CAMERA_HEIGHT*0.281f,lvlBestFont, 20,"BEST: ");
			levelClearSprite = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_ID, levcompTexturePack);
			levelClearSprite.setPosition(scoreBoardBg.getWidth()/2-levelClearSprite.getWidth()/2, levelClearSprite.getHeight()*0.1f);	
			scoreBoardBg.attachChild(levelClearSprite);
		}		 
		// getLevelToLoad is zero-based, so with 10 levels this matches index 9, the group's last
		// level, when it was won. The group banner replaces the level-clear and level-improved
		// banners.
		if(gData.getTotalLevels() == gData.getLevelToLoad()+1 && gameScene.targetAchieved)
		{
			Utility.playSound(activity.group_completion_sound);
			Sprite groupClearSprite =Utility.getSpriteFromTexPack(LevelCompletion.GROUP_CLEARED_ID, levcompTexturePack);
			groupClearSprite.setPosition(scoreBoardBg.getWidth()/2-groupClearSprite.getWidth()/2, groupClearSprite.getHeight()*0.1f);	
			scoreBoardBg.attachChild(groupClearSprite);	
			scoreBoardBg.detachChild(levelClearSprite);
			scoreBoardBg.detachChild(levelImprovedSprite);
		}
		// The star count is derived from this run's score and the level's designer score.
		int currentStars = (Utility.getStars(menuLevelData.getLevelCurrentScore(),menuLevelData.getDesignerScore()));
		addStarRatingImages(scoreBoardBg, currentStars);


		// The order matters: the score is saved first, then the board's best text and
		// menuLevelData are refreshed from the stored best, so they show whatever value the saving
		// kept.
		Utility.setLevelBestScore(levelData,menuLevelData.getLevelCurrentScore());
		displayScoreCalculation(menuLevelData);
		Utility.setUnusedWeapons(levelData, scoreDetails.getUnusedShurikens());	  
		bestScoreText.setText(""+Utility.getLevelBestScore(levelData));
		menuLevelData.setLevelBestScore(Utility.getLevelBestScore(levelData));		
		int totalStarsAchievedInGame = Utility.getTotalStars();


		ArrayList<GroupData> groupDataArrayList = Utility.getGroupsDataList();	

		// Every group after the current one is checked against the game-wide star total. Example:
		// with 45 stars, a locked group needing 40 is unlocked and gets its own notification.
		for (int nextGroupIndex = groupDataArrayList.indexOf(gData) + 1; nextGroupIndex < groupDataArrayList.size(); nextGroupIndex++) 
		{
			GroupData nextGroupData = groupDataArrayList.get(nextGroupIndex);
			if(totalStarsAchievedInGame >= nextGroupData.getStarsRequiredToUnlock() && !nextGroupData.isUnlocked())
			{
				Utility.unlockGroup(nextGroupData.getGroupId());			
				showNotification(nextGroupData.getName());
			}		
		}

		// The try counter drops by one each time this scene is built, for a win or a loss.
		int tryCount = Utility.getTryCount();
		tryCount --;
		Utility.setTryCount(tryCount);		
		
		int bonusLevelId = Utility.unlockAchievementAndSubmitScoreForGroupWithMenuData(gData);

		// The bonus check applies only to groups with an id above 1. Group 0 holds the bonus
		// levels, and bonusLevelId indexes its level list.
		if(gData.getGroupId() > 1 ) 
		{
			if(!Utility.getGroupsDataList().get(0).getMenuLevelArrayList().get(bonusLevelId).isUnlocked() && bonusLevelId > 0)
			{
				int starsAchieved = gData.getStarsAchieved();			
				Utility.unlockGroupLevel(0, bonusLevelId);
				
				// Both threshold checks show the same message. With fewer stars than either
				// threshold, the level is unlocked without a notification. Example: bonusLevelId 2
				// shows "Bonus Level 3 Unlocked".
				if(starsAchieved >= Constants.kUnlockBonusLevel2)
				{
					showNotification("Bonus Level "+(bonusLevelId+1));
				}
				else if(starsAchieved >= Constants.kUnlockBonusLevel1)
				{
					showNotification("Bonus Level "+(bonusLevelId+1));
				}
				
			}
			else if(gData.getStarsAchieved() >= Constants.kUnlockBonusLevel1 && !Utility.isGroupUnlocked(0))
			{
				Utility.unlockGroup(0);
				showNotification("Bonus Level "+(bonusLevelId+1));
			}
		}

	}
	
	/**
	 * Slides a banner reading "<content> Unlocked" up from below the screen and back out. It is
	 * attached to the scene, not the board, so the board's slide does not move it.
	 */
	private void showNotification(String unlockedContent) 
   {
   	Sprite notificationBgSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(LevelCompletion.NOTIFICATIONBG_ID, levcompTexturePack), activity.getVertexBufferObjectManager()); 
   	// The banner starts two of its heights below the bottom edge, out of view.
   	notificationBgSprite.setPosition(Constants.CAMERA_WIDTH*0.5f - notificationBgSprite.getWidth()*0.5f, Constants.CAMERA_HEIGHT + notificationBgSprite.getHeight()*2);
   	attachChild(notificationBgSprite);
   	   	
   	Text nextGroupUnlocked = new Text(0, 0, notifiFont, unlockedContent+" Unlocked", activity.getVertexBufferObjectManager());
   	nextGroupUnlocked.setPosition(notificationBgSprite.getWidth()*0.5f - nextGroupUnlocked.getWidth()*0.5f, notificationBgSprite.getHeight()*0.5f - nextGroupUnlocked.getHeight()*0.6f);	
   	notificationBgSprite.attachChild(nextGroupUnlocked);
   	
   	// Timeline: wait 1 s, rise for 1 s until its bottom edge meets the screen bottom, hold 3 s,
   	// then fall for 1 s to three heights below the screen. The banner is off screen 6 s after the
   	// call.
   	notificationBgSprite.registerEntityModifier(
	   		new SequenceEntityModifier(
					new DelayModifier(1),
					new MoveYModifier(1, Constants.CAMERA_HEIGHT + notificationBgSprite.getHeight()*2, Constants.CAMERA_HEIGHT - notificationBgSprite.getHeight()),
					new SequenceEntityModifier(
								new DelayModifier(3),
								new MoveYModifier(1,  Constants.CAMERA_HEIGHT - notificationBgSprite.getHeight(), Constants.CAMERA_HEIGHT + notificationBgSprite.getHeight()*3))
					));  	
   }

	/**
	 * Builds three frames at 20%, 40% and 60% of the board width and 43% of its height, each at
	 * 0.9 scale. A filled shuriken or an empty frame is centred inside each one, following the
	 * rating. starEntity supplies only the size; the frames go onto scoreBoardBg.
	 */
	private void addStarRatingImages(Sprite starEntity,float starRating)
	{
		Sprite starOneFrame = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_FRAME_ID, levcompTexturePack);
		Sprite starTwoFrame = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_FRAME_ID, levcompTexturePack);
		Sprite starThreeFrame = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_FRAME_ID, levcompTexturePack);
		float bgSpriteWidth = starEntity.getWidth();
		float bgSpriteHeight= starEntity.getHeight();
		starOneFrame.setPosition(0.2f*bgSpriteWidth, bgSpriteHeight*0.43f);
		starTwoFrame.setPosition(0.4f*bgSpriteWidth, bgSpriteHeight*0.43f);
		starThreeFrame.setPosition(0.6f*bgSpriteWidth, bgSpriteHeight*0.43f);
		starOneFrame.setScale(0.9f);
		starTwoFrame.setScale(0.9f);
		starThreeFrame.setScale(0.9f);
		scoreBoardBg.attachChild(starOneFrame);
		scoreBoardBg.attachChild(starTwoFrame);
		scoreBoardBg.attachChild(starThreeFrame);
		// A rating of 3, 2 or 1 fills that many shurikens from the left. Any other value,
		// including 0, leaves all three empty.
		if(starRating == 3.0)
		{		
			starOne = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_ID, levcompTexturePack);
			starTwo = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_ID, levcompTexturePack);
			starThree = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_ID, levcompTexturePack);
		}
		else if(starRating == 2.0)
		{
			starOne = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_ID, levcompTexturePack);
			starTwo = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_ID, levcompTexturePack);
			starThree =	Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_FRAME_ID, levcompTexturePack);
		}
		else if(starRating == 1.0)
		{
			starOne = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_ID, levcompTexturePack);
			starTwo = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_FRAME_ID, levcompTexturePack);
			starThree = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_FRAME_ID, levcompTexturePack);
		}
		else
		{
			starOne = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_FRAME_ID, levcompTexturePack);
			starTwo = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_FRAME_ID, levcompTexturePack);
			starThree = Utility.getSpriteFromTexPack(LevelCompletion.LEVEL_CLEARED_SHURIKEN_FRAME_ID, levcompTexturePack);
		}
		starOne.setPosition(starOneFrame.getWidth()*0.5f-starOne.getWidth()*0.5f, starOneFrame.getHeight()*0.5f-starOne.getHeight()*0.5f);
		starTwo.setPosition(starTwoFrame.getWidth()*0.5f-starTwo.getWidth()*0.5f, starTwoFrame.getHeight()*0.5f-starTwo.getHeight()*0.5f);
		starThree.setPosition(starThreeFrame.getWidth()*0.5f-starThree.getWidth()*0.5f, starThreeFrame.getHeight()*0.5f-starThree.getHeight()*0.5f);
		starOneFrame.attachChild(starOne);
		starTwoFrame.attachChild(starTwo);
		starThreeFrame.attachChild(starThree);

		starOne.setScale(1.1f);
		starTwo.setScale(1.1f);
		starThree.setScale(1.1f);

		// The stars are hidden here and shown by the count-up timer once the score reaches its
		// target.
		starOne.setVisible(false);
		starTwo.setVisible(false);
		starThree.setVisible(false);

	}
     
	@Override
	public void unloadScene()
	{
		super.unloadScene();
		// Detaching and freeing the textures runs on the engine's update thread, so the scene
		// graph and GL resources are not changed on the caller's thread while a frame is updated
		// or drawn.
		activity.getEngine().runOnUpdateThread(new Runnable()
		{		
			@Override
			public void run() 
			{
				detachChildren();
				Utility.unloadBitmapFonts(scoreFont,lvlCompFont,lvlBestFont,lvlFailedFont,notifiFont);
				raysTexAtlas.unload();
				ResourceMgr.removeTexPack(levcompTexturePack);
			}
		});
	}

	public void loadLevel(int levelToAdd)
	{
		// levelToAdd is 0 to retry or 1 to move to the next level. gData is changed before the new
		// GameScene is built from it. backEnabled guards it as in showLevelSelectionScreen, so a
		// second tap before the new scene is shown builds no second one.
		if(GameActivity.backEnabled)
		{
			GameActivity.backEnabled = false;
			// With levelToAdd 1 and level index 4 played, the index becomes 5. With 0 it stays 4,
			// replaying the same level.
			int levelToLoad = gData.getLevelToLoad() + levelToAdd;
			gData.setLevelToLoad(levelToLoad);
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					// The new GameScene receives this scene as its previous scene.
					new GameScene(gData,LevelCompletionScene.this).LoadResources(false);
				}
			});
		}
	}

	public void showLevelSelectionScreen()
	{
		if(GameActivity.backEnabled)
		{
			GameActivity.backEnabled = false;
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{
					// Built on the Android UI thread, with this scene passed on as the previous
					// scene.
					new LevelSelectionScene(gData,LevelCompletionScene.this).LoadResources(false);
				}
			});
		}
	}

	/**
	 * Registers a repeating 0.06 s timer that counts the score, the shuriken bonus and the time
	 * display up from 0. The stars are revealed when the score lands, and the timer stops once
	 * both counts are done.
	 */
	private void displayScoreCalculation(final MenuLevelData menuLevelData)
	{
			
		final int	targetScore 		= menuLevelData.getLevelCurrentScore();				
		final int	unusedShurikens 	= scoreDetails.getUnusedShurikens();
		this.initShurikensScore = 0;
		// Each unused shuriken is worth 10 points, so 4 left give 40.
		final int   unusedShurikensScore	= unusedShurikens*10;
		final int	remainingTime 	= scoreDetails.getTimeInSeconds();	
		this.currentScore 		= 0;
		// Time taken is 400 seconds minus the time left. Example: 130 s remaining gives 270 s,
		// shown as "4:30"; 65 s taken gives "1:05" through the zero padding.
		int timeTaken     = 400-	remainingTime;	
		this.initRemainingTime = 0;
		if(timeTaken>=0)
		{
			int minutesRemaining =timeTaken/60;
			int secondsRemaning = timeTaken%60;
			this.minutes = Integer.toString(minutesRemaining);
			this.seconds= Integer.toString(secondsRemaning);
			if(secondsRemaning < 10)
			{
				this.seconds = "0"+secondsRemaning;
			}
		}
   
		final TimerHandler calculatePoints = new TimerHandler(0.06f, true,new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				scoreUpdate();
				// Both counts advance (+5 shuriken points, +15 seconds) only while neither has
				// reached its total. Example: 40 points and 130 s reach 40/120 after 8 ticks, and
				// tick 9 snaps both to 40/130.
				if(initShurikensScore != unusedShurikensScore && initRemainingTime != remainingTime  && initRemainingTime < remainingTime)
				{						

					initShurikensScore+=5;
					initRemainingTime+=15;
				}
				else
				{
					initShurikensScore = unusedShurikensScore;
					initRemainingTime = remainingTime;
					// Because this is set after scoreUpdate in the same tick, clearing happens on
					// the next tick at the earliest, even if both counts finish together.
					remainUpdated = true;
				}
				timeTakenText.setText(""+minutes+":"+seconds+" ("+(initRemainingTime)+")");
				unUsedWeapons.setText(unusedShurikens+" ("+initShurikensScore+")");
			}

			private void scoreUpdate() 
			{				
				// The score rises 22 per tick while at or below the target, then snaps. Example:
				// target 100 shows 22, 44, 66, 88, 110, then 100. A tick sound plays on each rise.
				if(currentScore != targetScore && currentScore <= targetScore)
				{
					currentScore+=22;
					Utility.playMusic(activity.aim_change);
				}
				else
				{				
					currentScore = targetScore;
					starOne.setVisible(true);
					starTwo.setVisible(true);
					starThree.setVisible(true);			
					// The level win sounds are skipped on a group's last level, because
					// updateScores already played the group completion sound for that case. They
					// play on the first tick that reaches the target only.
					if(gameScene.targetAchieved && gData.getTotalLevels() != gData.getLevelToLoad()+1 && !scoreUpdated)
					{
						if(isBestScore)
						{
							Utility.playSound(activity.high_score_sound);
						}
						else			
							Utility.playSound(activity.win_sound);		

					}				
					scoreUpdated = true;
					// Update handlers are cleared only once both the score count-up and the
					// shuriken/time count-up have finished. The stars are revealed on every tick
					// after the score reaches its target, until that point.
					if(remainUpdated)
					{
						// This removes every update handler on the scene, including this timer,
						// which ends the count-up.
						clearUpdateHandlers();					
					}
				}
				currentScoreText.setText(""+currentScore);
			}
		});  

		this.registerUpdateHandler(calculatePoints);
	}	

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,	float pTouchAreaLocalY) 
	{		
		// Tags come from addMenuItems: 100 is LEVEL SELECT, 101 is RETRY and 102 is NEXT.
		switch(pButtonSprite.getTag())
		{		
		case 100:
			showLevelSelectionScreen();
			break;
		case 101:
			loadLevel(0);
			break;			
		case 102:		
			// Group 0 holds the bonus levels, so NEXT there goes back to level selection.
			if(gData.getGroupId() == 0)
			{
				showLevelSelectionScreen();
			}
			else if(gData.getTotalLevels() == gData.getLevelToLoad()+1)
			{
				// The same one-shot guard as loadLevel, so a second tap builds no second scene.
				if(!GameActivity.backEnabled)
					break;
				GameActivity.backEnabled = false;
				activity.runOnUiThread(new Runnable() 
				{					
					@Override
					public void run() 
					{
						GroupSelectionScene groupSelectionScene = new GroupSelectionScene(LevelCompletionScene.this);
						// After a group's last level, NEXT records the following group id as the
						// last group played and opens group selection.
						Utility.setLastGroupPlayed((gData.getGroupId()+1));
						groupSelectionScene.LoadResources(false);					
					}
				});
			}
			else if(!gData.getMenuLevelArrayList().get(gData.getLevelToLoad()+1).isUnlocked() && !gameScene.targetAchieved && !Utility.isSkipLevelEnabled() )
			{
				BillingController.setDebug(true);
				Utility.startPurchase(activity,"com.velteno.ninjathrow.android.rowgplay.unlockall");
			}
			else
				loadLevel(1);
			break;			
		}
	}


}
