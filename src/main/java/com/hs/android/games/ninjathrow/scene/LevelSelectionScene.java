/*
 * Shows one group's levels as pages of numbered boxes, three rows by three or four columns, laid
 * side by side in one entity that slides one screen width per swipe. The constructor loads saved
 * progress and picks the starting page from the last played level. onLoadResources builds the
 * background, header, bottom bar and grid, then calls onLoadScene, which makes the scene current,
 * animates the bars in and unloads the scene it came from. Scene touches go first through
 * checkPosition, which turns swipes into page moves and clears any pending pick, and then to a
 * click detector whose onClick opens the box picked on touch-down. Leaving, by the back button or
 * by opening a level, slides the bars out and builds the next scene when that animation ends.
 */
package com.hs.android.games.ninjathrow.scene;

import com.torvinor.hsextensions.HSScene;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.velteno.ninjathrow.android.rowgplay.ResourceMgr;
import com.hs.android.games.ninjathrow.data.GroupData;
import com.hs.android.games.ninjathrow.data.MenuLevelData;
import com.hs.android.games.ninjathrow.data.UnlockUserData;
import com.hs.android.games.ninjathrow.spritesheets.LevelSelection;
import com.hs.android.games.utils.Utility;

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

public class LevelSelectionScene extends HSScene implements
		IOnSceneTouchListener, ClickDetector.IClickDetectorListener {

	/**
	 * Static handle to the live instance, set in the constructor and cleared to null once
	 * unloadScene's update-thread work has run.
	 */
	public static LevelSelectionScene levelSelectionScene;
	Sprite selectLevelSprite, bottombarSprite;
	private HSScene previousScene;
	/**
	 * Latch set when an unlocked level is opened; once true, later clicks neither open another
	 * level nor start a purchase, so a double tap loads only one level.
	 */
	boolean levelIndexSelected;
	/**
	 * Boxes per page: 12 by default, 9 for group 0. The constructor and onLoadResources both set
	 * it from the group id, and paging, layout and level indices all depend on it.
	 */
	int MAX_LEVELS_ON_PAGE = 12;
	/**
	 * Zero-based index of the level last played in this group, as stored by Utility; the
	 * constructor turns it into the starting page.
	 */
	private int lastPlayedLevelIndex;

	// start parameters for scrolling of Attached Entities
	private float sceneMaxWidth,touchMovedX,touchStartPosX;
	/**
	 * Entity x positions in multiples of CAMERA_WIDTH, with page p at -(p-1) times it.
	 * sceneFinalPosX is the target page position; sceneCurrentPosX is that target captured at
	 * touch-down, and the next scroll animation starts from it.
	 */
	int sceneCurrentPosX, sceneFinalPosX;
	private float bgSpriteWidth,bgSpriteHeight;
	// entity holding all level boxes of every page
	private Entity entity;
	// index of the level box touched last, -1 if none
	private int levelSelected = -1;
	/**
	 * Sees the scene's touch stream after checkPosition and reports taps through onClick; it is
	 * created in onLoadScene.
	 */
	private ClickDetector mClickDetector;

	TexturePack levTexturePack;
	BitmapTextureAtlas bgTexAtlas;
	ITextureRegion bgTexReg;
	protected GameActivity activity = GameActivity.gameActivity;
	public GroupData gData;// group data

	private BitmapFont lvlNumFont,scoreFont,bonusFont;
	
	/**
	 * Must run before onLoadResources, because it sets the page size used there, computes the
	 * starting entity offset, and fills the unlock flags and star counts that the grid reads.
	 * Example with 12 per page: last played index 15 gives page 2, so sceneFinalPosX is
	 * -CAMERA_WIDTH.
	 */
	public LevelSelectionScene(GroupData currentGroup,HSScene previousScene) {
		levelSelectionScene = this;
		this.gData = currentGroup;
		this.previousScene=previousScene;
		this.lastPlayedLevelIndex = Utility.getLastLevelPlayed(gData
				.getGroupId());
		// Group 0 shows 9 levels a page, so its starting page is worked out with 9 per page.
		if (gData.getGroupId() == 0)
			MAX_LEVELS_ON_PAGE = 9;
		int lastPlayedLevelPageIndex = getPageNumberForLevelNumber(lastPlayedLevelIndex);
		sceneFinalPosX = -Constants.CAMERA_WIDTH * (lastPlayedLevelPageIndex - 1);
		// Load the unlock status and star rating for each level
		Utility.fillLevelsData(gData);
		Utility.getStarsForGroup(gData);
		// Binds each touch to the area hit on ACTION_DOWN, so its later move and up events reach
		// that same box or button even after the finger leaves it.
		setTouchAreaBindingOnActionDownEnabled(true);
	}
	//Function to get the Level Page Number depending on the level number 
	public int getPageNumberForLevelNumber(int levelNumber) {
		// For non-negative input the result is index / MAX_LEVELS_ON_PAGE + 1. With 12 per page,
		// index 11 gives page 1 and index 12 gives page 2; with 9 per page, index 9 gives page 2.
		int pageNumber = levelNumber / MAX_LEVELS_ON_PAGE;

		if (levelNumber == 0)
			pageNumber = 1;
		else if (levelNumber % MAX_LEVELS_ON_PAGE >= 0)
			pageNumber += 1; // for eg. 16/12=1+1 = 2nd page
		return pageNumber;
	}
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Runs before the click detector, so a swipe has already reset levelSelected to -1 when
		// the detector reports a tap on ACTION_UP, and the swipe does not also open a level.
		checkPosition(pSceneTouchEvent);
		mClickDetector.onTouchEvent(pSceneTouchEvent);
		// Every scene touch is consumed here.
		return true;
	}

	// this function checks and scrolls the Level Screen as per the left or
	// right swipes
	private void checkPosition(TouchEvent pSceneTouchEvent) {
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			// Raw view-pixel x from the motion event, so the 50 and 10 thresholds below are in
			// view pixels, not scene units.
			touchStartPosX = pSceneTouchEvent.getMotionEvent().getX();
			// The next scroll animation starts from the current page target.
			sceneCurrentPosX = sceneFinalPosX;
			break;
		case TouchEvent.ACTION_MOVE:
			float touchEndPosX = pSceneTouchEvent.getMotionEvent().getX();
			touchMovedX = touchEndPosX - touchStartPosX;
			break;
		case TouchEvent.ACTION_UP:
			// A left swipe of more than 50 pixels advances a page unless the entity already sits
			// at -sceneMaxWidth, the last page. With three pages and CAMERA_WIDTH 800,
			// sceneMaxWidth is 1600, so positions are 0, -800 and -1600, and a left swipe at -1600
			// is ignored.
			if (touchMovedX < -50 && sceneCurrentPosX > -sceneMaxWidth) {
				sceneFinalPosX -= Constants.CAMERA_WIDTH;
				surfaceScrolled();
				levelSelected = -1;
			} else if (touchMovedX > 50 && sceneFinalPosX < 0) {
				// A right swipe of more than 50 pixels goes back a page unless the entity is
				// already on the first page at 0.
				sceneFinalPosX += Constants.CAMERA_WIDTH;
				surfaceScrolled();
				levelSelected = -1;
			} else if (touchMovedX > 10 || touchMovedX < -10) {
				levelSelected = -1;
			}
			// Cleared so that a later tap with no move events is not read as the previous swipe.
			touchMovedX = 0;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onLoadResources() {
		float bkBtnSpriteX = 0,bkBtnSpriteY = 0;
		String fontFilePath;
		int currW = Constants.CAMERA_WIDTH;
		int currH = Constants.CAMERA_HEIGHT;
		String bgImageName = gData.getBgImage();
		// Large devices load the hd background, the Large fonts and the texture pack description
		// with the ~iPad suffix.
		if (GameActivity.isLargeDeivice) {
			bgImageName += "-hd.jpg";
			fontFilePath = "font/Large/";
		} else {
			bgImageName += ".jpg";
			fontFilePath = "font/Normal/";
		}

		try {
			String deviceType = GameActivity.isLargeDeivice ? "~iPad" : "";
			levTexturePack = new TexturePackLoader(activity.getTextureManager(), "gfx/").loadFromAsset(activity.getAssets(), "LevelSelection" + deviceType+".xml");
			levTexturePack.loadTexture();
		} catch (final TexturePackParseException e) {
			Debug.e(e);
		}

		// Background Pack
		bgTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(), currW,currH, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The atlas is sized to the camera, and the background region sits at its origin; the
		// sprite below stretches it to fill the screen.
		bgTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTexAtlas, activity.getBaseContext(),bgImageName, 0, 0);
		bgTexAtlas.load();

		lvlNumFont = new BitmapFont(activity.getTextureManager(),activity.getAssets(), fontFilePath + "LvlSelNum.fnt");
		scoreFont = new BitmapFont(activity.getTextureManager(),activity.getAssets(), fontFilePath + "LvlSelScore.fnt");
		bonusFont = new BitmapFont(activity.getTextureManager(),activity.getAssets(), fontFilePath + "BonusLevels.fnt");
		Utility.loadBitmapFonts(lvlNumFont, scoreFont, bonusFont);

		final Sprite bgSprite = new Sprite(0, 0, bgTexReg, activity.getVertexBufferObjectManager());
		bgSprite.setSize(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		attachChild(bgSprite);

		selectLevelSprite = Utility.getSpriteFromTexPack(LevelSelection.SELECT_A_LEVEL_ID,levTexturePack);
		// The header starts 1.6 of its height above the top edge, out of view. onLoadScene moves
		// it down 2.5 heights so it rests 0.9 heights below the top, and leaving moves it up
		// again.
		selectLevelSprite.setPosition(Constants.CAMERA_WIDTH/2- selectLevelSprite.getWidth()/2,-selectLevelSprite.getHeight()*1.6f);
		attachChild(selectLevelSprite);

		bottombarSprite = Utility.getSpriteFromTexPack(LevelSelection.BOTTOM_BAR_ID, levTexturePack);
		// The bar starts one height below the bottom edge. onLoadScene moves it up two heights so
		// its bottom lines up with the screen bottom, and leaving moves it back down by the same
		// amount.
		bottombarSprite.setPosition(Constants.CAMERA_WIDTH /2- bottombarSprite.getWidth() /2,Constants.CAMERA_HEIGHT +bottombarSprite.getHeight()*1.0f);
		attachChild(bottombarSprite);

		final Sprite bkBtnSelectSprite = Utility.getSpriteFromTexPack(LevelSelection.BACK_BUTTON_SELECTED_ID,levTexturePack);
		// The pressed sprite shows on touch-down and hides when a move leaves the button; an up
		// inside the button after a down on it plays the click and calls goback. It returns true,
		// so its touches do not reach the scene's swipe and click handling.
		final Sprite bkBtnSprite = new Sprite(bkBtnSpriteX, bkBtnSpriteY,Utility.getTexRegFromTexPack(LevelSelection.BACK_BUTTON_ID, levTexturePack),activity.getVertexBufferObjectManager()) {
			boolean isTouchDownEnabled = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					isTouchDownEnabled = true;
					bkBtnSelectSprite.setVisible(true);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (!contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY()))
						bkBtnSelectSprite.setVisible(false);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// The flag ignores an up whose down did not land on the button.
					if (isTouchDownEnabled) {
						isTouchDownEnabled = false;
						if (contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY())) {
							Utility.playSound(GameActivity.gameActivity.button_click_sound);
							bkBtnSelectSprite.setVisible(false);
							goback();
						}
					}
				}
				
				return true;
			}
		};
		registerTouchArea(bkBtnSprite);
		// These coordinates are local to the bottom bar, because the button and its pressed
		// overlay are attached to it; the overlay is placed exactly on the button and starts
		// hidden.
		bkBtnSprite.setPosition(bkBtnSpriteX, bottombarSprite.getHeight() * 0.5f - bkBtnSprite.getHeight() * 0.5f);
		bkBtnSelectSprite.setPosition(bkBtnSprite);
		bottombarSprite.attachChild(bkBtnSprite);
		bottombarSprite.attachChild(bkBtnSelectSprite);
		bkBtnSelectSprite.setVisible(false);

		final Text backText = new Text(0, 0, scoreFont, "BACK",activity.getVertexBufferObjectManager());
		backText.setPosition(bkBtnSprite.getX()+bkBtnSprite.getWidth()*0.5f-backText.getWidth()*0.5f,bkBtnSprite.getY()+bkBtnSprite.getHeight()*0.5f - backText.getHeight()*0.5f);
			bottombarSprite.attachChild(backText);

		// The total comes from gData after the constructor's getStarsForGroup call; it is centred
		// in the bar, with a shuriken icon scaled to 0.7 placed just to its right.
		final Text starsAchievedText = new Text(0, 0, scoreFont,"Total: " + gData.getStarsAchieved(),activity.getVertexBufferObjectManager());
		starsAchievedText.setPosition(bottombarSprite.getWidth()*0.5f - starsAchievedText.getWidth()*0.5f,bottombarSprite.getHeight()*0.5f-starsAchievedText.getHeight()*0.5f);
		bottombarSprite.attachChild(starsAchievedText);

		Sprite starsSprite = Utility.getSpriteFromTexPack(LevelSelection.LEVEL_SELECTION_SHURIKEN_ID, levTexturePack);
		starsSprite.setSize(starsSprite.getWidth()*0.7f,starsSprite.getHeight()*0.7f);
		starsSprite.setPosition(starsAchievedText.getX() + starsAchievedText.getWidth()+starsSprite.getWidth()*0.3f, bottombarSprite.getHeight()*0.5f-starsSprite.getHeight()*0.5f);
		bottombarSprite.attachChild(starsSprite);

		final Text gScoreText = new Text(0, 0, scoreFont, "Score: " + gData.getScore(), activity.getVertexBufferObjectManager());
		gScoreText.setColor(1.0f, 1.0f, 1.0f);
		gScoreText.setPosition(Constants.CAMERA_WIDTH - (gScoreText.getWidth() + 15), bottombarSprite.getHeight()*0.5f - gScoreText.getHeight() *0.5f);
		bottombarSprite.attachChild(gScoreText);

		final int totalLevels = gData.getMenuLevelArrayList().size();
		int numberofLayers = 0;
		int MAX_CONLUMS = 0;
		final int MAX_ROWS = 3;

		entity = new Entity(0, 0);
		attachChild(entity);
		// Group 0 uses a 3 by 3 page and every other group a 3 by 4 page; MAX_LEVELS_ON_PAGE is
		// set again here so it matches the column count.
		if (gData.getGroupId() == 0) {
			MAX_CONLUMS = 3;
			MAX_LEVELS_ON_PAGE = 9;
		} else {
			MAX_LEVELS_ON_PAGE = 12;
			MAX_CONLUMS = 4;
		}

		// The page count is the ceiling of levels over page size: 20 levels at 12 per page give 2
		// pages, and 18 levels at 9 per page give exactly 2.
		if (totalLevels % MAX_LEVELS_ON_PAGE == 0) {
			numberofLayers = totalLevels / MAX_LEVELS_ON_PAGE;
		} else {
			numberofLayers = totalLevels / MAX_LEVELS_ON_PAGE + 1;
		}

		for (int layerIndex = 1; layerIndex <= numberofLayers; layerIndex++) {
			// After the loop this holds (pages - 1) * CAMERA_WIDTH, the distance to the last page,
			// which checkPosition uses as its left limit.
			sceneMaxWidth = ((layerIndex-1) * Constants.CAMERA_WIDTH);
			for (int i = 0; i < MAX_ROWS; i++) {
				for (int j = 0; j < MAX_CONLUMS; j++) {
					int x ;
					int y ;
					// Each page is offset one CAMERA_WIDTH to the right of the previous one, and
					// columns and rows step by fixed fractions of the camera width. Example on a
					// normal device, group other than 0, CAMERA_WIDTH 800, page 2, column 2: 126.4
					// + 315.2 + 800 gives x = 1241.
					if (GameActivity.isLargeDeivice) {
						if (gData.getGroupId() == 0) {
							x = (int) (Constants.CAMERA_WIDTH * 0.145f+ j* (Constants.CAMERA_WIDTH * 0.312f) + ((layerIndex - 1)* Constants.CAMERA_WIDTH));
						} else {
							x = (int) (Constants.CAMERA_WIDTH * 0.182f+ j* (Constants.CAMERA_WIDTH * 0.188f) + ((layerIndex - 1)* Constants.CAMERA_WIDTH));
						}
						y = (int) (Constants.CAMERA_WIDTH * 0.145f + i* (Constants.CAMERA_WIDTH * 0.18f));
					} else {
					if (gData.getGroupId() == 0) {
						x = (int) (Constants.CAMERA_WIDTH * 0.145f+ j* (Constants.CAMERA_WIDTH * 0.312f)+ ((layerIndex - 1) * Constants.CAMERA_WIDTH));
					} else {
						x = (int) (Constants.CAMERA_WIDTH * 0.158f+ j* (Constants.CAMERA_WIDTH * 0.197f)+ ((layerIndex - 1) * Constants.CAMERA_WIDTH));
					}
					y = (int) (Constants.CAMERA_WIDTH * 0.145f + i* (Constants.CAMERA_WIDTH * 0.145f));
					}
					// Zero-based level index, row-major within a page: in a 4-column group, page
					// 2, row 1, column 2 gives 1*4 + 2 + 12 = 18.
					final int levelNumber = i * MAX_CONLUMS + j +
									((layerIndex - 1)* MAX_LEVELS_ON_PAGE);
					// The break only leaves the column loop; later rows of the last page break at
					// once because their indices are larger still.
					if (levelNumber >= totalLevels)
						break; // no more levels to place on this row
					final MenuLevelData menuLevelData = gData.getMenuLevelArrayList().get(levelNumber);
					// Three sprites share each box position: this glow, a pressed highlight and
					// the box itself. All are shifted left by 5.2 percent of the camera width and
					// up 5 pixels.
					final Sprite lastPlayedLevelIndexSprite = new Sprite(x- Constants.CAMERA_WIDTH * 0.052f, y - 5,Utility.getTexRegFromTexPack(LevelSelection.LEVEL_BG_GLOW_ID, levTexturePack),activity.getVertexBufferObjectManager());
					final Sprite bgSelectionSprite = new Sprite(x-  Constants.CAMERA_WIDTH * 0.052f, y - 5,Utility.getTexRegFromTexPack(LevelSelection.LEVEL_BG_SELECTED_ID, levTexturePack),activity.getVertexBufferObjectManager());
					// The box records its index in levelSelected on touch-down and shows the
					// pressed highlight until the finger leaves or lifts. It returns false, so the
					// scene's own listener still receives the event and handles swipes and the tap
					// through the click detector.
					Sprite levelIndexBgSprite = new Sprite(x- Constants.CAMERA_WIDTH * 0.052f,y-5,Utility.getTexRegFromTexPack(LevelSelection.LEVEL_BG_ID, levTexturePack),activity.getVertexBufferObjectManager()) {
						boolean isTouchDownEnabled = false;

						@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
								levelSelected = levelNumber;
								isTouchDownEnabled = true;
								bgSelectionSprite.setVisible(true);
							}

							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
							if (!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
									bgSelectionSprite.setVisible(false);
						}
							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						if (isTouchDownEnabled) {bgSelectionSprite.setVisible(false);}}
							return false;
			}};
					// Carries the level index and the unlock flag on the box.
					levelIndexBgSprite.setUserData(new UnlockUserData(levelNumber,menuLevelData.isUnlocked()));
					entity.attachChild(levelIndexBgSprite);
					registerTouchArea(levelIndexBgSprite);

					bgSelectionSprite.setTag(levelNumber + 1);
					entity.attachChild(bgSelectionSprite);
					bgSelectionSprite.setVisible(false);

					lastPlayedLevelIndexSprite.setTag(levelNumber);

					entity.attachChild(lastPlayedLevelIndexSprite);
					entity.getChildByTag(levelNumber).setVisible(false);
					// The box size is kept in fields for placing the level number, lock and star
					// frames; each box uses the same LEVEL_BG_ID region.
					bgSpriteWidth=levelIndexBgSprite.getWidth();
					bgSpriteHeight = levelIndexBgSprite.getHeight();

					if (levelNumber == lastPlayedLevelIndex) {
						bgSelectionSprite.setVisible(false);
						entity.getChildByTag(levelNumber).setVisible(true);
					}

					// Unlocked boxes show star frames and the one-based level number. Locked boxes
					// show a lock, and in group 0 also a tilted bonus hint attached to the lock
					// and placed in the lock's own coordinates.
					if (menuLevelData.isUnlocked()) {
						float starRating = menuLevelData.getStarRating();
						addStarRatingImages(starRating, levelIndexBgSprite);
						Text levelNumText = new Text(0,0, lvlNumFont,""+ (levelNumber + 1),activity.getVertexBufferObjectManager());
						levelNumText.setPosition(levelIndexBgSprite.getX()+bgSpriteWidth/2-levelNumText.getWidth()/2, levelIndexBgSprite.getY()+bgSpriteHeight/2-levelNumText.getHeight()*1.12f);
						entity.attachChild(levelNumText);
					}

					else {
						Sprite lockSprite = Utility.getSpriteFromTexPack(LevelSelection.LOCK_CLOSED_ID,levTexturePack);
						lockSprite.setPosition(levelIndexBgSprite.getX()+bgSpriteWidth/2 - lockSprite.getWidth()/2,levelIndexBgSprite.getY()+bgSpriteHeight/2-lockSprite.getHeight()/2);
						entity.attachChild(lockSprite);
						if (gData.getGroupId() == 0) {
							Text unlockBonusLevel = new Text(0, 0, bonusFont,"BONUS "+ (levelNumber + 1) + " TO UNLOCK",activity.getVertexBufferObjectManager());
							unlockBonusLevel.setPosition((-unlockBonusLevel.getWidth()+lockSprite.getWidth())/2,20);
							unlockBonusLevel.setRotation(-15);
							lockSprite.attachChild(unlockBonusLevel);
						}
					}
				}
			}
		}
	
		// Layout must be complete before onLoadScene, which shows the scene and reads entity
		// children; afterwards the entity is moved to the starting page computed in the
		// constructor.
		onLoadScene();
		entity.setPosition(sceneFinalPosX, 0);

	}
	/**
	 * Acts only while GameActivity.backEnabled is true and clears it at once, so repeated presses
	 * do nothing until a scene sets it again. Both bars slide out after 0.3 s over 0.35 s. The
	 * zero-length delay at the end of the bar's sequence carries the listener, so the group
	 * selection scene is built on the UI thread only after the bar is out, with this scene passed
	 * in as its previous scene.
	 */
	public  void goback(){
		if (GameActivity.backEnabled) {
			GameActivity.backEnabled=false;
			IEntityModifier.IEntityModifierListener animCompletionListender = new IEntityModifier.IEntityModifierListener() {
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
							new GroupSelectionScene(LevelSelectionScene.this).LoadResources(false);
						}
					});
				}
			};

			selectLevelSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveByModifier(0.35f, 0, -selectLevelSprite.getHeight()*2.5f)));
			bottombarSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveByModifier(0.35f, 0,bottombarSprite.getHeight()*2.0f),new DelayModifier(0, animCompletionListender)));
		}
	}
	/**
	 * Called from the end of onLoadResources. It wires up touch handling, records this scene as
	 * current with group selection as its back target, makes it the engine's scene, and slides
	 * both bars in after 0.8 s over 0.5 s.
	 */
	@Override
	protected void onLoadScene() {
		mClickDetector = new ClickDetector(this);
		mClickDetector.setEnabled(true);
		this.setOnSceneTouchListener(this);
		entity.getChildByTag(lastPlayedLevelIndex).setVisible(true);
		GameActivity.backSceneIndex = Constants.LevelIndex.kGroupSelectionScene;
		GameActivity.currentSceneIndex = Constants.LevelIndex.kLevelSelectionScene;
		activity.getEngine().setScene(this);

		selectLevelSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.8f), new MoveByModifier(0.5f,0 ,selectLevelSprite.getHeight()*2.5f)));
		bottombarSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.8f),new MoveByModifier(0.5f, 0, -bottombarSprite.getHeight() * 2.0f)));
		// If gameplay music is still playing, this switches back to the menu music.
		if(activity.in_game_bgmusic.isPlaying()){
			Utility.playMusic(activity.backgroungMusic);
			Utility.pauseMusic(activity.in_game_bgmusic);
		}

			// Re-enables back handling that goback or another scene had cleared.
			GameActivity.backEnabled = true;
		// The scene that opened this one is unloaded only now, after this one is showing, and the
		// reference is dropped; a null previous scene is skipped.
		if(previousScene!=null)
		{
			previousScene.unloadScene();
			previousScene.clearChildScene();
			previousScene=null;
		}

	}

	@Override
	protected void onLoadComplete() {
	}

	/**
	 * Draws three shuriken frames over a box at 6, 25 and 44 percent of its width and 40 percent
	 * of its height, scaled to 0.6, and centres a filled shuriken or another empty frame inside
	 * each. Only ratings of exactly 3, 2 or 1 fill that many from the left; any other value, such
	 * as 0 or 2.5, leaves all three empty. It reads bgSpriteWidth and bgSpriteHeight, so the box
	 * size must be stored first.
	 */
	private void addStarRatingImages( float starRating, Sprite levelIndexBgSprite) {
		Sprite starOne;
		Sprite starTwo;
		Sprite starThree;
		Sprite frameStarOne = Utility.getSpriteFromTexPack(LevelSelection.SHURIKEN_FRAME_ID,levTexturePack);
		Sprite frameStarTwo = Utility.getSpriteFromTexPack(LevelSelection.SHURIKEN_FRAME_ID, levTexturePack);
		Sprite frameStarThree = Utility.getSpriteFromTexPack(LevelSelection.SHURIKEN_FRAME_ID,levTexturePack);
		
		frameStarOne.setPosition(levelIndexBgSprite.getX()+bgSpriteWidth*0.06f, levelIndexBgSprite.getY()+bgSpriteHeight*0.4f);
		frameStarTwo.setPosition(levelIndexBgSprite.getX()+bgSpriteWidth*0.25f,levelIndexBgSprite.getY()+bgSpriteHeight*0.4f);
		frameStarThree.setPosition(levelIndexBgSprite.getX()+bgSpriteWidth*0.44f,levelIndexBgSprite.getY()+bgSpriteHeight*0.4f);
		frameStarOne.setScale(0.6f);
		frameStarTwo.setScale(0.6f);
		frameStarThree.setScale(0.6f);

		entity.attachChild(frameStarOne);
		entity.attachChild(frameStarTwo);
		entity.attachChild(frameStarThree);

		if (starRating == 3) {
			starOne = Utility.getSpriteFromTexPack(LevelSelection.LEVEL_SELECTION_SHURIKEN_ID,levTexturePack);
			starTwo = Utility.getSpriteFromTexPack(LevelSelection.LEVEL_SELECTION_SHURIKEN_ID,levTexturePack);
			starThree = Utility.getSpriteFromTexPack(LevelSelection.LEVEL_SELECTION_SHURIKEN_ID,levTexturePack);
		} else if (starRating == 2) {
			starOne = Utility.getSpriteFromTexPack(LevelSelection.LEVEL_SELECTION_SHURIKEN_ID,levTexturePack);
			starTwo = Utility.getSpriteFromTexPack(LevelSelection.LEVEL_SELECTION_SHURIKEN_ID,levTexturePack);
			starThree = Utility.getSpriteFromTexPack(LevelSelection.SHURIKEN_FRAME_ID,levTexturePack);
		} else if (starRating == 1) {
			starOne = Utility.getSpriteFromTexPack(LevelSelection.LEVEL_SELECTION_SHURIKEN_ID,levTexturePack);
			starTwo = Utility.getSpriteFromTexPack(LevelSelection.SHURIKEN_FRAME_ID,levTexturePack);
			starThree = Utility.getSpriteFromTexPack(LevelSelection.SHURIKEN_FRAME_ID,levTexturePack);
		} else {
			starOne = Utility.getSpriteFromTexPack(LevelSelection.SHURIKEN_FRAME_ID,levTexturePack);
			starTwo = Utility.getSpriteFromTexPack(LevelSelection.SHURIKEN_FRAME_ID,levTexturePack);
			starThree = Utility.getSpriteFromTexPack(LevelSelection.SHURIKEN_FRAME_ID,levTexturePack);
		}

		// Positions are in each frame's own coordinates because each star becomes that frame's
		// child, so the frame's 0.6 scale applies to the star as well.
		starOne.setPosition(frameStarOne.getWidth()*0.5f-starOne.getWidth()*0.5f, frameStarOne.getHeight()*0.5f-starOne.getHeight()*0.5f);
		starTwo.setPosition(frameStarTwo.getWidth()*0.5f-starTwo.getWidth()*0.5f, frameStarTwo.getHeight()*0.5f-starTwo.getHeight()*0.5f);
		starThree.setPosition(frameStarThree.getWidth()*0.5f-starThree.getWidth()*0.5f, frameStarThree.getHeight()*0.5f-starThree.getHeight()*0.5f);
		frameStarOne.attachChild(starOne);
		frameStarTwo.attachChild(starTwo);
		frameStarThree.attachChild(starThree);
		
	}

	/**
	 * Teardown runs on the update thread so that children and textures are not removed while the
	 * engine is mid-frame. It releases the texture pack, the three fonts and the background atlas,
	 * detaches the scene and clears the static handle.
	 */
	@Override
	public void unloadScene() {
		super.unloadScene();
		activity.getEngine().runOnUpdateThread((new Runnable() {
			public void run() {
				detachChildren();
				ResourceMgr.removeTexPack(levTexturePack);
				Utility.unloadBitmapFonts(lvlNumFont, scoreFont, bonusFont);
                bgTexAtlas.unload();
				detachSelf();
				levelSelectionScene = null;
			}
		}));
	}

	// loadLevel is called when level box is clicked for loading level
	private void loadLevel(final int levelNumber) {
		// -1 means no box was pressed or a swipe cancelled the pick, and nothing happens. The
		// first time an unlocked level is chosen, this bumps the stored try count, saves the level
		// to load and as the group's last played one, and slides the bars out; the header's move
		// listener then builds the loading scene on the UI thread. A locked level outside group 0
		// starts a purchase instead, and a locked level in group 0 does nothing.
		if (levelNumber != -1) {
			final MenuLevelData menuLevelData = gData.getMenuLevelArrayList().get(levelNumber);
			if (levelNumber != lastPlayedLevelIndex)
				this.setVisible(true);
			if (menuLevelData.isUnlocked() && !levelIndexSelected) {
				levelIndexSelected = true;
				int count = Utility.getTryCount();
				count += 1;
				Utility.setTryCount(count);
				Utility.playSound(activity.lvl_button_click_sound);
				gData.setLevelToLoad(levelNumber);
				Utility.setLastLevelPlayed(gData.getGroupId(), levelNumber);
				IEntityModifier.IEntityModifierListener animCompletionListender = new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier,
							IEntity pItem) {
					}
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier,
							IEntity pItem) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								new LoadingScene(gData,LevelSelectionScene.this).LoadResources(true);
							}
						});
					}
				};

				bottombarSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new MoveByModifier(0.35f, 0, bottombarSprite.getHeight()*2)));
				selectLevelSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new MoveByModifier(0.52f, 0, -selectLevelSprite.getHeight()*2.4f, animCompletionListender)));
			} else if (gData.getGroupId() != 0 && !levelIndexSelected) {
				BillingController.setDebug(true);
				Utility.startPurchase(activity,
						"com.velteno.ninjathrow.android.rowgplay.unlockall");
			}
			touchMovedX = 0;
		}
	}

	/**
	 * Fired by the click detector. levelSelected was set by the box's touch-down and survives only
	 * if checkPosition saw no drag; it is reset afterwards, so a later tap on empty scene space
	 * finds -1.
	 */
	@Override
	public void onClick(ClickDetector pClickDetector, int pPointerID,float pSceneX, float pSceneY) {
		loadLevel(levelSelected);
		levelSelected = -1;
	}

	/**
	 * Animates the entity from sceneCurrentPosX, the target captured at touch-down, to the new
	 * sceneFinalPosX over 0.5 s, keeping y at 0.
	 */
	public void surfaceScrolled() {
		Utility.playSound(activity.table_scroll_sound);
		entity.registerEntityModifier(new MoveModifier(0.5f, sceneCurrentPosX,sceneFinalPosX, 0, 0));
	}
}
