/*
 * Shows a loading screen while the game scene loads. onLoadResources picks large- or small-device
 * asset names, creates three bitmap atlases and attaches a transparent rays sprite and a
 * full-screen background. onLoadScene then makes this the engine's scene, adds the empty shuriken
 * outline, unloads the previous scene and starts loading a GameScene. showProgress draws a partly
 * filled shuriken over the outline and needs the outline made in onLoadScene. unloadScene frees
 * the atlases and detaches all children on the engine's update thread.
 */
package com.hs.android.games.ninjathrow.scene;

import com.torvinor.hsextensions.HSScene;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.velteno.ninjathrow.android.rowgplay.ResourceMgr;
import com.hs.android.games.ninjathrow.data.GroupData;
import com.hs.android.games.utils.Utility;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class LoadingScene extends HSScene {

	private GameActivity activity;
	
	BitmapTextureAtlas bgTexAtlas, progressTexAtlas, splashScreenRaysTexAtlas;
	
	/**
	 * showProgress narrows this region's texture width before it builds each new progress sprite
	 * from it.
	 */
	ITextureRegion progressTexRegion;

	Sprite loadingStarSprite, emptyStarSprite;
	
	/**
	 * Unloaded and cleared in onLoadScene, so it must not be null when the scene loads.
	 */
	HSScene previousScene;
	
	GroupData gData;
	
	public LoadingScene(GroupData groupData, HSScene preScene) {
		activity = GameActivity.gameActivity;
		previousScene = preScene;
		gData = groupData;
	}

	@Override
	protected void onLoadComplete() {
		
	}

	@Override
	protected void onLoadResources() {
		
		String bgImageName;
		String splashRaysImageName;
		String loadingImageName;
		if (GameActivity.isLargeDeivice) {
			bgImageName = "loading-bg1-hd.png";
			splashRaysImageName = "splash-screen-rays-hd.png";
			loadingImageName = "shuriken-loaded~iPad.png";
		} else {
			bgImageName = "loading-bg1.png";
			splashRaysImageName = "splash-screen-rays.png";
			loadingImageName = "shuriken-loaded.png";
		}
		
		bgTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(),
				Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		progressTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(),
				Constants.CAMERA_WIDTH * 2, Constants.CAMERA_HEIGHT * 2,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		splashScreenRaysTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(),
				Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		Utility.loadBitmapTextureAtlases(splashScreenRaysTexAtlas, bgTexAtlas,
				progressTexAtlas);
		
		//Splash Screen Rays
				ITextureRegion splashScreenRaysTexRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(splashScreenRaysTexAtlas,
								activity.getBaseContext(),
								splashRaysImageName, 0, 0);
		//End Splash Screen Rays
				
		//Loading Bg
		ITextureRegion bgTexRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bgTexAtlas, activity.getBaseContext(),
						bgImageName, 0, 0);
		
		
		//Loaded shuriken used as the progress indicator
		 progressTexRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(progressTexAtlas, activity.getBaseContext(),
						loadingImageName, 0, 0);
		
		
		//Adding Splash Screen Rays
		Sprite splashScreenRaysSprite = new Sprite(0, 0, splashScreenRaysTexRegion, activity.getVertexBufferObjectManager());
		// Scale and alpha make the rays three times larger and fully transparent, so they are
		// attached but not visible.
		splashScreenRaysSprite.setScale(3);
		splashScreenRaysSprite.setAlpha(0);
		// Centering uses the unscaled size; scaling around the sprite's center keeps the enlarged
		// rays centered.
		splashScreenRaysSprite.setPosition(Constants.CAMERA_WIDTH * 0.5f - splashScreenRaysSprite.getWidth() * 0.5f , Constants.CAMERA_HEIGHT * 0.5f - splashScreenRaysSprite.getHeight() * 0.5f);
		this.attachChild(splashScreenRaysSprite);
		//End Splash Screen Rays
		
		// Loading Bg
		Sprite bgSprite = new Sprite(0, 0, bgTexRegion, activity.getVertexBufferObjectManager());
		bgSprite.setSize(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		// The rays are attached first, so the full-screen background draws over them.
		this.attachChild(bgSprite);
		// End Loading Bg
		
	}

	@Override
	protected void onLoadScene() {
		
		activity.getEngine().setScene(this);

		String outLineImageName;
		if (GameActivity.isLargeDeivice) {
			outLineImageName = "shuriken-outline~iPad.png";
		} else {
			outLineImageName = "shuriken-outline.png";
		}

		//Adding the empty shuriken outline
		emptyStarSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(outLineImageName, activity.gameTexturePack), activity.getVertexBufferObjectManager());
		emptyStarSprite.setPosition( Constants.CAMERA_WIDTH/2 - emptyStarSprite.getWidth()/2 , Constants.CAMERA_HEIGHT * 0.5f - emptyStarSprite.getHeight() * 0.5f);
		this.attachChild(emptyStarSprite);
		
		// The engine already shows this scene, so unloading the previous one does not leave it on
		// screen.
		previousScene.unloadScene();
		previousScene = null;
		
		// The game scene gets this scene so it can report progress and unload it when it is ready.
		// Back stays off while the level loads; the game scene turns it on once it is shown.
		GameActivity.backEnabled = false;
		HSScene gameScene = new GameScene(gData,this);
		gameScene.LoadResources(false);
	}

	/**
	 * Each call hides the previous progress sprite and attaches a new one; hidden sprites stay
	 * attached until unloadScene detaches them. With an outline 100 high, multiplyWidth 0.5 and
	 * multiplyPosition 0.25, the region becomes 50 wide and the sprite sits 25 right of and 25
	 * below the outline's corner.
	 */
	public void showProgress(float multiplyWidth, float multiplyPosition) {
		
		if(loadingStarSprite != null)
		{
			loadingStarSprite.setVisible(false);
		}

		float texRegSize = emptyStarSprite.getHeight() * multiplyWidth;
		float position = emptyStarSprite.getHeight() *  multiplyPosition;
		
		progressTexRegion.setTextureWidth(texRegSize);
		
		loadingStarSprite = new Sprite(0, 0, progressTexRegion, activity.getVertexBufferObjectManager());
		loadingStarSprite.setPosition( emptyStarSprite.getX() + position, emptyStarSprite.getY()+position);
		this.attachChild(loadingStarSprite);
		// The rotation of -90 degrees turns the trimmed width so that it runs along the vertical
		// axis on screen.
		loadingStarSprite.setRotation(-90f);
	}
	
	@Override
	public void unloadScene() {
		
		super.unloadScene();
		
		// Removing the atlases and detaching the children are posted to the engine's update
		// thread, so they happen between engine updates.
		activity.getEngine().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				ResourceMgr.removeBitmapTextureAtlas(bgTexAtlas);
				ResourceMgr.removeBitmapTextureAtlas(splashScreenRaysTexAtlas);
				ResourceMgr.removeBitmapTextureAtlas(progressTexAtlas);
				
				LoadingScene.this.detachChildren();
			}
		});
		
	}
}
