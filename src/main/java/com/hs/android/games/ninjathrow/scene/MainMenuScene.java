/*
 * Builds and runs the game's main menu scene. The constructor loads the menu sprite sheet, and
 * onLoadResources builds the background, rotating rays, trees, sakura flowers, logo, gong target
 * and shuriken, then makes itself the engine's current scene. With the intro flag set, the ninja
 * and logo drop in after a delay and a blinking prompt appears when the drop ends. The first
 * screen touch after that plays the throw animation and slides in three pillar buttons. Without
 * the flag, everything is placed in its final layout at once. Each button opens another scene on
 * the UI thread, and unloadScene frees flowers, atlases and texture packs on the update thread.
 */
package com.hs.android.games.ninjathrow.scene;

import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;
import static com.velteno.ninjathrow.android.rowgplay.Constants.CAMERA_HEIGHT;
import static com.velteno.ninjathrow.android.rowgplay.Constants.CAMERA_WIDTH;

import com.torvinor.hsextensions.HSScene;
import com.velteno.ninjathrow.android.rowgplay.Constants.AnimType;
import com.velteno.ninjathrow.android.rowgplay.Constants.LevelIndex;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.velteno.ninjathrow.android.rowgplay.ResourceMgr;
import com.velteno.ninjathrow.android.rowgplay.SakuraFlower;
import com.hs.android.games.ninjathrow.data.SakuraFlowerAnimData;
import com.hs.android.games.ninjathrow.data.ShakeSprite;
import com.hs.android.games.ninjathrow.spritesheets.MenuScene;
import com.hs.android.games.utils.HSAnimUtility;
import com.hs.android.games.utils.Utility;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticInOut;

public class MainMenuScene extends HSScene implements IOnSceneTouchListener {

	AnimatedSprite ninjaSplashSprite;
	Sprite graphicsBySprite, tapToStartSprite,shurikenSprite;
	TexturePack menuspritesheetTexturePack,splashTexPack;
	ShakeSprite targetSprite;
	/**
	 * Set true only when the ninja's drop finishes; together with shouldPlayAnim it lets exactly
	 * one intro touch through.
	 */
	boolean touchEnabled ;
	ArrayList<SakuraFlower>  sakuraFlowers = new ArrayList<SakuraFlower>();
	/**
	 * Atlases created in onLoadResources, kept here so unloadScene can free them together.
	 */
	ArrayList<BitmapTextureAtlas>  texAtlasList = new ArrayList<BitmapTextureAtlas>();
	GameActivity gameActivity;
	/**
	 * Scene shown before this one; onLoadScene unloads it once and nulls the field so it is not
	 * unloaded twice.
	 */
	HSScene previuosScene;
	/**
	 * Chooses the intro layout or the final layout. onSceneTouchEvent clears it after the first
	 * intro touch, which also changes how addPillar places buttons after that point.
	 */
	boolean shouldPlayAnim;
	int lastAnim,nextAnim;
	/**
	 * Holds the ninja sprite, so moving this entity moves the ninja; it starts above the top edge
	 * and stays there until the drop.
	 */
	Entity ninjaEntity;
	public MainMenuScene(final GameActivity pGameActivity,HSScene pScene,boolean pPlayAnim) {
		
		gameActivity = pGameActivity;
		previuosScene = pScene;
		shouldPlayAnim =pPlayAnim;
		ninjaEntity = new Entity(0, -CAMERA_HEIGHT*0.78f);
		
		// Keeps a pressed button bound to the touch, so it still gets move and up events after the
		// finger slides off; the button handler needs these to undo its press scale.
		setTouchAreaBindingOnActionDownEnabled(true);
		
		String imageExt="";
		// Large devices load the "~iPad" variant, e.g. "MenuScene~iPad.xml" instead of
		// "MenuScene.xml".
		if(GameActivity.isLargeDeivice)imageExt ="~iPad";
		
		// A parse failure is only logged; construction goes on and the pack field stays null.
		try {
			this.menuspritesheetTexturePack =  new TexturePackLoader( gameActivity.getTextureManager(), "gfx/"	).loadFromAsset( gameActivity.getAssets(), "MenuScene"+imageExt+ ".xml");
			this.menuspritesheetTexturePack.loadTexture();
		} catch ( final TexturePackParseException e ) {
			Debug.e( e );
		}
		
		
	}

	
	
	/**
	 * Builds every entity in draw order. Attach order decides layering, so later children draw
	 * over earlier ones.
	 */
	@Override
	protected void onLoadResources() {

		
		int texWidth = CAMERA_WIDTH;
		int texHeight = CAMERA_HEIGHT;
		
		ITextureRegion bgTexReg;
		ITextureRegion splashScreenRaysTexRegion;
		final BitmapTextureAtlas splashScreenRaysTexAtlas;
		final BitmapTextureAtlas bgTexAtlas;
		String imageExt;
		String splashRaysImageName,splashBgImageName;
		int gongWidth,gongHeight;
		
		// Large devices use the hd background images and a 120-pixel gong; others use a 55-pixel
		// gong.
		if(GameActivity.isLargeDeivice){
			imageExt = "~iPad";
			splashRaysImageName = "splash-screen-rays-hd.png";
			splashBgImageName = "splash-screen-bg-hd.png";
			
			gongWidth=gongHeight=120;
		}else{
			imageExt = "";
			splashRaysImageName = "splash-screen-rays.png";
			splashBgImageName = "splash-screen-bg.png";
			
			gongWidth=gongHeight=55;
		}
		
		// Two camera-sized atlases, each holding one full-screen image placed at 0,0.
		splashScreenRaysTexAtlas = new BitmapTextureAtlas(
				gameActivity.getTextureManager(), texWidth,
				texHeight,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		bgTexAtlas = new BitmapTextureAtlas(
				gameActivity.getTextureManager(), CAMERA_WIDTH,
				CAMERA_HEIGHT,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		bgTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bgTexAtlas, gameActivity.getBaseContext(), splashBgImageName, 0, 0);
		
		splashScreenRaysTexRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				splashScreenRaysTexAtlas, gameActivity.getBaseContext(), splashRaysImageName, 0, 0);
		
		// Loaded into the texture manager and recorded in texAtlasList so unloadScene releases
		// both.
		Utility.loadBitmapTextureAtlases(splashScreenRaysTexAtlas, bgTexAtlas);
		Utility.addAtlasesToList(texAtlasList,splashScreenRaysTexAtlas,bgTexAtlas);
		
		Sprite raysSprite = new Sprite(0, 0, splashScreenRaysTexRegion,gameActivity.getVertexBufferObjectManager());
		// Places the rays at x = 0.8·width − 0.4·raysWidth and y = 0.8·height − raysHeight; e.g. a
		// 100-pixel-wide image on a 480-wide camera sits at x = 344.
		raysSprite.setPosition(CAMERA_WIDTH*0.8f-raysSprite.getWidth()*0.4f, CAMERA_HEIGHT*0.8f- raysSprite.getHeight());
		raysSprite.setAlpha(0.5f);
		raysSprite.setScale(4);
		
		// RotationByModifier(1, 10) turns 10 degrees per second, and the loop repeats it forever.
		raysSprite.registerEntityModifier(new LoopEntityModifier( new RotationByModifier(1, 10)));
		// Attached first, so the rays draw beneath the background and everything added later.
		attachChild(raysSprite);
		
		Sprite bgSprite = new Sprite(0, 0, bgTexReg,
				gameActivity.getVertexBufferObjectManager());
		bgSprite.setSize(texWidth, texHeight);
		attachChild(bgSprite);
		
		// Called midway so the scene becomes current, music starts and the previous scene is
		// unloaded before the remaining sprites are built.
		onLoadScene();
		
		Sprite leftTreeSprite = Utility.getSpriteFromTexPack(MenuScene.BG_TREE_LEFT_ID,menuspritesheetTexturePack);
		
		attachChild(leftTreeSprite);
		
		Sprite rightTreeSprite = Utility.getSpriteFromTexPack(MenuScene.BG_TREE_RIGHT_ID,menuspritesheetTexturePack);
		// On large devices the right tree is lowered by 3.5% of the camera height; elsewhere it
		// sits at the top.
		if(GameActivity.isLargeDeivice)rightTreeSprite.setPosition( CAMERA_WIDTH - rightTreeSprite.getWidth(),
				CAMERA_HEIGHT*0.035f );
		else
			rightTreeSprite.setPosition( CAMERA_WIDTH - rightTreeSprite.getWidth(), 0);
		attachChild(rightTreeSprite);
		
		// The prompt and credits exist only on the intro path; playNinjaAnim detaches both, so it
		// depends on this branch having run.
		if (shouldPlayAnim) {
			tapToStartSprite = Utility.getSpriteFromTexPack(MenuScene.SPLASH_SCREEN_TEXT_ID,menuspritesheetTexturePack);
			
			tapToStartSprite.setPosition(10, 20);
			// blink the prompt: shown while the second delay runs, hidden when it ends
			tapToStartSprite.registerEntityModifier(new LoopEntityModifier( new SequenceEntityModifier(
					 
								new DelayModifier(
										0.5f) 
								,new DelayModifier(0.5f,	new IEntityModifierListener() {
										public void onModifierStarted(
												final IModifier<IEntity> pModifier,
												final IEntity pItem) {
											tapToStartSprite.setVisible(true);
										}
							
										public void onModifierFinished(
												final IModifier<IEntity> pModifier,final IEntity pItem) 
										{
											tapToStartSprite.setVisible(false);
										}
									})
								) ) );

			// Kept right-aligned with a 5-pixel margin; it is attached only at the end of this
			// method, so it draws on top.
			graphicsBySprite = Utility.getSpriteFromTexPack(MenuScene.LOADING_CREDITS_ID,menuspritesheetTexturePack);
			graphicsBySprite.setPosition(CAMERA_WIDTH
					- (graphicsBySprite.getWidth()+5), CAMERA_HEIGHT	- graphicsBySprite.getHeight()*1.1f);
		}
		
		// One data object is rewritten before each of the twelve SakuraFlower constructions: three
		// of type 1, three of type 2 and six of type 3, all at half scale.
		SakuraFlowerAnimData animData = new SakuraFlowerAnimData();
		 animData.type = 1;
		 animData.animType = AnimType.kContinuous;
		 // Positions are fractions of the camera size, e.g. posX = width/8 puts the first flower
		 // at 60 on a 480-wide camera.
		 animData.posX= CAMERA_WIDTH/8;
		 animData.posY = CAMERA_HEIGHT*0.23f;
		 animData.scaleFactor = 0.5f;
		 SakuraFlower sakuraFlower = new SakuraFlower(animData,this);
		
		 sakuraFlower.playAnim();
		 // Each flower is kept in sakuraFlowers so unloadScene can remove it.
		 sakuraFlowers.add(sakuraFlower);
		 
		 animData.type = 1;
		 animData.animType = AnimType.kContinuous;
		 animData.posX= CAMERA_WIDTH - CAMERA_WIDTH/3.5f;
		 animData.posY = CAMERA_HEIGHT*0.333f;
		 animData.scaleFactor = 0.5f;
		  sakuraFlower = new SakuraFlower(animData,this);
		
		 sakuraFlower.playAnim();
		 sakuraFlowers.add(sakuraFlower);
		 
		 animData.type = 1;
		 animData.animType = AnimType.kContinuous;
		 animData.posX= CAMERA_WIDTH - CAMERA_WIDTH/12;
		 animData.posY = CAMERA_HEIGHT*0.285f;
		 animData.scaleFactor = 0.5f;
		  sakuraFlower = new SakuraFlower(animData,this);
		
		 sakuraFlower.playAnim();
		 sakuraFlowers.add(sakuraFlower);
		 
		 
		 animData.type = 2;
		 animData.animType = AnimType.kContinuous;
		 animData.posX= CAMERA_WIDTH/18;
		 animData.posY = CAMERA_HEIGHT*0.295f;
		 animData.scaleFactor = 0.5f;
		  sakuraFlower = new SakuraFlower(animData,this);
		
		 sakuraFlower.playAnim();
		 sakuraFlowers.add(sakuraFlower);
		 
		 animData.type = 2;
		 animData.animType = AnimType.kContinuous;
		 animData.posX= CAMERA_WIDTH - CAMERA_WIDTH/2.7f;
		 animData.posY = CAMERA_HEIGHT*0.200f;
		 animData.scaleFactor = 0.5f;
		  sakuraFlower = new SakuraFlower(animData,this);
		
		 sakuraFlower.playAnim();
		 sakuraFlowers.add(sakuraFlower);
		 
		 animData.type = 2;
		 animData.animType = AnimType.kContinuous;
		 animData.posX= CAMERA_WIDTH - CAMERA_WIDTH/7;
		 animData.posY = CAMERA_HEIGHT*0.152f;
		 animData.scaleFactor = 0.5f;
		  sakuraFlower = new SakuraFlower(animData,this);
		
		 sakuraFlower.playAnim();
		 sakuraFlowers.add(sakuraFlower);
		 
		 animData.type = 3;
		 animData.animType = AnimType.kContinuous;
		 animData.posX= CAMERA_WIDTH / 7;
		 animData.posY = CAMERA_HEIGHT*0.5f;
		 animData.scaleFactor = 0.5f;
		  sakuraFlower = new SakuraFlower(animData,this);
		
		 sakuraFlower.playAnim();
		 sakuraFlowers.add(sakuraFlower);
		
		 animData.type = 3;
		 animData.animType = AnimType.kContinuous;
		 animData.posX= CAMERA_WIDTH - CAMERA_WIDTH/2.8f;
		 animData.posY = CAMERA_HEIGHT*0.473f;
		 animData.scaleFactor = 0.5f;
		  sakuraFlower = new SakuraFlower(animData,this);
		
		 sakuraFlower.playAnim();
		 sakuraFlowers.add(sakuraFlower);
		 
		 
		 animData.type = 3;
		 animData.animType = AnimType.kContinuous;
		 animData.posX= CAMERA_WIDTH - CAMERA_WIDTH/5;
		 animData.posY = CAMERA_HEIGHT*0.583f;
		 animData.scaleFactor = 0.5f;
		  sakuraFlower = new SakuraFlower(animData,this);
		
		 sakuraFlower.playAnim();
		 sakuraFlowers.add(sakuraFlower);
		 
		 animData.type = 3;
		 animData.animType = AnimType.kContinuous;
		 animData.posX= CAMERA_WIDTH / 4;
		 animData.posY = CAMERA_HEIGHT*0.428f;
		 animData.scaleFactor = 0.5f;
		  sakuraFlower = new SakuraFlower(animData,this);
		
		 sakuraFlower.playAnim();
		 sakuraFlowers.add(sakuraFlower);
		 
		 
		 animData.type = 3;
		 animData.animType = AnimType.kContinuous;
		 animData.posX= CAMERA_WIDTH - CAMERA_WIDTH/4.1f;
		 animData.posY = CAMERA_HEIGHT*0.416f;
		 animData.scaleFactor = 0.5f;
		  sakuraFlower = new SakuraFlower(animData,this);
		
		 sakuraFlower.playAnim();
		 sakuraFlowers.add(sakuraFlower);
		 
		 animData.type = 3;
		 animData.animType = AnimType.kContinuous;
		 animData.posX= CAMERA_WIDTH - CAMERA_WIDTH/7.5f;
		 animData.posY = CAMERA_HEIGHT*0.642f;
		 animData.scaleFactor = 0.5f;
		  sakuraFlower = new SakuraFlower(animData,this);
		 
		 sakuraFlower.playAnim();
		 sakuraFlowers.add(sakuraFlower);
		 
		
		// Starts just below the bottom edge at y = height; the intro slides it up, and the other
		// branch moves it straight to its final spot.
		Sprite logoSprite = Utility.getSpriteFromTexPack(MenuScene.LOGO_ID,menuspritesheetTexturePack);
		logoSprite.setPosition(CAMERA_WIDTH*0.175f, CAMERA_HEIGHT);
		
		if(shouldPlayAnim){
			
			
			// The ninja sheet is loaded only for the intro, so splashTexPack stays null otherwise;
			// unloadScene checks for that.
			try {
				this.splashTexPack =  new TexturePackLoader( gameActivity.getTextureManager(), "gfx/"	).loadFromAsset( gameActivity.getAssets(), "NinjaSprite"+imageExt+ ".xml");
				this.splashTexPack.loadTexture();
			} catch ( final TexturePackParseException e ) {
				Debug.e( e );
			}
			
			// The animated ninja is built from the splash pack using the "ninja_" prefix and a
			// count of 6.
			ninjaSplashSprite = HSAnimUtility.getAnimatedSprite("ninja_", 6, splashTexPack);
			ninjaSplashSprite.setPosition(CAMERA_WIDTH*0.30f, 0);
			
			ninjaEntity.attachChild(ninjaSplashSprite);
			
			// Runs when the drop ends. It attaches the blinking prompt, plays the landing sound
			// and enables touch, so touches during the drop are ignored.
			IEntityModifierListener sequenceListener = new IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem){
					MainMenuScene.this.attachChild(tapToStartSprite);
					Utility.playSound(gameActivity.ninja_landing);
					touchEnabled =true;
				}
			};
			// The ninja and logo both wait 3 s, then move for 0.5 s with elastic easing, so they
			// land together at 3.5 s.
			float initalDelay = 3f;
			
			
			 // Moves the ninja entity from −0.956·height to 0, its resting position.
			 ninjaEntity.registerEntityModifier(new SequenceEntityModifier (
					new DelayModifier(initalDelay),
					new MoveYModifier(0.5f,-CAMERA_HEIGHT*0.956f,0, sequenceListener,EaseElasticInOut.getInstance()  )
					
					));
			 
			 // The logo ends at y = height − 1.16·logoHeight, leaving its bottom edge
			 // 0.16·logoHeight above the screen bottom.
			 logoSprite.registerEntityModifier(new SequenceEntityModifier (
					 new DelayModifier(initalDelay),
					new MoveYModifier(0.5f,CAMERA_HEIGHT, CAMERA_HEIGHT-logoSprite.getHeight()*1.16f ,EaseElasticInOut.getInstance()  )
					
					));
			 
			 // The shuriken waits hidden beside the ninja until frame 4 of the throw.
			 shurikenSprite = Utility.getSpriteFromTexPack(MenuScene.SMALL_SHURIKEN_ID,menuspritesheetTexturePack);
			 shurikenSprite.setPosition((ninjaSplashSprite.getX()+(shurikenSprite.getWidth()*2f)), CAMERA_HEIGHT*0.36f);
				shurikenSprite.setVisible(false);
			
			// The gong is sized explicitly and starts invisible with alpha 0. After 1 s it becomes
			// visible and fades in over 2 s.
			targetSprite = new ShakeSprite(0, 0, gongWidth, gongHeight, Utility.getTexRegFromTexPack(MenuScene.TARGET_ID,menuspritesheetTexturePack));
			targetSprite.setPosition(CAMERA_WIDTH - targetSprite.getWidth(), 5);
			targetSprite.setVisible(false);
			
			// Standard alpha blending so the fade from 0 to 1 shows as transparency.
			targetSprite.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			targetSprite.setAlpha(0);
			
			targetSprite.registerEntityModifier(new DelayModifier(1,	new IEntityModifierListener() {
					public void onModifierStarted(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {
					}
		
					public void onModifierFinished(
							final IModifier<IEntity> pModifier,final IEntity pItem) 
					{
						targetSprite.setVisible(true);
						targetSprite.registerEntityModifier( new AlphaModifier(2,0,1) );
	
					}
				}
			));
			
			
		}else{
			
			// Final layout with no intro: the ninja is shown after the throw, the logo is already
			// raised, the pillars are added immediately, and the gong and shuriken sit where the
			// throw would leave them.
			Sprite ninjaAfterSprite = Utility.getSpriteFromTexPack(MenuScene.NINJA_AFTER_THROW_ID,menuspritesheetTexturePack);
			logoSprite.setPosition(CAMERA_WIDTH*0.175f, CAMERA_HEIGHT*0.562f);
			
			// The ninja's bottom edge is placed at 1.25 (large devices) or 1.2 times the logo's y.
			if(GameActivity.isLargeDeivice)ninjaAfterSprite.setPosition(CAMERA_WIDTH*0.29f, (logoSprite.getY()*1.25f)- (ninjaAfterSprite.getHeight()));
			else ninjaAfterSprite.setPosition(CAMERA_WIDTH*0.29f, (logoSprite.getY()*1.2f)- (ninjaAfterSprite.getHeight()));
			attachChild(ninjaAfterSprite);
			addboardSprite();
			
			targetSprite = new ShakeSprite(0, 0, gongWidth, gongHeight,Utility.getTexRegFromTexPack(MenuScene.TARGET_ID,menuspritesheetTexturePack));
			targetSprite.setPosition(CAMERA_WIDTH - targetSprite.getWidth(), CAMERA_HEIGHT*0.016f);
			// The shuriken is created already stuck beside the gong at 0.844·width, 0.046·height.
			shurikenSprite = new Sprite(CAMERA_WIDTH*0.844f, CAMERA_HEIGHT*0.046f, Utility.getTexRegFromTexPack(MenuScene.SMALL_SHURIKEN_ID,menuspritesheetTexturePack),
					gameActivity.getVertexBufferObjectManager());
			 
		}
		// The logo, ninja, shuriken and gong are attached here, so they draw above the flowers and
		// trees; the credits go on top last.
		attachChild(logoSprite);
		
		attachChild(ninjaEntity);
		attachChild(shurikenSprite);
		attachChild(targetSprite);
		
		if (shouldPlayAnim) 
			attachChild(graphicsBySprite);
		
	}

	

	/**
	 * Adds three pillars at 0.24, 0.44 and 0.64 of the height. Ids 1 to 3 match the cases in
	 * goNextScene, and x = 1.04·width starts them off the right edge.
	 */
	void addboardSprite(){
		addPillar(CAMERA_WIDTH*1.04f, CAMERA_HEIGHT * 0.24f, "play_text.png", 1);
		addPillar(CAMERA_WIDTH*1.04f, CAMERA_HEIGHT * 0.44f, "setting_text.png",2);
		addPillar(CAMERA_WIDTH*1.04f, CAMERA_HEIGHT * 0.64f, "about-text.png",3);
	}
	/**
	 * Builds a pillar with a touchable button child and a centred label. When shouldPlayAnim is
	 * false, the given x is replaced by 0.742·width.
	 */
	private void addPillar(float x, float y, String childImageName,
			final int id) {
		if(!shouldPlayAnim){
			x = (CAMERA_WIDTH*0.742f);
		}
		final Sprite ninjaButtonSprite = new Sprite(x, y, Utility.getTexRegFromTexPack(MenuScene.PILLAR_SPRITE_ID,menuspritesheetTexturePack),
				gameActivity.getVertexBufferObjectManager());
		
		// The button sits at 26% and 16% of the pillar's size, in the pillar's local coordinates.
		Sprite btnSprite = new Sprite(ninjaButtonSprite.getWidth()*0.26f, ninjaButtonSprite.getHeight()*0.16f, 
				Utility.getTexRegFromTexPack(MenuScene.MAIN_BUTTON_ID,menuspritesheetTexturePack),
				gameActivity.getVertexBufferObjectManager()){
			
			// Per-button flag, so a release counts only if the press also began on this button.
			boolean isTouchDownEnabled = false;
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)	{
					isTouchDownEnabled = true;
					
					// Shrinks the button to 0.95 as press feedback.
					setScale(0.95f);
					
				}
				// Leaving the button restores its scale but keeps the flag. Releasing outside then
				// only clears the flag, so no scene opens.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE){
					if(!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
							setScale(1.0f);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && isTouchDownEnabled)
				{
					isTouchDownEnabled =false;
					// A release inside the button plays the click sound and opens the scene for
					// this pillar's id.
					if(this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Utility.playSound(gameActivity.button_click_sound);
						setScale(1.0f);
						goNextScene(id);
						
					}
					
				}
				// Every event is consumed, including moves and releases outside the button.
				return true;
			}
			
			
			
		
			};
			
		
		// Only the button is a touch area; the pillar and label receive no touches.
		this.registerTouchArea(btnSprite);
		
		Sprite childSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(childImageName,menuspritesheetTexturePack),
				gameActivity.getVertexBufferObjectManager());
		this.attachChild(ninjaButtonSprite);
		ninjaButtonSprite.attachChild( btnSprite);
		
		
		// Centres the label on the button, e.g. a 200-wide button and 80-wide label give x = 100 −
		// 40 = 60.
		childSprite.setPosition( (btnSprite.getWidth() * 0.5f)
						- (childSprite.getWidth() * 0.5f), 
						(btnSprite.getHeight() * 0.5f)
						- (childSprite.getHeight() * 0.5f));
		
		btnSprite.attachChild(childSprite);
		// Intro pillars wait id·0.5 s (0.5, 1.0, 1.5 s), then slide for 0.5 s to width −
		// pillarWidth. Without the intro, they stay at 0.742·width.
		if(shouldPlayAnim)ninjaButtonSprite.registerEntityModifier(
				new SequenceEntityModifier(
						new DelayModifier(id *  0.5f),
						new MoveXModifier(0.5f, x, CAMERA_WIDTH - ninjaButtonSprite.getWidth())));
		else ninjaButtonSprite.clearEntityModifiers();
	}

	/**
	 * Switches scenes on the Android UI thread. Each case builds the next scene with this one and
	 * calls LoadResources(false); ids outside 1 to 3 do nothing.
	 */
	private void goNextScene(int id)
	{
		final int nextSceneIndex = id;
		gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				switch (nextSceneIndex) {

						case 1:
							GroupSelectionScene groupSelectionScene = new GroupSelectionScene(MainMenuScene.this);
							groupSelectionScene.LoadResources(false);
							
							break;

						case 2:
							SettingScene settingScene = new SettingScene(MainMenuScene.this);
							settingScene.LoadResources(false);
							break;

						case 3:
							AboutScene aboutScene = new AboutScene(MainMenuScene.this);
							aboutScene.LoadResources(false);
							break;
				}

			}
		});
	}
	/**
	 * Needs the intro objects (prompt, credits, ninja sprite, shuriken, gong), so it is called
	 * only from the first intro touch.
	 */
	public void playNinjaAnim()
	{
		Utility.playSound(GameActivity.gameActivity.arrow_push_sound);
		
		tapToStartSprite.detachSelf();
		graphicsBySprite.detachSelf();
		
		 // Plays the frames once at 120 ms each without looping.
		 ninjaSplashSprite.animate(120, false,
					new IAnimationListener() {
						@Override
						public void onAnimationStarted(
								AnimatedSprite pAnimatedSprite,
								int pInitialLoopCount) {
						}
						@Override
						public void onAnimationLoopFinished(
								AnimatedSprite pAnimatedSprite,
								int pRemainingLoopCount, int pInitialLoopCount) {

						}
						@Override
						public void onAnimationFrameChanged(
								AnimatedSprite pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) 
						{
								// When frame 4 gives way to the next frame, the shuriken becomes
								// visible. It flies from 0.51·width, 0.312·height to just left of
								// the gong (gong x minus 0.65 of its own width) at 0.046·height,
								// spinning a full turn.
								if(pOldFrameIndex==4)
								{
									shurikenSprite.registerEntityModifier( new ParallelEntityModifier(
											new DelayModifier(0.2f),
											new MoveModifier(0.3f, CAMERA_WIDTH*0.51f, (targetSprite.getX()-(shurikenSprite.getWidth()*0.65f)),
															CAMERA_HEIGHT*0.312f, CAMERA_HEIGHT*0.046f
											),
											new RotationModifier(0.35f, 0, 360)
											));
									shurikenSprite.setVisible(true);
								}
								
						}
						
						@Override
						public void onAnimationFinished( AnimatedSprite pAnimatedSprite) 
						{
							// The gong sound plays when the throw animation ends, after the shake
							// has already started at the touch.
							Utility.playSound(GameActivity.gameActivity.gong_sound);
						}
					});
		
	}
	
	/**
	 * Makes this scene current and starts the music. It sets back navigation to lead to the splash
	 * scene, listens for scene touches, and releases the previous scene.
	 */
	@Override
	protected void onLoadScene() {
		gameActivity.getEngine().setScene(this);

		Utility.playMusic(GameActivity.gameActivity.backgroungMusic);
		
		GameActivity.backEnabled = true;
		GameActivity.currentSceneIndex = LevelIndex.kMainMenuScene;
		GameActivity.backSceneIndex = LevelIndex.kSplashScene;
		
		this.setOnSceneTouchListener(this);
		
		if(previuosScene != null){
			previuosScene.unloadScene();
			previuosScene =null;
		}
		
	}

	@Override
	protected void onLoadComplete() {
	
	}



	/**
	 * Flowers are removed at once. Clearing the list, detaching, freeing atlases and packs, and
	 * disposing are deferred to the engine's update thread.
	 */
	@Override
	public void unloadScene() {
		super.unloadScene();
		
		for (SakuraFlower flower : sakuraFlowers) {
			flower.removeSakuraFlower();
		}
		
		gameActivity.getEngine().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				
				sakuraFlowers.clear();
				sakuraFlowers =null;
				
				detachChildren();
				ResourceMgr.removeBitmapTextureAtlasList(texAtlasList);
				MainMenuScene.this.dispose();
				MainMenuScene.this.detachSelf();
				
				// The splash pack exists only when the intro ran.
				if(splashTexPack !=null)
					ResourceMgr.removeTexPack(splashTexPack);
				ResourceMgr.removeTexPack(menuspritesheetTexturePack);
			}
		});
		
	}

	
	/**
	 * Acts only on the first touch after the ninja lands. addboardSprite runs while shouldPlayAnim
	 * is still true, so the pillars take the sliding path; the flag is then cleared so later
	 * touches do nothing. Every touch is reported as handled.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) 
	{
		
		if (shouldPlayAnim && touchEnabled)
		{
			playNinjaAnim();
			// The gong starts shaking at the moment of the touch, before the shuriken reaches it.
			targetSprite.shake(3, 0.1f);
			addboardSprite();
			shouldPlayAnim=false;
		}
		return true;
	}

	
}
