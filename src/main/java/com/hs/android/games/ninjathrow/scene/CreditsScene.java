/*
 * Builds a scrolling credits screen. It loads a background, a texture pack and two bitmap fonts,
 * then stacks a logo, lines of text and a second logo in one container entity and slides a bottom
 * bar with a back button up from below. onLoadResources ends by calling onLoadScene, which makes
 * the scene current, scrolls the container upward every frame, and lets a finger drag it, pausing
 * the auto-scroll while the finger is down. The back button calls goback, which slides the bar out
 * and then builds an AboutScene; unloadScene frees the fonts, atlas and texture pack on the update
 * thread.
 */
package com.hs.android.games.ninjathrow.scene;

import com.torvinor.hsextensions.HSScene;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.velteno.ninjathrow.android.rowgplay.ResourceMgr;
import com.hs.android.games.ninjathrow.spritesheets.CreditSceneSheet;
import com.hs.android.games.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

public class CreditsScene extends HSScene {

	GameActivity activity;
	HSScene preScene;
	private BitmapFont font;
	private BitmapFont backFont;
	/**
	 * Source of every sprite and region on this screen; it is handed back to ResourceMgr in
	 * unloadScene.
	 */
	TexturePack texturePack;
	BitmapTextureAtlas bgTexAtlas;
	Sprite bottombarSprite;
	
	/**
	 * Container for all scrolling credits; moving this one entity moves every logo and line
	 * together.
	 */
	Entity entity;
	/**
	 * Height of the credits column from the first logo's top to the last line's bottom; once
	 * entityHeight + entity.getY() drops below 0, the whole column has left the top of the screen.
	 */
	float entityHeight;
	/**
	 * Static, so these two are shared by every CreditsScene instance; onLoadScene resets
	 * manualScrolling and replaces the detector.
	 */
	private static ScrollDetector mScrollDetector;
	private static boolean manualScrolling;
	
	 protected List<Sprite> spriteList;
	 protected List<Text> textList;
	/**
	 * Keeps the previous scene so that onLoadScene can unload it once this scene is current; no
	 * resources are loaded here.
	 */
	public CreditsScene(HSScene scene) {
		super();
		this.preScene = scene;
		// Starts at y = CAMERA_HEIGHT, just past the bottom edge, so the credits scroll in from
		// below.
		entity = new Entity(0, Constants.CAMERA_HEIGHT);
		
		this.activity = GameActivity.gameActivity;

		this.spriteList = new ArrayList<Sprite>();
		this.textList = new ArrayList<Text>();

		// Binds a touch area to the pointer on ACTION_DOWN, so the back button still gets MOVE and
		// UP events after the finger slides off it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	protected void onLoadResources() {
		int bkTexWidth;
		int bkTexHeight;
		bkTexWidth = Constants.CAMERA_WIDTH;
		bkTexHeight = Constants.CAMERA_HEIGHT;
		ITextureRegion bgTexReg;

		String bgFileName, fontFileName;

		if (GameActivity.isLargeDeivice) {
			bgFileName = "common_empty_bg-hd.jpg";

			fontFileName = "font/Large/";
		} else {
			bgFileName = "common_empty_bg.jpg";

			fontFileName = "font/Normal/";

		}

		// Common Background Texture
		bgTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(),
				bkTexWidth, bkTexHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The image is placed at (0,0) in an atlas of camera size, so it must fit within
		// CAMERA_WIDTH x CAMERA_HEIGHT.
		bgTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.bgTexAtlas, activity.getBaseContext(), bgFileName, 0, 0);

		bgTexAtlas.load();
		
		String texturePackPostFix;

		// Selects the large sheet on large devices, e.g. "CreditSceneSheet~iPad.xml" instead of
		// "CreditSceneSheet.xml".
		if(GameActivity.isLargeDeivice)
			texturePackPostFix = "~iPad";
		else
			texturePackPostFix = "";
		
		try
		{
			TexturePackLoader texPackLoader = new TexturePackLoader(
					activity.getTextureManager(), "gfx/");
			this.texturePack = texPackLoader.loadFromAsset(
					activity.getAssets(), "CreditSceneSheet"+texturePackPostFix+".xml");
			this.texturePack.loadTexture();
		}
		catch (TexturePackParseException e) {
			// A parse failure is only logged; loading then carries on with the fonts and sprites.
			Debug.e(e);
		}		
		
		font = new BitmapFont(activity.getTextureManager(),
				activity.getAssets(), fontFileName + "CreditScene.fnt");

		backFont = new BitmapFont(activity.getTextureManager(),
				activity.getAssets(), fontFileName + "LvlSelScore.fnt");

		Utility.loadBitmapFonts(font,backFont);
		
		
		Sprite bkgSprite = new Sprite(0,0, bgTexReg,
				activity.getVertexBufferObjectManager());
		// Stretched to the camera size whatever the image size.
		bkgSprite.setSize(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		this.attachChild(bkgSprite);
		
		// Attached after the background and before the bar, so the credits draw over the
		// background and under the bar.
		this.attachChild(entity);
		
		bottombarSprite = Utility.getSpriteFromTexPack(CreditSceneSheet.BOTTOM_BAR_ID, texturePack);
		// Starts one bar height below the screen. After 1 s it moves up by two heights over 1 s:
		// with screen height H and bar height h it goes from H + h to H - h, flush with the
		// bottom.
		bottombarSprite.setPosition(0, Constants.CAMERA_HEIGHT + bottombarSprite.getHeight()*1);
		bottombarSprite.registerEntityModifier(
				new SequenceEntityModifier(new DelayModifier(1)
						,new MoveByModifier(1, 0, -bottombarSprite.getHeight()*2)));
		this.attachChild(bottombarSprite);
		spriteList.add(bottombarSprite);
		
		
		// Highlight overlay, shown only while the button is pressed.
		final Sprite bkBtnSelectSprite = Utility.getSpriteFromTexPack(CreditSceneSheet.BACK_BUTTON_SELECTED_ID,
				this.texturePack);
		
		Sprite bkBtnSprite = new Sprite(0,0,
				Utility.getTexRegFromTexPack(CreditSceneSheet.BACK_BUTTON_ID, this.texturePack), activity.getVertexBufferObjectManager())
		{
			// Records that the press began on this button, so a release without a prior press here
			// does nothing.
			boolean isTouchDownEnabled = false;
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					
					isTouchDownEnabled = true;
					bkBtnSelectSprite.setVisible(true);
				}
				
				// Dragging off the button hides the highlight but keeps the flag; a later release
				// outside clears the flag without going back.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE && !this
						.contains( pSceneTouchEvent.getX(), pSceneTouchEvent.getY() ))			
				{						
					bkBtnSelectSprite.setVisible(false);	
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && this.isTouchDownEnabled)
				{
					isTouchDownEnabled = false;
					// Goes back only when released inside and GameActivity.backEnabled is set;
					// goback clears that flag, so taps during the exit animation are ignored.
					if(this.contains( pSceneTouchEvent.getX(), pSceneTouchEvent.getY() ) && GameActivity.backEnabled)
						{
						Utility.playSound(activity.button_click_sound);
						bkBtnSelectSprite.setVisible(false);
						goback();
						}
				}
				return true;
			};	
		};
		
		registerTouchArea(bkBtnSprite);
		// Coordinates are relative to the bar, since the button is attached to it; this centers
		// the button vertically on the bar at its left edge.
		bkBtnSprite.setPosition(0, bottombarSprite.getHeight() *0.5f - bkBtnSprite.getHeight() *0.5f);
		bkBtnSelectSprite.setPosition(bkBtnSprite);
		bkBtnSelectSprite.setVisible(false);
		bottombarSprite.attachChild(bkBtnSprite);
		bottombarSprite.attachChild(bkBtnSelectSprite);
		
		Text backText = new Text(0,0,backFont,"BACK",activity.getVertexBufferObjectManager());
		// Centers the label on the button in both axes.
		backText.setPosition(bkBtnSprite.getX() + bkBtnSprite.getWidth()*0.5f - backText.getWidth()*0.5f,
				bkBtnSprite.getY() + bkBtnSprite.getHeight()*0.5f - backText.getHeight()*0.5f);
		bottombarSprite.attachChild(backText);
		textList.add(backText);
		
		Sprite sprite = Utility.getSpriteFromTexPack(CreditSceneSheet.CNLOGO_ID, texturePack);
		// The first logo sits at y = 0 in container coordinates, horizontally centered.
		sprite.setPosition(Constants.CAMERA_WIDTH/2 - sprite.getWidth()/2, 0);
		entity.attachChild(sprite);
		spriteList.add(sprite);

		// Top of the column, used with the last line to get entityHeight.
		float startYValue = sprite.getY();
		
		Text text = new Text(0,0,font,"V1.0",activity.getVertexBufferObjectManager());
		text.setPosition(Constants.CAMERA_WIDTH/2 - text.getWidth()/2, 
				sprite.getY() + sprite.getHeight() + 5);
		entity.attachChild(text);
		textList.add(text);

		Text text1 = new Text(0,0,font,"COPYRIGHT 2012 BY",activity.getVertexBufferObjectManager());
		text1.setPosition(Constants.CAMERA_WIDTH/2 - text1.getWidth()/2, text.getY() + text.getHeight());
		entity.attachChild(text1);
		textList.add(text1);

		Text text2 = new Text(0,0,font,"SAMPLE GAMES STUDIO",activity.getVertexBufferObjectManager());
		// Each factor sets the gap from the line above in line heights: 2.11 leaves about 1.11
		// empty lines, 1.55 about half a line, and 1 none.
		text2.setPosition(Constants.CAMERA_WIDTH/2 - text2.getWidth()/2, text1.getY() + text1.getHeight()* 2.11f);
		entity.attachChild(text2);
		textList.add(text2);

		Text text3 = new Text(0,0,font,"A GAME DEVELOPED BY",activity.getVertexBufferObjectManager());
		text3.setPosition(Constants.CAMERA_WIDTH/2 - text3.getWidth()/2, text2.getY() + 
				text2.getHeight()*1.55f);
		entity.attachChild(text3);
		textList.add(text3);

		Text text4 = new Text(0,0,font,"SAMPLE GAMES STUDIO",activity.getVertexBufferObjectManager());
		text4.setPosition(Constants.CAMERA_WIDTH/2 - text4.getWidth()/2, text3.getY() + 
				text3.getHeight());
		entity.attachChild(text4);
		textList.add(text4);

		Text text5 = new Text(0,0,font,"AND PUBLISHED BY ACME PUBLISHING",activity.getVertexBufferObjectManager());
		text5.setPosition(Constants.CAMERA_WIDTH/2 - text5.getWidth()/2, text4.getY() + 
				text4.getHeight());
		entity.attachChild(text5);
		textList.add(text5);

		Text text6 = new Text(0,0,font,"ALL RIGHTS RESERVED",activity.getVertexBufferObjectManager());
		text6.setPosition(Constants.CAMERA_WIDTH/2 - text6.getWidth()/2, text5.getY() + 
				text5.getHeight()*1.55f);
		entity.attachChild(text6);
		textList.add(text6);

		Text text7 = new Text(0,0,font,"WWW.SAMPLEGAMES.EXAMPLE",activity.getVertexBufferObjectManager());
		text7.setPosition(Constants.CAMERA_WIDTH/2 - text7.getWidth()/2, text6.getY() + 
				text6.getHeight());
		entity.attachChild(text7);
		textList.add(text7);
		
		
		
		Text text8 = new Text(0,0,font,"CREDITS",activity.getVertexBufferObjectManager());
		text8.setPosition(Constants.CAMERA_WIDTH/2 - text8.getWidth()/2, text7.getY() + 
				text7.getHeight()*1.83f);
		entity.attachChild(text8);
		textList.add(text8);

		Text text9 = new Text(0,0,font,"-GRAPHICS-",activity.getVertexBufferObjectManager());
		text9.setPosition(Constants.CAMERA_WIDTH/2 - text9.getWidth()/2, text8.getY() + 
				text8.getHeight()*1.55f);
		entity.attachChild(text9);
		textList.add(text9);

		// Reuses the sprite variable for the second logo; both logos stay in spriteList.
		sprite = Utility.getSpriteFromTexPack(CreditSceneSheet.PEEBLELOGO_ID, texturePack);
		sprite.setPosition(Constants.CAMERA_WIDTH/2 - sprite.getWidth()/2, text9.getY() + 
				text9.getHeight()*1.55f);
		entity.attachChild(sprite);
		spriteList.add(sprite);
		
		Text text10 = new Text(0,0,font,"WWW.ART-PARTNER.EXAMPLE",activity.getVertexBufferObjectManager());
		text10.setPosition(Constants.CAMERA_WIDTH/2 - text10.getWidth()/2, sprite.getY() + 
				sprite.getHeight());
		entity.attachChild(text10);
		textList.add(text10);

		
		Text text11 = new Text(0,0,font,"-SOUNDS-",activity.getVertexBufferObjectManager());
		text11.setPosition(Constants.CAMERA_WIDTH/2 - text11.getWidth()/2, text10.getY() + 
				text10.getHeight()*1.55f);
		entity.attachChild(text11);
		textList.add(text11);

		Text text12 = new Text(0,0,font,"JOHN DOE",activity.getVertexBufferObjectManager());
		text12.setPosition(Constants.CAMERA_WIDTH/2 - text12.getWidth()/2, text11.getY() + 
				text11.getHeight());
		entity.attachChild(text12);
		textList.add(text12);

		// E.g. if the last line ends at y = 900 and startYValue is 0, entityHeight is 900.
		entityHeight = text12.getY() + text12.getHeight() - startYValue;
		// Called only after every child is built, so the scene becomes current fully populated.
		onLoadScene();
	}

	protected void onLoadComplete() {

		
	}

	/**
	 * Clears backEnabled first, then after 0.2 s slides the bar down by two heights over 1 s, back
	 * to its off-screen start, and only then opens the next scene.
	 */
	public void goback()
	{
		GameActivity.backEnabled = false;
		bottombarSprite.registerEntityModifier(new SequenceEntityModifier
				(new DelayModifier(0.2f),new MoveByModifier(1, 0, bottombarSprite.getHeight()*2,
						new IEntityModifier.IEntityModifierListener() {
							public void onModifierStarted(IModifier<IEntity> pModifier,
									IEntity pItem) {


							}
					        public void onModifierFinished(IModifier<IEntity> pModifier,
									IEntity pItem) {
					        	// The listener runs from the entity modifier; building AboutScene,
					        	// with this scene passed to it, is posted to the UI thread.
					        	activity.runOnUiThread(new Runnable() {
									public void run() 
									{
										new AboutScene(CreditsScene.this).LoadResources(false);
									}
								});
					        	
							}
				})));
		
	}

	protected void onLoadScene() {
		// Resets the static flag, which an earlier instance may have left set to true.
		manualScrolling = false;
		activity.getEngine().setScene(this);
		registerUpdateHandler(new IUpdateHandler() {


			public void reset() {
			}


			public void onUpdate(float pSecondsElapsed)
			{
				if(manualScrolling == false)
				{
					// Wraps around: once the column has fully passed the top, or has been dragged
					// below the screen, it restarts at CAMERA_HEIGHT; otherwise it moves up by
					// getDropDistance for this frame.
					if((entityHeight+ entity.getY() < 0))
						entity.setPosition(entity.getX(), Constants.CAMERA_HEIGHT);
					else if (entity.getY() > Constants.CAMERA_HEIGHT)
						entity.setPosition(entity.getX(), Constants.CAMERA_HEIGHT);
					else
						entity.setPosition(entity.getX(), entity.getY() - 
								((float)getDropDistance(8f, pSecondsElapsed)));
				}
			}
		});

		setOnSceneTouchListener(new IOnSceneTouchListener() {


			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				// Any event other than UP (down or move) pauses the auto-scroll and goes to the
				// scroll detector; UP resumes the auto-scroll.
				if (pSceneTouchEvent.isActionUp()) {
					 manualScrolling = false;
				} else{
					manualScrolling = true;
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
				}
				return true;
			}
		});
		
		mScrollDetector = new SurfaceScrollDetector(
				new ScrollDetector.IScrollDetectorListener() {


					@Override
					public void onScrollStarted(ScrollDetector pScollDetector,
							int pPointerID, float pDistanceX, float pDistanceY) {
					}
					@Override
					public void onScroll(ScrollDetector pScollDetector,
							int pPointerID, float pDistanceX, float pDistanceY) {
						// Same bounds as the auto-scroll, but drags move the column by the
						// detector's pDistanceY.
						if((entityHeight+ entity.getY() < 0))
							entity.setPosition(entity.getX(), Constants.CAMERA_HEIGHT);
						else if (entity.getY() > Constants.CAMERA_HEIGHT)
							entity.setPosition(entity.getX(), Constants.CAMERA_HEIGHT);
						else
							entity.setPosition(entity.getX(), entity.getY() + pDistanceY);
					}


					@Override
					public void onScrollFinished(ScrollDetector pScollDetector,
							int pPointerID, float pDistanceX, float pDistanceY) {
					}
				});

		mScrollDetector.setEnabled(true);
		
		this.setOnSceneTouchListener(this.getOnSceneTouchListener());
		// Binds scene touches to the pointer from ACTION_DOWN onward.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);

		GameActivity.gameActivity.getEngine().setScene(this);
		// Back from here leads to the About scene.
		GameActivity.backSceneIndex = Constants.LevelIndex.kAboutScene;
		GameActivity.currentSceneIndex = Constants.LevelIndex.kCreditsScene;
		GameActivity.backEnabled = true;
		// The previous scene is unloaded only after this one has been set as the engine's scene.
		if (preScene != null)
		{
			preScene.unloadScene();
		}
	}

	
	@Override
	public void unloadScene()
	{
		super.unloadScene();
		// Queued on the update thread, so children are detached and textures freed between engine
		// updates, not from the calling thread.
		activity.getEngine().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				CreditsScene.this.detachChildren();
				Utility.unloadBitmapFonts(font,backFont);
				bgTexAtlas.unload();
				ResourceMgr.removeTexPack(texturePack);
			}
		});
		
	}
	/**
	 * Pixels to move this frame: one screen height every dropRate seconds. With CAMERA_HEIGHT 800,
	 * dropRate 8 and a 0.016 s frame, 800 * 0.016 / 8 = 1.6 px; a dropRate of 0 gives Infinity in
	 * double arithmetic.
	 */
	public static double getDropDistance(double dropRate, float secondsElapsed)
	{
		return (Constants.CAMERA_HEIGHT)* secondsElapsed/ dropRate;
	}
}
