/*
 * Builds and runs a settings screen: a wooden panel slides in from the right holding music and
 * sound toggle buttons, a main-menu button and, only in the ad-supported build when the user is
 * not flagged under age, a remove-ads purchase button. onLoadResources loads the texture pack,
 * background atlas and two bitmap fonts, builds every sprite as a child of the panel, then calls
 * onLoadScene, which shows this scene, animates the panel in, enables back navigation and unloads
 * the previous scene. Every button follows the same touch pattern: pressing shows a highlighted
 * overlay sprite, dragging off hides it, and releasing inside fires the action. goBack slides the
 * panel out and only then loads the main menu; unloadScene frees fonts and textures on the update
 * thread.
 */
package com.hs.android.games.ninjathrow.scene;

import com.torvinor.hsextensions.HSScene;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.velteno.ninjathrow.android.rowgplay.ResourceMgr;
import com.hs.android.games.ninjathrow.spritesheets.SettingTexPack;
import com.hs.android.games.utils.Utility;

import net.robotmedia.billing.BillingController;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

public class SettingScene extends HSScene {

	private GameActivity activity;
	HSScene preScene;
	/**
	 * Set to the newest instance by the constructor and cleared to null by the update-thread task
	 * in unloadScene.
	 */
	public static SettingScene settingScene;
	/**
	 * Panel that every button, label and title is attached to, so their positions are relative to
	 * it and they slide with it.
	 */
	private Sprite settingBgSprite;
	private BitmapFont activeStateFont;
	private BitmapFont inActiveStateFont;
	/**
	 * Stays null if the texture pack XML fails to parse, because that exception is only logged.
	 */
	TexturePack settingTexPack;
	BitmapTextureAtlas bgTexAtlas;
	MainMenuScene menuScene;
	/**
	 * Assigned only when the remove-ads button is built; otherwise it stays null.
	 */
	Text purchaseText;

	/**
	 * The previous scene is kept so onLoadScene can unload it once this scene is on screen.
	 * Binding touches on action down routes later move and up events to the area that received the
	 * down, which lets each button notice a drag leaving it.
	 */
	public SettingScene(HSScene prescene) {
		this.preScene = prescene;
		activity = GameActivity.gameActivity;
		settingScene = this;
		this.setTouchAreaBindingOnActionDownEnabled(true);
	}

	/**
	 * The row height depends on build and device: the ad-supported build uses a higher row (0.26
	 * or 0.28 of camera height instead of 0.30 or 0.343) because its panel is stretched and also
	 * holds the purchase button.
	 */
	private void displayMusicOptions() {
		float spriteY = 0;
		if (Utility.isAdsFreeVersion()) {
			if (GameActivity.isLargeDeivice)
				spriteY = Constants.CAMERA_HEIGHT * 0.30f;
			else
				spriteY = Constants.CAMERA_HEIGHT * 0.343f;
		} else {
			if (GameActivity.isLargeDeivice)
				spriteY = Constants.CAMERA_HEIGHT * 0.26f;
			else
				spriteY = Constants.CAMERA_HEIGHT * 0.28f;
		}
		// The 20 is the text's character capacity. Both labels occupy the same spot and only the
		// one matching the stored music preference is visible.
		final Text musicOnText = new Text(0, 0, activeStateFont, Constants.MUSIC_TEXT_ON, 20,
				activity.getVertexBufferObjectManager());
		final Text musicOffText = new Text(0, 0, inActiveStateFont, Constants.MUSIC_TEXT_OFF, 20,
				activity.getVertexBufferObjectManager());
		if (Utility.getMusicPreference()) {
			musicOnText.setVisible(true);
			musicOffText.setVisible(false);
		} else {
			musicOnText.setVisible(false);
			musicOffText.setVisible(true);
		}
		// Highlight overlay, moved onto the normal button below and hidden until pressed.
		final Sprite selectedSpriteMusic = Utility.getSpriteFromTexPack(SettingTexPack.RETRY_SELECTED_ID, settingTexPack);
		// x of 0.25 camera width puts this button to the right of the sound button, which sits at
		// 0.041 on the same row.
		final Sprite normalSpriteMusic = new Sprite(Constants.CAMERA_WIDTH * 0.250f, spriteY,
				Utility.getTexRegFromTexPack(SettingTexPack.RETRY_ID, settingTexPack), activity.getVertexBufferObjectManager()) {
			// Records that the press began on this button, so a release with no matching down is
			// ignored.
			boolean isTouchOnMe = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					isTouchOnMe = true;
					selectedSpriteMusic.setVisible(true);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					// Leaving the button hides the highlight but keeps isTouchOnMe true, so
					// sliding back and releasing inside still toggles, without the highlight
					// reappearing.
					if (!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						selectedSpriteMusic.setVisible(false);
					}
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && isTouchOnMe) {
					isTouchOnMe = false;
					if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						Utility.playSound(activity.button_click_sound);
						selectedSpriteMusic.setVisible(false);
						// Flips the stored preference, swaps which label shows, and pauses or
						// resumes the background music to match.
						if (Utility.getMusicPreference()) {
							Utility.setMusicPreference(false);
							musicOnText.setVisible(false);
							musicOffText.setVisible(true);
							Utility.pauseMusic(activity.backgroungMusic);
						} else {
							Utility.setMusicPreference(true);
							musicOnText.setVisible(true);
							musicOffText.setVisible(false);
							Utility.playMusic(activity.backgroungMusic);
						}
					}
				}
				// Always returns true, so every touch event on this area counts as handled.
				return true;
			}
		};
		// Copies the normal button's position so the overlay exactly covers it.
		selectedSpriteMusic.setPosition(normalSpriteMusic);
		selectedSpriteMusic.setVisible(false);
		registerTouchArea(normalSpriteMusic);
		settingBgSprite.attachChild(normalSpriteMusic);
		settingBgSprite.attachChild(selectedSpriteMusic);
		settingBgSprite.attachChild(musicOnText);
		settingBgSprite.attachChild(musicOffText);
		// Centers the label on the button: button origin plus half the button size minus half the
		// label size, on each axis.
		musicOnText.setPosition(
				normalSpriteMusic.getX() + normalSpriteMusic.getWidth() / 2 - musicOnText.getWidth() * 0.5f,
				normalSpriteMusic.getY() + normalSpriteMusic.getHeight() / 2 - musicOnText.getHeight() * 0.5f);
		musicOffText.setPosition(
				normalSpriteMusic.getX() + normalSpriteMusic.getWidth() / 2 - musicOffText.getWidth() * 0.5f,
				normalSpriteMusic.getY() + normalSpriteMusic.getHeight() / 2 - musicOffText.getHeight() * 0.5f);
	}

	/**
	 * Same layout and touch pattern as the music toggle, on the same row at x 0.041 camera width;
	 * a toggle here changes only the stored sound preference and makes no audio call.
	 */
	private void displaySoundOptions() {
		float spriteY = 0;
		if (Utility.isAdsFreeVersion()) {
			if (GameActivity.isLargeDeivice)
				spriteY = Constants.CAMERA_HEIGHT * 0.30f;
			else
				spriteY = Constants.CAMERA_HEIGHT * 0.343f;
		} else {
			if (GameActivity.isLargeDeivice)
				spriteY = Constants.CAMERA_HEIGHT * 0.26f;
			else
				spriteY = Constants.CAMERA_HEIGHT * 0.28f;
		}
		final Text soundOnText = new Text(0, 0, activeStateFont, Constants.SOUND_TEXT_ON, 20,
				activity.getVertexBufferObjectManager());
		final Text soundOffText = new Text(0, 0, inActiveStateFont, Constants.SOUND_TEXT_OFF, 20,
				activity.getVertexBufferObjectManager());
		if (Utility.getSoundPreference()) {
			soundOnText.setVisible(true);
			soundOffText.setVisible(false);
		} else {
			soundOnText.setVisible(false);
			soundOffText.setVisible(true);
		}
		final Sprite selectedSpriteSound = Utility.getSpriteFromTexPack(SettingTexPack.RETRY_SELECTED_ID, settingTexPack);
		final Sprite normalSpriteSound = new Sprite(Constants.CAMERA_WIDTH * 0.041f, spriteY,
				Utility.getTexRegFromTexPack(SettingTexPack.RETRY_ID, settingTexPack), activity.getVertexBufferObjectManager()) {
			boolean isTouchOnMe = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					isTouchOnMe = true;
					selectedSpriteSound.setVisible(true);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						selectedSpriteSound.setVisible(false);
					}
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && isTouchOnMe) {
					isTouchOnMe = false;
					if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						Utility.playSound(activity.button_click_sound);
						selectedSpriteSound.setVisible(false);
						if (Utility.getSoundPreference()) {
							Utility.setSoundPreference(false);
							soundOnText.setVisible(false);
							soundOffText.setVisible(true);
						} else {
							Utility.setSoundPreference(true);
							soundOnText.setVisible(true);
							soundOffText.setVisible(false);
						}
					}
				}
				return true;
			}
		};
		selectedSpriteSound.setPosition(normalSpriteSound);
		selectedSpriteSound.setVisible(false);
		registerTouchArea(normalSpriteSound);
		settingBgSprite.attachChild(normalSpriteSound);
		settingBgSprite.attachChild(selectedSpriteSound);
		settingBgSprite.attachChild(soundOnText);
		settingBgSprite.attachChild(soundOffText);
		soundOnText.setPosition(
				normalSpriteSound.getX() + normalSpriteSound.getWidth() / 2 - soundOnText.getWidth() * 0.5f,
				normalSpriteSound.getY() + normalSpriteSound.getHeight() / 2 - soundOnText.getHeight() * 0.5f);
		soundOffText.setPosition(
				normalSpriteSound.getX() + normalSpriteSound.getWidth() / 2 - soundOffText.getWidth() * 0.5f,
				normalSpriteSound.getY() + normalSpriteSound.getHeight() / 2 - soundOffText.getHeight() * 0.5f);
	}

	@Override
	protected void onLoadResources() {
		// The background atlas is sized to the camera so the full-screen background fits at region
		// origin 0,0.
		int texWidth = Constants.CAMERA_WIDTH;
		int texHeight = Constants.CAMERA_HEIGHT;
		String bgImgName = null;
		String fontPath = null;
		// Large devices get the -hd background, fonts from the Large folder and the "~iPad"
		// texture pack.
		if (GameActivity.isLargeDeivice) {
			bgImgName = "common_empty_bg-hd.jpg";
			fontPath = "font/Large/";
		} else {
			fontPath = "font/Normal/";
			bgImgName = "common_empty_bg.jpg";
		}

		try {
			String imageExt = "";
			if (GameActivity.isLargeDeivice)
				imageExt = "~iPad";

			settingTexPack = new TexturePackLoader(activity.getTextureManager(), "gfx/").loadFromAsset(
					activity.getAssets(), "SettingTexPack" + imageExt + ".xml");
			settingTexPack.loadTexture();
		} catch (final TexturePackParseException e) {
			Debug.e(e);
		}
		bgTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(), texWidth, texHeight,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ITextureRegion bgTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTexAtlas,
				activity.getBaseContext(), bgImgName, 0, 0);
		bgTexAtlas.load();
		activeStateFont = new BitmapFont(activity.getTextureManager(), activity.getAssets(), fontPath
				+ "LvlSelScore.fnt");
		inActiveStateFont = new BitmapFont(activity.getTextureManager(), activity.getAssets(), fontPath
				+ "PauseInActive.fnt");
		// The two fonts are released again by Utility.unloadBitmapFonts in unloadScene.
		Utility.loadBitmapFonts(activeStateFont, inActiveStateFont);

		Sprite bgSprite = new Sprite(0, 0, bgTexReg, activity.getVertexBufferObjectManager());
		bgSprite.setSize(texWidth, texHeight);
		attachChild(bgSprite);

		settingBgSprite = Utility.getSpriteFromTexPack(SettingTexPack.WOODEN_BG_ID, settingTexPack);
		// In the ad-supported build the panel is made 17% taller to leave room for the purchase
		// button at its bottom.
		if (!Utility.isAdsFreeVersion()) {
			settingBgSprite.setSize(settingBgSprite.getWidth(), settingBgSprite.getHeight() * 1.17f);
		}
		// Starts at x = CAMERA_WIDTH, just off the right edge, and is centered vertically;
		// onLoadScene slides it in.
		settingBgSprite.setPosition(Constants.CAMERA_WIDTH,
				(Constants.CAMERA_HEIGHT * 0.5f) - (settingBgSprite.getHeight() / 2));
		attachChild(settingBgSprite);

		Sprite settingTextSprite = Utility.getSpriteFromTexPack(SettingTexPack.SETTINGS_ID, settingTexPack);
		// Title is centered horizontally, with a top margin of half its own height.
		settingTextSprite.setPosition((settingBgSprite.getWidth() * 0.5f) - (settingTextSprite.getWidth() * 0.5f),
				(settingTextSprite.getHeight() * 0.5f));
		settingBgSprite.attachChild(settingTextSprite);

		final Sprite selectedSpriteMainMenu = Utility.getSpriteFromTexPack(SettingTexPack.MAIN_MENU_BUTTON_SELECTED_ID, settingTexPack);
		Sprite normalSpriteMainMenu = new Sprite(0, 0, Utility.getTexRegFromTexPack(SettingTexPack.MAIN_MENU_BUTTON_ID, settingTexPack),
				activity.getVertexBufferObjectManager()) {
			boolean isTouchOnMe = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					isTouchOnMe = true;
					selectedSpriteMainMenu.setVisible(true);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						selectedSpriteMainMenu.setVisible(false);
					}
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && isTouchOnMe) {
					isTouchOnMe = false;
					if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						Utility.playSound(activity.button_click_sound);
						selectedSpriteMainMenu.setVisible(false);
						// backEnabled is set true by onLoadScene and false by goBack, so taps made
						// while the panel is leaving do not build a second menu scene.
						if (GameActivity.backEnabled)
							goBack();
					}
				}
				return true;
			}
		};
		registerTouchArea(normalSpriteMainMenu);
		// The main-menu row sits below the toggle row, again raised in the ad-supported build.
		float spriteY = 0;
		if (Utility.isAdsFreeVersion()) {
			if (GameActivity.isLargeDeivice)
				spriteY = Constants.CAMERA_HEIGHT * 0.46f;
			else
				spriteY = Constants.CAMERA_HEIGHT * 0.52f;
		} else {
			if (GameActivity.isLargeDeivice)
				spriteY = Constants.CAMERA_HEIGHT * 0.43f;
			else
				spriteY = Constants.CAMERA_HEIGHT * 0.48f;
		}
		normalSpriteMainMenu.setPosition(Constants.CAMERA_WIDTH * 0.041f, spriteY);
		settingBgSprite.attachChild(normalSpriteMainMenu);
		selectedSpriteMainMenu.setPosition(normalSpriteMainMenu);
		settingBgSprite.attachChild(selectedSpriteMainMenu);
		selectedSpriteMainMenu.setVisible(false);
		Text text = new Text(0, 0, activeStateFont, "MAIN MENU", activity.getVertexBufferObjectManager());
		text.setPosition(
				normalSpriteMainMenu.getX() + normalSpriteMainMenu.getWidth() / 2 - text.getWidth() * 0.5f,
				normalSpriteMainMenu.getY() + normalSpriteMainMenu.getHeight() / 2 - text.getHeight() * 0.5f);
		settingBgSprite.attachChild(text);

		// remove ADs configuration
		if (!Utility.isAdsFreeVersion() && !GameActivity.isUnderAge) {
			final Sprite selectedSpritePurchase = Utility.getSpriteFromTexPack(SettingTexPack.MAIN_MENU_BUTTON_SELECTED_ID, settingTexPack);
			Sprite normalSpritePurchase = new Sprite(0, 0, Utility.getTexRegFromTexPack(SettingTexPack.MAIN_MENU_BUTTON_ID, settingTexPack),
					activity.getVertexBufferObjectManager()) {
				boolean isTouchOnMe = false;

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						isTouchOnMe = true;
						selectedSpritePurchase.setVisible(true);
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
						if (!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
							selectedSpritePurchase.setVisible(false);
						}
					}

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && isTouchOnMe) {
						isTouchOnMe = false;
						if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
							Utility.playSound(activity.button_click_sound);
							selectedSpritePurchase.setVisible(false);
							// Turns on the billing library's debug mode, then starts the purchase
							// flow for the fixed remove-ads product id.
							BillingController.setDebug(true);
							String productId = "com.velteno.ninjathrow.android.rowgplay.removeads";
							Utility.startPurchase(activity, productId);
						}
					}
					return true;
				}
			};
			registerTouchArea(normalSpritePurchase);
			// Places the button 1.5 button-heights above the panel's bottom edge, leaving half a
			// button-height of margin below it.
			normalSpritePurchase.setPosition(Constants.CAMERA_WIDTH * 0.041f, settingBgSprite.getHeight()
					- (normalSpritePurchase.getHeight() * 1.5f));
			settingBgSprite.attachChild(normalSpritePurchase);
			selectedSpritePurchase.setPosition(normalSpritePurchase);
			settingBgSprite.attachChild(selectedSpritePurchase);
			selectedSpritePurchase.setVisible(false);
			purchaseText = new Text(0, 0, activeStateFont, "REMOVE ADS", activity.getVertexBufferObjectManager());
			purchaseText.setPosition(
					normalSpritePurchase.getX() + normalSpritePurchase.getWidth() / 2 - purchaseText.getWidth()
							* 0.5f,
					normalSpritePurchase.getY() + normalSpritePurchase.getHeight() / 2 - purchaseText.getHeight()
							* 0.5f);
			settingBgSprite.attachChild(purchaseText);
		}

		// Both toggles attach to settingBgSprite, so they must run after it is created above.
		displayMusicOptions();
		displaySoundOptions();

		// Back navigation from this scene targets the main menu.
		GameActivity.backSceneIndex = Constants.LevelIndex.kMainMenuScene;
		GameActivity.currentSceneIndex = Constants.LevelIndex.kSettings;

		// Loading finishes by showing the scene, so onLoadScene runs once per onLoadResources
		// call.
		onLoadScene();
	}

	@Override
	protected void onLoadScene() {
		GameActivity.gameActivity.getEngine().setScene(this);
		// After a 0.5 s delay the panel slides for 0.5 s from 1.04 camera widths to the centered x
		// of CAMERA_WIDTH / 2 minus half its width.
		settingBgSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(.5f), new MoveXModifier(
				.5f, Constants.CAMERA_WIDTH * 1.04f, (Constants.CAMERA_WIDTH / 2) - settingBgSprite.getWidth() / 2)));
		GameActivity.backEnabled = true;
		// The previous scene is unloaded only after this one is set on the engine, so the screen
		// never shows a freed scene.
		if (preScene != null)
			preScene.unloadScene();
	}

	@Override
	protected void onLoadComplete() {

	}

	/**
	 * Detaching children and freeing fonts and textures run on the update thread, so they do not
	 * happen in the middle of an engine update.
	 */
	@Override
	public void unloadScene() {
		super.unloadScene();
		activity.getEngine().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChildren();
				Utility.unloadBitmapFonts(activeStateFont, inActiveStateFont);
				bgTexAtlas.unload();
				ResourceMgr.removeTexPack(settingTexPack);
				settingScene = null;
			}
		});
	}

	/**
	 * Disables back first, then builds the main menu scene with this scene passed in. Its
	 * resources are loaded only after the reverse slide ends, which takes a 0.5 s delay plus 0.35
	 * s from the centered x back to 1.04 camera widths.
	 */
	public void goBack() {
		GameActivity.backEnabled = false;
		menuScene = new MainMenuScene(activity, this, false);
		settingBgSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(.5f), new MoveXModifier(
				.35f, (Constants.CAMERA_WIDTH / 2) - settingBgSprite.getWidth() / 2, Constants.CAMERA_WIDTH * 1.04f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// The menu's LoadResources call is posted to the Android UI thread rather
						// than run on the engine thread that completes the modifier.
						activity.runOnUiThread(new Runnable() {
							public void run() {
								menuScene.LoadResources(false);
							}
						});
					}
				})));
	}
}
