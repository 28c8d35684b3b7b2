/*
 * Drives one ninja character in the game scene: it owns a touch sprite at the ninja's position, a
 * stock of weapons, and a set of animated sprites that it attaches and detaches on the shared
 * parent entity to show intro, idle, throw, win and burn states. Construction creates the weapons,
 * registers the touch area and runs the jump-then-sit intro, after which looping head and body
 * sprites form the idle pose. A tap starts the throw animation, whose second frame moves one
 * weapon from the available map to the used map and launches its physics body toward the target
 * stored by setTarget. The win sequence and the out-of-weapons thunder-and-burn sequence both end
 * by asking the scene, on the UI thread, to show level completion. Methods reach the scene and
 * activity through the static GameScene.gameScene and GameActivity.gameActivity instances, which
 * must exist before construction.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.velteno.ninjathrow.android.rowgplay.ResourceMgr;
import com.hs.android.games.ninjathrow.data.BezierModifier;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.spritesheets.NinjaAnimInGameScene;
import com.hs.android.games.utils.HSAnimUtility;
import com.hs.android.games.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class Ninja {
	/**
	 * Supplies the ninja position used to place every sprite, the weapon count, and the mutable
	 * target point read when aiming.
	 */
	NinjaData ninjaData;
	TexturePack ninjaTexturePack;
	Sprite ninjaTouchSprite;
	IEntity ninjaParentEntity;
	AnimatedSprite jumpAnimatedSprite;
	AnimatedSprite sitAnimatedSprite;
	AnimatedSprite headAnimatedSprite;
	AnimatedSprite bodyAnimatedSprite;
	AnimatedSprite throwAnimatedSprite;
	AnimatedSprite winJumpOneAnimatedSprite;
	AnimatedSprite winJumpTwoAnimatedSprite;
	AnimatedSprite burnAnimatedSprite;
	/**
	 * Weapons not yet thrown, keyed by Weapon.getTag(); its size is what the HUD shows and what
	 * allows or blocks taps.
	 */
	public HashMap<Integer, Weapon> availableWeapons;
	/**
	 * Weapons already thrown; entries leave only through removeWeapon, and burnIfOutOfWeapons
	 * waits for this map to be empty.
	 */
	public HashMap<Integer, Weapon> usedWeapons;
	/**
	 * Set by throwAnim when a tap interrupts a running throw, so the restarted animation's frame
	 * callback does not throw a second weapon.
	 */
	boolean isThrowEnabled;
	/**
	 * True while the intro or win animation runs; taps are ignored until the sit or throw
	 * animation finishes and clears it.
	 */
	boolean isTouchDisabled;
	
	/**
	 * Order matters here: weapons come first so the HUD count is set, the touch sprite is
	 * positioned before the animated sprites because their positions are derived from it, and the
	 * jump animation hides head and body before they are attached so they stay hidden until the
	 * sit finishes.
	 */
	public Ninja(final IEntity gameLayer, final NinjaData pNinjaData){
		//init parent entity and ninja data
		this.ninjaTexturePack = GameScene.gameScene.ninjaTexturePack;
		this.ninjaParentEntity = gameLayer;
		this.ninjaData = pNinjaData;
		
		//initialize weapons
		initalizeWeapons(this.ninjaData);
		
		//setup the ninja touchable area and attach to scene
		ninjaTouchSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(NinjaAnimInGameScene.NINJA_TOUCH_SPRITE_ID, ninjaTexturePack), GameActivity.gameActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the press starts a throw, and only with weapons left, the scene's target
				// not yet achieved and no intro or win animation running. Returning true consumes
				// every touch phase on this area.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					if((availableWeapons.size() != 0) &&
							(!GameScene.gameScene.targetAchieved)
								&& (isTouchDisabled == false))
						throwAnim();
				}

				return true;
			}
		};
		// On large devices the area is raised by 80% of its height instead of 100%; e.g. with a
		// 100 px tall sprite and ninja y of 500 its top is 420 rather than 400. x is always
		// centered on the ninja.
		if(GameActivity.isLargeDeivice)
			ninjaTouchSprite.setPosition(ninjaData.ninjaPos.x-(ninjaTouchSprite.getWidth()/2), ninjaData.ninjaPos.y-(ninjaTouchSprite.getHeight()*0.8f));
		else
			ninjaTouchSprite.setPosition(ninjaData.ninjaPos.x-(ninjaTouchSprite.getWidth()/2), ninjaData.ninjaPos.y-ninjaTouchSprite.getHeight());
		// Registering as a touch area is what lets onAreaTouched fire; remove() unregisters it.
		GameScene.gameScene.registerTouchArea(ninjaTouchSprite);
		ninjaParentEntity.attachChild(ninjaTouchSprite);
		
		//load ninja sprites
		jumpAnimatedSprite = HSAnimUtility.getAnimatedSprite("jump1_", 3, ninjaTexturePack);
		sitAnimatedSprite = HSAnimUtility.getAnimatedSprite("jump2_", 5, ninjaTexturePack);
		headAnimatedSprite = HSAnimUtility.getAnimatedSprite("head_", 18, ninjaTexturePack);
		bodyAnimatedSprite = HSAnimUtility.getAnimatedSprite("body_", 18, ninjaTexturePack);
		throwAnimatedSprite = HSAnimUtility.getAnimatedSprite("throwing_shuriken_", 4, ninjaTexturePack);
		winJumpOneAnimatedSprite = HSAnimUtility.getAnimatedSprite("winjump1_", 5, ninjaTexturePack);
		winJumpTwoAnimatedSprite = HSAnimUtility.getAnimatedSprite("winjump2_", 3, ninjaTexturePack);
		burnAnimatedSprite = HSAnimUtility.getAnimatedSprite("burn_", 28, ninjaTexturePack);

		//start the idle animation sequence for Ninja including jump and loop Ninja parts
		addNinjaJumpAnimation();
		// Head and body are attached while still hidden by addNinjaJumpAnimation and loop
		// continuously; the sit animation's finish makes them visible.
		headSpriteAnimation();
		bodySpriteAnimation();
	}
	
	/**
	 * Creates pNinjaData.weaponCount hidden weapons and reports the count to the HUD. Because
	 * entries are keyed by tag, two weapons with the same tag would leave fewer entries than
	 * weaponCount, and the HUD would show the smaller number.
	 */
	private void initalizeWeapons(NinjaData pNinjaData){
		availableWeapons = new HashMap<Integer, Weapon>();
		usedWeapons = new HashMap<Integer, Weapon>();
		for(int i=0; i< pNinjaData.weaponCount; i++){
			Weapon lWeapon = new Weapon(4.0f);
			availableWeapons.put(lWeapon.getTag(), lWeapon);
			lWeapon.getSprite().setVisible(false);
		}
		GameScene.gameScene.askHudToUpdateNinjaWeaponCount(availableWeapons.size());
	}
	
	/**
	 * Launches one weapon: moves it from availableWeapons to usedWeapons, activates and shows it,
	 * places its body above the ninja position, aims it at the target, spins it, draws its trail,
	 * then updates the HUD. Which weapon goes first follows HashMap iteration order.
	 */
	private void throwWeapon(){
		//exit if no weapon is present
		if(availableWeapons.size() <= 0)
			return;
		
		Utility.playSound(GameActivity.gameActivity.tank_firing_sound);

		//we are going to throw only first weapon found in the hashmap
		for(Weapon weapon : availableWeapons.values()){

			// Removing from the map while iterating its values is tolerated only because the loop
			// breaks right after; advancing the iterator would throw
			// ConcurrentModificationException.
			availableWeapons.remove(weapon.getTag());
			usedWeapons.put(weapon.getTag(), weapon);

			weapon.getBody().setActive(true);
			weapon.getSprite().setVisible(true);

			Vector2 vect;
			// The launch point sits 30% (large devices) or 50% of the touch sprite height above
			// the ninja position.
			if(GameActivity.isLargeDeivice)
				vect = new Vector2(ninjaData.ninjaPos.x, ninjaData.ninjaPos.y - (ninjaTouchSprite.getHeight() * 0.3f));
			else
				vect = new Vector2(ninjaData.ninjaPos.x, ninjaData.ninjaPos.y - (ninjaTouchSprite.getHeight() * 0.5f));

			// convert pixels to physics world meters
			weapon.getBody().setTransform(vect.scl(0.03125f), 0.0f);
			weapon.setLinearVelocity(directionAndVelocity());
			// One full turn per second, repeated indefinitely.
			weapon.getSprite().registerEntityModifier(new LoopEntityModifier(new RotationModifier(1, 0, 360)));
			weapon.drawRibbon(0.005f, new PointF(ninjaTouchSprite.getX()+(ninjaTouchSprite.getWidth()/2) , ninjaTouchSprite.getY()+ (ninjaTouchSprite.getHeight()/2)));
			GameScene.gameScene.askHudToUpdateNinjaWeaponCount(availableWeapons.size());

			//throw only first weapon found
			break;
		}
	}
	
	/**
	 * Ninja Jump animation when scene is loaded
	 */
	void addNinjaJumpAnimation(){
		// Taps stay ignored through jump and sit; the sit animation's finish handler clears the
		// flag.
		isTouchDisabled = true;
		//hide ninja head and body
		headAnimatedSprite.setVisible(false);
		bodyAnimatedSprite.setVisible(false);
		
		//start ninja jump animation
		jumpAnimatedSprite.setPosition(-Constants.CAMERA_WIDTH *  .052f, ninjaTouchSprite.getY() + ((ninjaTouchSprite.getHeight() - jumpAnimatedSprite.getHeight())*0.6f));
		ninjaParentEntity.attachChild(jumpAnimatedSprite);
		jumpAnimatedSprite.animate(100, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				if(pOldFrameIndex == 0 && pNewFrameIndex == 1){
					jumpAnimatedSprite.registerEntityModifier(new MoveXModifier(0.07f, jumpAnimatedSprite.getX(), -10.0f));
				}
			}
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			}
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				//start ninja sit animation after a short delay
				IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						addNinjaSitAnimation();
						//detach jump sprite
						if(jumpAnimatedSprite.isAnimationRunning()){
							jumpAnimatedSprite.stopAnimation();
							jumpAnimatedSprite.detachSelf();
						}else{
							jumpAnimatedSprite.detachSelf();
						}
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}
				};

				IEntityModifier modifier = new DelayModifier(0.01f, modifierListener);
				jumpAnimatedSprite.registerEntityModifier(modifier);
				
			}
		});
	}
	
	/**
	 * Ninja Sit animation when scene is loaded after falling from jump
	 */
	void addNinjaSitAnimation(){
		//start ninja sit animation
		sitAnimatedSprite.setPosition(-Constants.CAMERA_WIDTH *  .02f, ninjaTouchSprite.getY() + ((ninjaTouchSprite.getHeight() - sitAnimatedSprite.getHeight())*0.3f));
		ninjaParentEntity.attachChild(sitAnimatedSprite);
		// The landing sound and sakura effect fire as the sit starts; when it ends the idle head
		// and body reappear and taps are enabled.
		sitAnimatedSprite.animate(120, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				Utility.playSound(GameActivity.gameActivity.ninja_landing);
				GameScene.gameScene.playSakuraFlowerAnim(ninjaTouchSprite);
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			}
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
			}
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				if(!sitAnimatedSprite.isAnimationRunning()){
					sitAnimatedSprite.detachSelf();
				}
				headAnimatedSprite.setVisible(true);
				bodyAnimatedSprite.setVisible(true);
				isTouchDisabled = false;
			}
		});
	}
	
	/**
	 * Head and body share the same x (2.5% of camera width) and are centered vertically on the
	 * touch sprite, so the two layers line up; each loops at 300 ms per frame.
	 */
	protected void headSpriteAnimation(){
		//load ninja head animation
		headAnimatedSprite.setPosition(Constants.CAMERA_WIDTH *  .025f, ninjaTouchSprite.getY() + ((ninjaTouchSprite.getHeight() - headAnimatedSprite.getHeight())*0.5f));
		ninjaParentEntity.attachChild(headAnimatedSprite);
		headAnimatedSprite.animate(300, true);
	}

	protected void bodySpriteAnimation(){
		//load ninja body animation
		bodyAnimatedSprite.setPosition(Constants.CAMERA_WIDTH *  .025f, ninjaTouchSprite.getY() + ((ninjaTouchSprite.getHeight() - bodyAnimatedSprite.getHeight())*0.5f));
		ninjaParentEntity.attachChild(bodyAnimatedSprite);
		bodyAnimatedSprite.animate(300, true);
	}
	
	/**
	 * Plays the throw animation and throws on its change from frame 0 to 1. The flag is reset to
	 * false first, so the check below depends only on whether a previous throw is still running:
	 * if so, this tap throws at once, the old animation is cut, and the flag becomes true so the
	 * restarted animation does not throw again. Whether a quick second tap yields two weapons or
	 * one depends on whether the first animation had already passed frame 1.
	 */
	public void throwAnim(){
		isThrowEnabled = false;
		if((throwAnimatedSprite.isAnimationRunning()) && (isThrowEnabled == false)){
			throwWeapon();
			throwAnimatedSprite.stopAnimation();
			throwAnimatedSprite.detachSelf();
			isThrowEnabled = true;
		}
		throwAnimatedSprite.setVisible(true);
		//hide ninja head and body
		headAnimatedSprite.setVisible(false);
		bodyAnimatedSprite.setVisible(false);
		
		//start ninja throw animation
		throwAnimatedSprite.setPosition(Constants.CAMERA_WIDTH *  .025f, ninjaTouchSprite.getY() + ((ninjaTouchSprite.getHeight() - throwAnimatedSprite.getHeight())*0.5f));
		ninjaParentEntity.attachChild(throwAnimatedSprite);
		// 256 ms per frame, played once; a new listener is created on each call.
		throwAnimatedSprite.animate(256, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				if(pOldFrameIndex == 0 && pNewFrameIndex == 1){
					if(isThrowEnabled == false){
						throwWeapon();
					}
				}
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Restores the idle pose and re-enables taps at the end of every throw animation
				// that finishes.
				headAnimatedSprite.setVisible(true);
				bodyAnimatedSprite.setVisible(true);
				throwAnimatedSprite.setVisible(false);
				if(!throwAnimatedSprite.isAnimationRunning()){
					throwAnimatedSprite.detachSelf();
				}
				isTouchDisabled = false;
			}
		});
	}
	
	/**
	 * Starts the win sequence: taps are disabled and nothing on this path enables them again, a
	 * running throw is cut, and the idle head and body are detached rather than hidden. When the
	 * first jump finishes it plays the cheer sound and sakura effect and chains to showWinJumpTwo.
	 */
	public void showWinJumpOne(){
		isTouchDisabled = true;
		if(throwAnimatedSprite.isAnimationRunning()){
			throwAnimatedSprite.stopAnimation();
			throwAnimatedSprite.detachSelf();
		}
		headAnimatedSprite.detachSelf();
		bodyAnimatedSprite.detachSelf();
		winJumpOneAnimatedSprite.setPosition(Constants.CAMERA_WIDTH *  .037f, ninjaTouchSprite.getY() + ((ninjaTouchSprite.getHeight() - winJumpOneAnimatedSprite.getHeight())*0.2f));
		ninjaParentEntity.attachChild(winJumpOneAnimatedSprite);
		winJumpOneAnimatedSprite.animate(100, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				Utility.playSound(GameActivity.gameActivity.yippee_sound);
				GameScene.gameScene.playSakuraFlowerAnim(ninjaTouchSprite);
				showWinJumpTwo();
			}
		});
	}
	
	/**
	 * Loops the second win frames while a BezierModifier carries the sprite from 1% of the camera
	 * width to its right edge, with both inner control points raised by one touch-sprite height
	 * and the end half a height above the start. E.g. with an 800 px camera and a 100 px touch
	 * height the x values are 8, 200, 632 and 800, the curve lifts by 100 px and ends 50 px up.
	 * When the sequence finishes, showLevelComplete runs.
	 */
	protected void showWinJumpTwo(){
		winJumpOneAnimatedSprite.detachSelf();
		winJumpTwoAnimatedSprite.setPosition(Constants.CAMERA_WIDTH *  .01f, ninjaTouchSprite.getY() + ((ninjaTouchSprite.getHeight() - winJumpTwoAnimatedSprite.getHeight())*0.5f));
		ninjaParentEntity.attachChild(winJumpTwoAnimatedSprite);
		winJumpTwoAnimatedSprite.animate(250, true);
		
		float x1 = Constants.CAMERA_WIDTH *  .01f;
		float y1 = (winJumpTwoAnimatedSprite.getY());
		float x2 = Constants.CAMERA_WIDTH *  .25f;
		float y2 = (winJumpTwoAnimatedSprite.getY()-ninjaTouchSprite.getHeight());
		float x3 = Constants.CAMERA_WIDTH *  .79f;
		float y3 = (winJumpTwoAnimatedSprite.getY()-ninjaTouchSprite.getHeight());
		float x4 = Constants.CAMERA_WIDTH *  1.0f;
		float y4 = (winJumpTwoAnimatedSprite.getY()-(ninjaTouchSprite.getHeight() *0.5f));
		
		IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				showLevelComplete();
			}
		};
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(modifierListener, new BezierModifier(2, x1, y1, x2, y2, x3, y3, x4, y4, EaseLinear.getInstance()));
		winJumpTwoAnimatedSprite.registerEntityModifier(sequenceEntityModifier);
	}
	
	/**
	 * Replaces the idle head and body with the burn animation at 150 ms per frame, resizing it
	 * twice mid-play, and requests level completion when it ends.
	 */
	public void showNinjaBurnAnim(){
		headAnimatedSprite.detachSelf();
		bodyAnimatedSprite.detachSelf();
		burnAnimatedSprite.setPosition(Constants.CAMERA_WIDTH *  .01f, ninjaTouchSprite.getY() + ((ninjaTouchSprite.getHeight() - burnAnimatedSprite.getHeight())*0.5f));
		ninjaParentEntity.attachChild(burnAnimatedSprite);
		burnAnimatedSprite.animate(150, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				// At the switch to frame 15 the sprite grows to 1.511 times its width and 1.777
				// times its height; at frame 24 its height grows a further 1.35 times, about 2.4
				// times the original. Each time y is recomputed from the new height so the
				// enlarged frame's bottom stays near the bottom of the touch sprite.
				if(pOldFrameIndex == 14 && pNewFrameIndex == 15){
					burnAnimatedSprite.setSize(burnAnimatedSprite.getWidth()*1.511f, burnAnimatedSprite.getHeight()*1.777f);
					burnAnimatedSprite.setPosition(-Constants.CAMERA_WIDTH *  .01f, ninjaTouchSprite.getY() + ((ninjaTouchSprite.getHeight() - (burnAnimatedSprite.getHeight()*1.125f))));
				}else if(pOldFrameIndex == 23 && pNewFrameIndex == 24){
					burnAnimatedSprite.setSize(burnAnimatedSprite.getWidth(), burnAnimatedSprite.getHeight()*1.35f);
					burnAnimatedSprite.setPosition(-Constants.CAMERA_WIDTH *  .01f, ninjaTouchSprite.getY() + ((ninjaTouchSprite.getHeight() - (burnAnimatedSprite.getHeight()*1.138f))));
				}
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Completion is requested before the burn sprite is detached; the request itself
				// is posted to the UI thread.
				showLevelComplete();
				if(!burnAnimatedSprite.isAnimationRunning()){
					burnAnimatedSprite.detachSelf();
				}
			}
		});	
	}
	
	/**
	 * Hands showLevelCompletion to the Android UI thread through runOnUiThread, since every caller
	 * here is an engine animation or modifier callback.
	 */
	public void showLevelComplete(){
		GameScene.gameScene.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameScene.gameScene.showLevelCompletion();
			}
		});
	}
	
	/**
	 * Tears the ninja down: the touch area goes first so no tap reaches the maps, then every
	 * weapon in both maps is removed and the maps are set to null. After this, tap handling,
	 * throwWeapon and burnIfOutOfWeapons would hit a null map, so nothing may call them. The
	 * animated sprites are not detached here.
	 */
	public void remove(){
		GameScene.gameScene.unregisterTouchArea(ninjaTouchSprite);
		ninjaTouchSprite.detachSelf();

		// Keys are copied first because removeWeapon deletes from the map being walked; iterating
		// keySet directly would throw ConcurrentModificationException.
		Set<Integer> availableKeys = new HashSet<>();
		availableKeys.addAll(availableWeapons.keySet());
		for(Integer key : availableKeys){
			Weapon weapon = availableWeapons.get(key);
			removeWeapon(weapon,availableWeapons);
		}
		availableKeys.clear();
		availableWeapons.clear();
		availableWeapons = null;
		
		Set<Integer> usedKeys = new HashSet<>();
		usedKeys.addAll(usedWeapons.keySet());
		for(Integer key : usedKeys){
			Weapon weapon = usedWeapons.get(key);
			removeWeapon(weapon, usedWeapons);
		}
		usedKeys.clear();
		usedWeapons.clear();
		usedWeapons = null;
	}
	
	public Sprite getNinjaTouchSprite(){
		return ninjaTouchSprite;
	}
	
	/**
	 * Stores the touch position in place as the aim point later read by directionAndVelocity.
	 */
	public void setTarget(TouchEvent sceneTouchEvent) {
		ninjaData.targetPos.set(sceneTouchEvent.getX(), sceneTouchEvent.getY());
	}
	
	public PointF getTarget() {
		return ninjaData.targetPos;
	}

	/**
	 * Returns a launch velocity of fixed speed (14 on large devices, Constants.kShurikenVelocity
	 * otherwise) pointing from the touch sprite's center to the target, so distance does not
	 * change speed. Example: center (100, 300) and target (200, 200) give atan2(-100, 100) = -45°,
	 * so on a large device the result is about (9.9, -9.9). A target exactly at the center gives
	 * atan2(0, 0) = 0, a throw straight along +x.
	 */
	public Vector2 directionAndVelocity() {
		PointF startPoint = new PointF(getNinjaTouchSprite().getX()+(getNinjaTouchSprite().getWidth()/2), getNinjaTouchSprite().getY()+ (getNinjaTouchSprite().getHeight()/2));
		PointF endPoint = new PointF(getTarget().x, getTarget().y);
		float direction = (float) Math.atan2(endPoint.y - startPoint.y, endPoint.x - startPoint.x);
		float velocityX;
		float velocityY;
		if(GameActivity.isLargeDeivice){
			velocityX = (float) Math.cos(direction) * 14.0f;
			velocityY = (float) Math.sin(direction) * 14.0f;
		}else{
			velocityX = (float) Math.cos(direction) * Constants.kShurikenVelocity;
			velocityY = (float) Math.sin(direction) * Constants.kShurikenVelocity;

		}

		return new Vector2(velocityX, velocityY);
	}
	
	/**
	 * Takes the weapon out of the given map by tag and then calls its own remove; works for either
	 * map.
	 */
	public void removeWeapon(Weapon weapon, HashMap<Integer, Weapon> anyWeaponMap){
		anyWeaponMap.remove(weapon.getTag());
		weapon.remove();
	}
	
	/**
	 * Fires only when nothing is left to throw and usedWeapons is empty, i.e. after every thrown
	 * weapon has gone through removeWeapon, and only if the target was not achieved.
	 */
	public void burnIfOutOfWeapons(){
		//if no weapons are left at all and the target is not achieved, show the thunder animation
		if(availableWeapons.size() == 0 && usedWeapons.size() == 0){
			if(!GameScene.gameScene.targetAchieved){
				thunderAnimShow();
			}
		}
	}
	
	/**
	 * Shows a lightning strike before the burn: a running throw is cut and the idle pose restored,
	 * two texture atlases are created and loaded for this one effect, a full-screen sprite and the
	 * thunder sprite are attached to the scene, and after a 0.5 s delay the burn starts and both
	 * sprites and atlases are released.
	 */
	private void thunderAnimShow(){
		if(throwAnimatedSprite.isAnimationRunning()){
			throwAnimatedSprite.stopAnimation();
			throwAnimatedSprite.detachSelf();
			headAnimatedSprite.setVisible(true);
			bodyAnimatedSprite.setVisible(true);
		}
		TiledSprite thunderSprite;
		BitmapTextureAtlas thunderTexAtlas;
		TiledTextureRegion thunderTexRegion;
		final int texWidth = Constants.CAMERA_WIDTH;
		final int texHeight = Constants.CAMERA_HEIGHT;
		Sprite splashEffectSprite;
		ITextureRegion splashEffectTexReg;
		BitmapTextureAtlas splashEffectTexAtlas;
		final String tiledThunderImageName = GameActivity.isLargeDeivice?"thunder~iPad.png":"thunder.png";
		final ArrayList<BitmapTextureAtlas> textureAtlasList = new ArrayList<>();
		// The thunder atlas is half the camera width by twice its height and holds a 2-column by
		// 3-row tile sheet; the effect atlas matches the camera size.
		thunderTexAtlas = new BitmapTextureAtlas(GameActivity.gameActivity.getTextureManager(), texWidth/2, texHeight*2, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		splashEffectTexAtlas = new BitmapTextureAtlas(GameActivity.gameActivity.getTextureManager(), texWidth, texHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Utility.loadBitmapTextureAtlases(thunderTexAtlas, splashEffectTexAtlas);
		Utility.addAtlasesToList(textureAtlasList, thunderTexAtlas, splashEffectTexAtlas);
		thunderTexRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(thunderTexAtlas, GameActivity.gameActivity.getBaseContext(), tiledThunderImageName, 0, 0, 2, 3);
		splashEffectTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashEffectTexAtlas, GameActivity.gameActivity.getBaseContext(), "transparentimage.png", 0,0);
		splashEffectSprite = new Sprite(0, 0, splashEffectTexReg, GameActivity.gameActivity.getVertexBufferObjectManager());
		thunderSprite = new TiledSprite(0, 0, thunderTexRegion, GameActivity.gameActivity.getVertexBufferObjectManager());
		splashEffectSprite.setSize(texWidth, texHeight);
		// The full-screen sprite is attached before the thunder sprite, so the thunder draws over
		// it.
		GameScene.gameScene.attachChild(splashEffectSprite);
		GameScene.gameScene.attachChild(thunderSprite);

    	// Start fires as the delay begins, playing the lightning sound and removing the aim lines;
    	// finish, 0.5 s later, starts the burn and frees everything created above, with the atlas
    	// list letting ResourceMgr unload both atlases together.
    	IEntityModifier.IEntityModifierListener burnListener = new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				Utility.playSound(GameActivity.gameActivity.lighting_sound);
				GameScene.gameScene.removeAimLines();
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				showNinjaBurnAnim();
				thunderSprite.detachSelf();
				splashEffectSprite.detachSelf();
				ResourceMgr.removeBitmapTextureAtlasList(textureAtlasList);
			}
		};
		thunderSprite.registerEntityModifier(new DelayModifier(0.5f, burnListener));
	}
}
