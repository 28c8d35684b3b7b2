/*
 * Shows the about screen: a full-screen background, plus a board sprite that slides in from the
 * right carrying a title and four buttons. The credits button opens another scene, and the other
 * three open web pages in a browser. onLoadResources builds everything and then calls onLoadScene,
 * which makes this the engine's scene, starts the slide-in, sets GameActivity's scene indices and
 * back flag, and unloads the previous scene. goback slides the board out and, once the slide
 * finishes, loads the main menu with this scene as its predecessor. unloadScene frees the
 * background atlas and the font on the update thread.
 */
package com.hs.android.games.ninjathrow.scene;

import android.content.Intent;
import android.net.Uri;

import com.torvinor.hsextensions.HSScene;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.velteno.ninjathrow.android.rowgplay.ResourceMgr;
import com.hs.android.games.ninjathrow.spritesheets.GameSceneAnim;
import com.hs.android.games.utils.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class AboutScene extends HSScene {

	GameActivity activity;
	HSScene preScene;
	BitmapTextureAtlas bgTexAtlas;
	BitmapFont buttonFont;
	MainMenuScene menuScene;
	Sprite aboutBoardSprite;
	
	public AboutScene(HSScene pPreScene) {
		activity = GameActivity.gameActivity;
		preScene = pPreScene;
	}

	@Override
	protected void onLoadResources() {
			// The atlas is sized to the camera, and the background is stretched to fill it at 0,0.
			int texWidth = Constants.CAMERA_WIDTH;
			int texHeight = Constants.CAMERA_HEIGHT;
			String bgImageName = "";
			String fontFilePath = "";
			// Large devices load the hd background and the fonts from the Large folder.
			if(GameActivity.isLargeDeivice){
				bgImageName = "common_empty_bg-hd.jpg";
				fontFilePath = "font/Large/";
			}else{
				bgImageName = "common_empty_bg.jpg";
				fontFilePath = "font/Normal/";
			}
			bgTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(),texWidth,texHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			ITextureRegion bgTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTexAtlas, activity.getBaseContext(),bgImageName, 0, 0);
			bgTexAtlas.load();
			Sprite bgSprite = new Sprite(0,0, bgTexReg,activity.getVertexBufferObjectManager());
			bgSprite.setSize(Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT);
			attachChild(bgSprite);
			
		buttonFont 	= new BitmapFont(activity.getTextureManager(), activity.getAssets(), fontFilePath + "LvlSelScore.fnt");
		buttonFont.load();
		
		aboutBoardSprite = Utility.getSpriteFromTexPack(GameSceneAnim.LEVEL_CLEARED_BACKGROUND_ID, activity.gameTexturePack);
		// The board starts at x = CAMERA_WIDTH, just off the right edge, centred vertically.
		aboutBoardSprite.setPosition(Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT*0.5f - aboutBoardSprite.getHeight()*0.5f);
		
		attachChild(aboutBoardSprite);
		
		Sprite aboutTextSprite = Utility.getSpriteFromTexPack(GameSceneAnim.ABOUT_TITLE_ID, activity.gameTexturePack);
		// The title is centred horizontally on the board, with its top at 0.4 of its own height.
		aboutTextSprite.setPosition(aboutBoardSprite.getWidth()*0.5f - aboutTextSprite.getWidth()*0.5f,aboutTextSprite.getHeight()*0.4f);
		aboutBoardSprite.attachChild(aboutTextSprite);
		
		// The y values are fractions of the board's height. addMenuItems centres each button
		// horizontally on the board.
		addMenuItems(1, 0,aboutBoardSprite.getHeight()*0.235f, "CREDITS");
		addMenuItems(2, 0,aboutBoardSprite.getHeight()*0.415f, "EULA");
		addMenuItems(3, 0,aboutBoardSprite.getHeight()*0.600f, "PRIVACY POLICY");
		addMenuItems(4, 0,aboutBoardSprite.getHeight()*0.780f, "TERMS OF SERVICE");
		
		
		// Scene setup runs straight after resource loading, inside this call.
		onLoadScene();
	}

	@Override
	protected void onLoadScene() {
		activity.getEngine().setScene(this);
		// After a 0.5 s delay, the board slides over 0.5 s from 1.04 × width to centre. With an
		// 800-wide camera and a 400-wide board it ends at x = 200.
		aboutBoardSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),new MoveXModifier(0.5f, Constants.CAMERA_WIDTH*1.04f,Constants.CAMERA_WIDTH/2 - aboutBoardSprite.getWidth()/2)));
		
		GameActivity.currentSceneIndex = Constants.LevelIndex.kAboutScene;
		GameActivity.backSceneIndex = Constants.LevelIndex.kMainMenuScene;
		GameActivity.backEnabled = true;
		
		// With binding on ACTION_DOWN, later MOVE and UP events go to the button that was pressed
		// even after the finger leaves it, which is what lets the contains checks below cancel a
		// press.
		setTouchAreaBindingOnActionDownEnabled(true);
		
		// The previous scene is unloaded only after this one is the engine's scene, and it is
		// nulled so it is never unloaded twice.
		if (preScene != null ) {
			preScene.unloadScene();
			preScene = null;
		}
	}

	@Override
	protected void onLoadComplete() {
		
	}
	
	private void addMenuItems(final int id ,final float x , final float y,final String buttonText){
		final Sprite selectedSpriteMainMenu = new Sprite(0, 0,Utility.getTexRegFromTexPack(GameSceneAnim.MAIN_MENU_BUTTON_SELECTED_ID,activity.gameTexturePack), activity.getVertexBufferObjectManager());
		final Sprite normalSprite = new Sprite(0, 0,
				 Utility.getTexRegFromTexPack(GameSceneAnim.MAIN_MENU_BUTTON_ID,activity.gameTexturePack),
				 activity.getVertexBufferObjectManager()) {
			// Records that the current press began on this button.
			boolean isTouchOnMe = false;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The highlighted overlay appears as soon as the press starts.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					isTouchOnMe = true;
					selectedSpriteMainMenu.setVisible(true);
				}
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					// Dragging off the button hides the highlight and cancels the press.
					if(!this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						selectedSpriteMainMenu.setVisible(false);
						isTouchOnMe = false;
					}
				}
				
				// A click fires only if the press began here and the release is still inside the
				// button.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if(isTouchOnMe) {
						isTouchOnMe = false;
						if(this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
							Utility.playSound(activity.button_click_sound);
							selectedSpriteMainMenu.setVisible(false);
							onItemClicked(id);
						}
					}
				}
				// The event is always consumed, whatever its action.
				return true;
			}
		};

		this.registerTouchArea(normalSprite);
		normalSprite.setPosition(aboutBoardSprite.getWidth()*0.5f - normalSprite.getWidth()*0.5f, y);
		aboutBoardSprite.attachChild(normalSprite);

		// The overlay sits exactly over the normal button and is attached after it, so it draws on
		// top when visible.
		selectedSpriteMainMenu.setPosition(normalSprite);
		aboutBoardSprite.attachChild(selectedSpriteMainMenu);
		selectedSpriteMainMenu.setVisible(false);

		// The label is centred on the button in board coordinates.
		Text backText = new Text(0, 0, buttonFont, buttonText,activity.getVertexBufferObjectManager());
		backText.setPosition(normalSprite.getX() + normalSprite.getWidth()*0.5f - backText.getWidth()*0.5f,normalSprite.getY()+ normalSprite.getHeight()*0.5f - backText.getHeight()*0.5f);
		aboutBoardSprite.attachChild(backText);
		
	}
	
	/**
	 * Ids 1 to 4 match the order in onLoadResources; any other id does nothing.
	 */
	public void onItemClicked(int idNumber){
		switch (idNumber) {
		case 1:
			(new CreditsScene(this)).LoadResources(false);
			break;
		case 2:
			// ACTION_VIEW hands the address to whichever app handles web links, usually a browser.
			Intent iEULA = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://legal.example/mobileeula/US/en/GM/"));
			activity.startActivity(iEULA);
			break;
		case 3:
			Intent iPrivacyPolicy = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://legal.example/WEBPRIVACY/UK/en/PC/"));
			activity.startActivity(iPrivacyPolicy);
			break;
		case 4:
			Intent iTermsOfService = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://legal.example/WEBTERMS/US/en/PC/"));
			activity.startActivity(iTermsOfService);
			break;
		}
	}

	@Override
	public void unloadScene() {
		super.unloadScene();
		// Detaching and freeing textures is deferred to the update thread so it does not happen in
		// the middle of an engine frame.
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChildren();
				ResourceMgr.removeBitmapTextureAtlas(bgTexAtlas);
				buttonFont.unload();
			}
		});
	}
	
	public void goback(){
		// Back handling is switched off for the exit. menuScene is created now, but its resources
		// are loaded only when the slide-out ends.
		GameActivity.backEnabled = false;
		menuScene = new MainMenuScene(activity, this, false);
		
		// After 0.5 s, the board slides from centre to 1.04 × width over 0.35 s, and the listener
		// fires when it is off-screen.
		aboutBoardSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),new MoveXModifier(0.35f , Constants.CAMERA_WIDTH/2 - aboutBoardSprite.getWidth()/2 ,Constants.CAMERA_WIDTH*1.04f,new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,final IEntity pItem) {}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,final IEntity pItem) {
				// The modifier finishes on the engine's update thread, so loading the menu is
				// posted to the UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						menuScene.LoadResources(false);
					}
				});
			}
		})));
		
		
	}
}
