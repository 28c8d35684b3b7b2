/*
 * Shows a horizontally scrollable strip of group cards, each showing score and stars or, if
 * locked, its unlock requirement, and opens the chosen group's level selection. onLoadResources
 * loads the texture pack, background and fonts, builds every sprite through addLayerObjects,
 * offsets the strip to the last group played, then calls onLoadScene to make the scene current and
 * slide the header and bottom bar in. Touches go first to checkPosition, which turns swipes into
 * 0.5 s strip moves, then to the click detector, whose onClick opens whichever card last set
 * groupSelected. Leaving through back or a card slides the bars out again and builds the next
 * scene on the UI thread once the animation ends.
 */
package com.hs.android.games.ninjathrow.scene;

import com.torvinor.hsextensions.HSScene;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.velteno.ninjathrow.android.rowgplay.ResourceMgr;
import com.hs.android.games.ninjathrow.data.GroupData;
import com.hs.android.games.ninjathrow.data.UnlockUserData;
import com.hs.android.games.ninjathrow.spritesheets.GroupSelection;
import com.hs.android.games.utils.Utility;

import java.util.ArrayList;

import net.robotmedia.billing.BillingController;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

public class GroupSelectionScene extends HSScene implements IOnSceneTouchListener, ClickDetector.IClickDetectorListener {
	
	/**
	 * Set to the newest instance by the constructor and cleared at the end of the deferred work in
	 * unloadScene.
	 */
	public static GroupSelectionScene 		groupSelectionScene;
	/**
	 * Read once, when the instance is created, from the activity's static reference.
	 */
	private GameActivity activity = GameActivity.gameActivity;
	private ClickDetector mClickDetector;
	
	TexturePack groupTexturePack;
	
	/**
	 * Unloaded and dropped in onLoadScene once this scene has been set on the engine.
	 */
	HSScene previousScene;
	
	// Selected group id
	private int groupSelected=-1;
	
	// Variables for entity scroll and touch 
	int sceneCurrentPosX,sceneFinalPosX;
	private float touchStartPosX,touchMovedX;
	
	// Max width of scene
	private float sceneMaxWidth;
	
	// Backgrounds and textures
	ITextureRegion bgTexReg;
	BitmapTextureAtlas bgTextureAtlas;
	
	// Groups data list
	private ArrayList<GroupData> groupsDataList;
	
	// TotalScore
	private int totalScore;
	
	// Fonts
    private BitmapFont gNameFont,gScoreFont,gUnlockNameFont,unlockfont;
	
    // Sprites
    Sprite selectGroupSprite,bottombarSprite;
    
    // Entity
    private Entity entity;
    /**
     * Card spacing as a multiple of card width: a 300 wide card gives a 375 step.
     */
    private float gapMultiplier;
    
    // Next scene
    MainMenuScene menuScene;
    
    // Group data
    GroupData groupData;
    
    // On complete listener
    IEntityModifier.IEntityModifierListener entityModifierListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(
				IModifier<IEntity> pModifier, IEntity pItem) {
			menuScene = new MainMenuScene(activity,GroupSelectionScene.this,false);		
		}

		@Override
		public void onModifierFinished(
				IModifier<IEntity> pModifier, IEntity pItem) {
				
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						menuScene.LoadResources(false);
					}
				});
		}
	};
	
	// Constructor
	public GroupSelectionScene(HSScene preScene){
		this.previousScene=preScene;	
		groupSelectionScene = this;
		gapMultiplier = 1.25f;
		
	}
	

	// Touch events
	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		// Runs before the click detector so that on ACTION_UP a swipe has already reset
		// groupSelected to -1 when onClick fires, and a swipe never opens a group.
		checkPosition(pSceneTouchEvent);
		mClickDetector.onTouchEvent(pSceneTouchEvent);
		// Always consumes the event.
		return true;
	}
	
	// Track horizontal swipes and scroll between groups
	private void checkPosition(TouchEvent pTouchEvent){
		switch (pTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			touchStartPosX = pTouchEvent.getMotionEvent().getX();
			sceneCurrentPosX = sceneFinalPosX;
			break;
		case TouchEvent.ACTION_MOVE:
			float newX = pTouchEvent.getMotionEvent().getX();
			// Measured from the ACTION_DOWN position, not from the previous move, so it is the
			// total drag.
			touchMovedX = newX - touchStartPosX;
			break;
		case TouchEvent.ACTION_UP:		
			// A drag left of more than 50 px moves one card right in the list; for example with
			// step 375 and target -375, the new target is -750.
			if (touchMovedX < -50 && sceneCurrentPosX > -sceneMaxWidth) {
				sceneFinalPosX = sceneFinalPosX - (int) (gapMultiplier*bgSpriteWidth);
				surfaceScrolled();			
				groupSelected = -1;
			} else if (touchMovedX > 50 && sceneFinalPosX < 0) {
				sceneFinalPosX = sceneFinalPosX + (int) (gapMultiplier*bgSpriteWidth);
				surfaceScrolled();
				groupSelected = -1;
			} else if(touchMovedX > 10 || touchMovedX <-10) {
				groupSelected = -1;
			}
			// Reset so that a tap with no ACTION_MOVE does not reuse the previous drag.
			touchMovedX = 0f;
			break;
		}
	
	}
	
	@Override
	protected void onLoadResources() {
				
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		String bgImageName;
		String fontFilePath;
		int texWidth;
		int texHeight;
		
		
		texWidth = Constants.CAMERA_WIDTH;
		texHeight = Constants.CAMERA_HEIGHT;
		
		// Large devices take the hd background and the Large font folder.
		if(GameActivity.isLargeDeivice){
			bgImageName = "common_empty_bg-hd.jpg";
			fontFilePath = "font/Large/";
		} else {
			bgImageName = "common_empty_bg.jpg";
			fontFilePath = "font/Normal/";
		}
		
		// Load Texture Pack (xml description + png)
		try {
			
			// The pack description file gets the ~iPad suffix on large devices and none otherwise.
			String imageExt = "";
			
			if(GameActivity.isLargeDeivice){
				imageExt="~iPad";
			}
			
		    this.groupTexturePack = new TexturePackLoader(activity.getTextureManager(), "gfx/").loadFromAsset(this.activity.getAssets(), "GroupSelection"+imageExt+".xml");
		    this.groupTexturePack.loadTexture();
	   } catch (final TexturePackParseException e) {
		   // A parse failure is only logged, leaving groupTexturePack unset for the sprite lookups
		   // that follow.
		   Debug.e(e);
	   }
		
		// The background atlas is sized to the camera so the single image fits at 0,0.
		bgTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(),texWidth, texHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTextureAtlas, activity.getBaseContext(), bgImageName, 0, 0);		
		bgTextureAtlas.load();
		
		// Initialize the fonts
        gNameFont = new BitmapFont(activity.getTextureManager(), activity.getAssets(), fontFilePath + "LvlSelNum" + ".fnt");
        gScoreFont = new BitmapFont(activity.getTextureManager(), activity.getAssets(), fontFilePath + "LvlSelScore" + ".fnt");
        gUnlockNameFont = new BitmapFont(activity.getTextureManager(), activity.getAssets(), fontFilePath + "GroupSelgNameInAct" + ".fnt");
        unlockfont = new BitmapFont(activity.getTextureManager(), activity.getAssets(), fontFilePath + "PauseInActive" + ".fnt");
        
        // The fonts must be loaded here, before addLayerObjects measures Text widths for
        // centering.
        Utility.loadBitmapFonts(gNameFont,gScoreFont,gUnlockNameFont,unlockfont);
		
		// add layers
		addLayerObjects();
		// Set position of scene
		if(Utility.getLastGroupPlayed()==-1){
		// bgSpriteWidth is only known after addLayerObjects, so this must follow it.
		sceneFinalPosX = -(int)(gapMultiplier*bgSpriteWidth)*1;
		} else{
		sceneFinalPosX = -(int)(gapMultiplier*bgSpriteWidth)*Utility.getLastGroupPlayed();
		}
		entity.setPosition(sceneFinalPosX, 0);
		
		// Called directly, so the scene becomes current as soon as loading finishes.
		onLoadScene();
	}
	
	public void addLayerObjects(){		
		groupsDataList = Utility.getGroupsDataList();
		
		final Sprite bgSprite = new Sprite(0, 0, bgTexReg, activity.getVertexBufferObjectManager());
		bgSprite.setSize(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		this.attachChild(bgSprite);
		
		final Sprite selectGroupText = Utility.getSpriteFromTexPack(GroupSelection.SELECT_A_GROUP_ID, groupTexturePack);
		// Starts above the screen at -1.7 × its height; the 1.7 × height move in onLoadScene
		// brings it to y 0.
		selectGroupText.setPosition((Constants.CAMERA_WIDTH)/2 - selectGroupText.getWidth()/2, -selectGroupText.getHeight()*1.7f);
		this.attachChild(selectGroupText);
		this.selectGroupSprite = selectGroupText;
		
		final Sprite bottomBar = Utility.getSpriteFromTexPack(GroupSelection.BOTTOM_BAR_ID, groupTexturePack);
		// Starts one bar height below the screen; the 2 × height move in onLoadScene leaves it at
		// CAMERA_HEIGHT - height, bottom edge on the screen edge.
		bottomBar.setPosition(0 , Constants.CAMERA_HEIGHT + bottomBar.getHeight());
		this.attachChild(bottomBar);
		this.bottombarSprite = bottomBar;
		
		final Sprite bkBtnSelectSprite = Utility.getSpriteFromTexPack(GroupSelection.BACK_BUTTON_SELECTED_ID, groupTexturePack);
		
		final Sprite bkBtnSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(GroupSelection.BACK_BUTTON_ID, groupTexturePack), activity.getVertexBufferObjectManager()){
			// Set only by a press that starts on the button, so a release only triggers back if
			// the touch began there.
			boolean isTouchDownEnabled = false;
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					isTouchDownEnabled = true;
					bkBtnSelectSprite.setVisible(true);
				}
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					// Dragging off the button hides the highlight but keeps the pending press; a
					// release outside does nothing.
					if (!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						bkBtnSelectSprite.setVisible(false);
					}
				}
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (isTouchDownEnabled) {
						isTouchDownEnabled = false;
						if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
							Utility.playSound(activity.button_click_sound);
							bkBtnSelectSprite.setVisible(false);
							goback();
						}
					}
				}
				return true;
				
			}
		};
		registerTouchArea(bkBtnSprite);
		bkBtnSprite.setPosition(0, (bottomBar.getHeight()*0.5f) - (bkBtnSprite.getHeight()*0.5f));
		bkBtnSelectSprite.setPosition(bkBtnSprite);
		bkBtnSelectSprite.setVisible(false);
		bottomBar.attachChild(bkBtnSprite);
		bottomBar.attachChild(bkBtnSelectSprite);
		
		
		final Text bkBtnText = new Text(0, 0, gScoreFont, "BACK",activity.getVertexBufferObjectManager());
		bkBtnText.setPosition(bkBtnSprite.getX()+(bkBtnSprite.getWidth()*0.5f)-(bkBtnText.getWidth()*0.5f), bkBtnSprite.getY()+(bkBtnSprite.getHeight()*0.5f)-(bkBtnText.getHeight()*0.5f));
		
		bottomBar.attachChild(bkBtnText);
		
		// The static scene indices tell the activity where this scene is and where back leads.
		GameActivity.backSceneIndex = Constants.LevelIndex.kMainMenuScene;
		GameActivity.currentSceneIndex = Constants.LevelIndex.kGroupSelectionScene;
		
		// The cards hang under this one entity so scrolling moves them all together.
		this.entity = new Entity(0, 0);
		this.attachChild(entity);
		
		// Add groups
		for (int layerIndex = 0; layerIndex <= groupsDataList.size()-1; layerIndex++) {
			
			final GroupData groupData = groupsDataList.get(layerIndex);
			
			final Sprite groupIndexBgSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(GroupSelection.WOODEN_BG_ID, groupTexturePack),  activity.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Only records the card; returning false leaves the event unconsumed so the
					// scene listener and click detector still see it.
					groupSelected = groupData.getGroupId();
					return false;
				}
			};
			this.registerTouchArea(groupIndexBgSprite);
			groupIndexBgSprite.setScale(0.9f);
			
			final Sprite groupImage = new Sprite(0, 0, Utility.getTexRegFromTexPack(groupData.getGroupSceneImage(), groupTexturePack),  activity.getVertexBufferObjectManager());
			
			// Stores the card's list index and unlocked state on the card.
			groupIndexBgSprite.setUserData(new UnlockUserData(layerIndex, groupData.isUnlocked()));
			
			// Overwritten for every card, so the scroll step uses the last card's size; all cards
			// share one texture region.
			bgSpriteWidth = groupIndexBgSprite.getWidth();
			bgSpriteHeight = groupIndexBgSprite.getHeight();
			// Card index times the step, offset from a camera-centered first card: camera 800,
			// width 300 puts card 0 at 250 and card 1 at 625.
			final float bgSpriteX = Constants.CAMERA_WIDTH /2 - bgSpriteWidth/2 + (gapMultiplier*bgSpriteWidth)*layerIndex;
			final float bgSpriteY = Constants.CAMERA_HEIGHT /2 - bgSpriteHeight/2;
			// Holds step × index, so after the loop it is step × (count - 1).
			sceneMaxWidth = (int)(gapMultiplier*bgSpriteWidth)*layerIndex;
			groupIndexBgSprite.setPosition(bgSpriteX, bgSpriteY);
			// Centered on the card and raised 22 px to leave room for the text below.
			groupImage.setPosition((groupIndexBgSprite.getWidth()/2) - (groupImage.getWidth()/2), (groupIndexBgSprite.getHeight()/2) - (groupImage.getHeight()/2) - 22);
			
			entity.attachChild(groupIndexBgSprite);
			groupIndexBgSprite.attachChild(groupImage);
			
			// Add group data if group is unlocked 
			if(groupData.isUnlocked()){
			
				final Text groupName = new Text(0, 0, gNameFont, groupData.getName(),  activity.getVertexBufferObjectManager());
				groupName.setPosition((bgSpriteWidth/2) - (groupName.getWidth()*0.5f), bgSpriteHeight * 0.05f);
				groupIndexBgSprite.attachChild(groupName);
				
				final Sprite scoreLeftBg = Utility.getSpriteFromTexPack(GroupSelection.SCORE_BG_ID, groupTexturePack);
				scoreLeftBg.setPosition(8,groupIndexBgSprite.getHeight()*0.695f);
				groupIndexBgSprite.attachChild(scoreLeftBg);
				
				final Sprite starsRightBg = Utility.getSpriteFromTexPack(GroupSelection.SCORE_BG_ID, groupTexturePack);
				starsRightBg.setPosition(groupIndexBgSprite.getWidth()*0.5f - 2,groupIndexBgSprite.getHeight()*0.695f);
				groupIndexBgSprite.attachChild(starsRightBg);
				
				final Text score = new Text(0, 0, gScoreFont, "Score",  activity.getVertexBufferObjectManager());
				score.setPosition((scoreLeftBg.getWidth()*0.5f)- (score.getWidth()*0.5f), 7);
				scoreLeftBg.attachChild(score);
				
				final Text scoreCount = new Text(0, 0, gScoreFont, ""+groupData.getScore(),  activity.getVertexBufferObjectManager());
				scoreCount.setPosition((scoreLeftBg.getWidth()*0.5f)-(scoreCount.getWidth()*0.5f), scoreLeftBg.getHeight() - (scoreCount.getHeight()*1.6f));
				scoreLeftBg.attachChild(scoreCount);
				
				final Sprite emptyStar = Utility.getSpriteFromTexPack(GroupSelection.LEVEL_SELECTION_SHURIKEN_ID, groupTexturePack);
				emptyStar.setSize(emptyStar.getWidth() * 0.7f, emptyStar.getHeight() * 0.7f);
				emptyStar.setPosition((starsRightBg.getWidth()*0.5f)- (emptyStar.getWidth()*0.5f), 3);
				starsRightBg.attachChild(emptyStar);
				
				final Text starCount = new Text(0, 0, gScoreFont, groupData.getStarsAchieved()+"/"+groupData.getMaxStars(),  activity.getVertexBufferObjectManager());
				starCount.setPosition((starsRightBg.getWidth()*0.5f)-(starCount.getWidth()*0.5f), starsRightBg.getHeight() - (starCount.getHeight()*1.6f));
				starsRightBg.attachChild(starCount);
				
			} else {
				// Add group unlock data if group is locked
				final Text groupNameLocked = new Text(0, 0, gUnlockNameFont, groupData.getName(),  activity.getVertexBufferObjectManager());
				groupNameLocked.setPosition((bgSpriteWidth/2) - (groupNameLocked.getWidth()*0.5f), bgSpriteHeight * 0.05f);
				groupIndexBgSprite.attachChild(groupNameLocked);
				
				final Sprite lockedSprite = Utility.getSpriteFromTexPack(GroupSelection.LOCK_CLOSED_ID,groupTexturePack);
				lockedSprite.setPosition((bgSpriteWidth*0.5f) - (lockedSprite.getWidth()*0.5f), (bgSpriteHeight*0.679f));
				groupIndexBgSprite.attachChild(lockedSprite);
				lockedSprite.setScale(1.5f);
				// Group 0 shows no star requirement when locked.
				if(groupData.getGroupId() != 0){
				final Text starsRequired = new Text(0, 0, unlockfont, groupData.getStarsRequiredToUnlock()+ " stars to unlock",  activity.getVertexBufferObjectManager());
				starsRequired.setPosition((bgSpriteWidth*0.5f) - (starsRequired.getWidth()*0.5f), bgSpriteHeight*0.87f);
				groupIndexBgSprite.attachChild(starsRequired);
				}
			}
			// Sums stars achieved over all groups, locked or not; this is what the bottom bar
			// shows as the total.
			totalScore = totalScore + groupData.getStarsAchieved();
		}
		
		final Text totalScoreText = new Text(0, 0, gScoreFont, "Total: " + totalScore,  activity.getVertexBufferObjectManager());
		totalScoreText.setPosition((Constants.CAMERA_WIDTH*0.416f),(Constants.CAMERA_HEIGHT*0.031f));
		bottomBar.attachChild(totalScoreText);
		
		final Sprite starSprite = Utility.getSpriteFromTexPack(GroupSelection.LEVEL_SELECTION_SHURIKEN_ID,groupTexturePack);
		starSprite.setSize(starSprite.getWidth() * 0.7f, starSprite.getHeight() * 0.7f);
		starSprite.setPosition(totalScoreText.getX()+totalScoreText.getWidth()+starSprite.getWidth()*0.3f, bottomBar.getHeight() * 0.5f - starSprite.getHeight() * 0.5f);
		bottomBar.attachChild(starSprite);
		
	}
	
	// Back Button
	
	
	public void goback(){
		// The flag blocks repeated taps until onLoadScene of some scene sets it back to true.
		if (GameActivity.backEnabled == true) {
			GameActivity.backEnabled = false;
			// Reverses the load animation after a 0.3 s delay; the listener on the bottom bar move
			// drives the switch to the menu.
			selectGroupSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveByModifier(0.35f, 0, -selectGroupSprite.getHeight()*1.7f)));
			bottombarSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveByModifier(0.35f, 0, + bottombarSprite.getHeight() * 2f,entityModifierListener)));
		}	
	}
	
	
	@Override
	public void onClick(ClickDetector pClickDetector, int pPointerID,
			float pSceneX, float pSceneY) {
			// Opens whichever card last set groupSelected; -1 after a swipe or a tap off the cards
			// makes it a no-op.
			loadGroup(groupSelected);
			groupSelected = -1;
	}
	
	/**
	 * Read by checkPosition and onLoadResources and set in addLayerObjects; it is 0 until the
	 * cards are built.
	 */
	private float bgSpriteWidth,bgSpriteHeight;
	
	// Load group
	private void loadGroup(int groupId) {
		if (groupId != -1) {
			// The group id is used as a list index, so ids must match positions in the list.
			final GroupData gData = groupsDataList.get(groupId);
			if (gData.isUnlocked()) {
				Utility.playSound(activity.button_click_sound);
				
				// The next scene is built only after the header finishes sliding out, on the UI
				// thread.
				final IEntityModifier.IEntityModifierListener animCompletionListender = new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
							activity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									LevelSelectionScene selectionScene = new LevelSelectionScene(gData,GroupSelectionScene.this);
									activity.setGroupData(gData);
									// Recorded so the strip reopens on this group next time.
									Utility.setLastGroupPlayed(gData.getGroupId());
									selectionScene.LoadResources(false);
								}
							});
					}
				};
				selectGroupSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveByModifier(0.35f, 0, -selectGroupSprite.getHeight()*1.6f,animCompletionListender)));
				bottombarSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveByModifier(0.35f, 0, + bottombarSprite.getHeight() * 2f)));
			} else {
				// Locked group: offer the unlock purchase
				if(groupId !=0){
					BillingController.setDebug(true);
					Utility.startPurchase(activity, "com.velteno.ninjathrow.android.rowgplay.unlockall");
				}
			}
		}
	}
	
	
	@Override
	protected void onLoadScene() {
		activity.getEngine().setScene(this);
		
		// Re-enables the back guard that goback clears.
		GameActivity.backEnabled = true; 
		
		// Created here, not in the constructor, so touches before the scene is loaded have no
		// detector; onSceneTouchEvent needs it.
		mClickDetector = new ClickDetector(this); 
		mClickDetector.setEnabled(true); 
	
		this.setOnSceneTouchListener(this);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		
		// Sprite On Load animation
		selectGroupSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.8f),new MoveByModifier(0.5f, 0, selectGroupSprite.getHeight()*1.7f)));
		bottombarSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.8f),new MoveByModifier(0.5f, 0, - bottombarSprite.getHeight() * 2f)));
		if(previousScene!=null){
			// The previous scene is unloaded only after this one is on the engine.
			previousScene.unloadScene();
			previousScene = null;
		}
		// Switch from in-game music back to menu music
				
				if(activity.in_game_bgmusic.isPlaying()){
					Utility.playMusic(activity.backgroungMusic);
					Utility.pauseMusic(activity.in_game_bgmusic);
				}
	}
	
	@Override
	public void unloadScene(){
		super.unloadScene();
		// Detaching children and freeing textures is deferred to the engine's update thread so the
		// scene graph is not changed while the engine is updating or drawing it.
		activity.getEngine().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				detachChildren();
				Utility.unloadBitmapFonts(gNameFont,gScoreFont,gUnlockNameFont, unlockfont);
				bgTextureAtlas.unload();
				ResourceMgr.removeTexPack(groupTexturePack);
				detachSelf();
				// Cleared last, after the resources are released.
				groupSelectionScene = null;
			}
		});
		
	}
	

	// Sprite scroll over background
	private void surfaceScrolled() {
		Utility.playSound(activity.table_scroll_sound);
		// Animates from the target recorded at ACTION_DOWN to the new target over 0.5 s, y fixed
		// at 0.
		entity.registerEntityModifier(new MoveModifier(0.5f,
				sceneCurrentPosX, sceneFinalPosX,
				0, 0));
	}
	
	

	/**
	 * Nothing is left to do here: onLoadResources already calls onLoadScene.
	 */
	@Override
	protected void onLoadComplete() {
	}
	
}
