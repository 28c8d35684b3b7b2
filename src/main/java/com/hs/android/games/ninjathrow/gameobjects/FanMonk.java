/*
 * Builds a fan-wielding monk in the level. A transparent anchor sprite, driven by a kinematic
 * circle body, carries the monk animation, a base sprite and a looping fan effect. When the data
 * marks the monk placeable, it also carries a touch-driven selection sprite. A touch on that
 * sprite drags the monk or turns its fan, depending on how far from the anchor's center it lands.
 * applyForceOnWeapons pushes or pulls each used weapon inside the fan effect along the fan's
 * current direction and replays the monk animation once per entry.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.velteno.ninjathrow.android.rowgplay.CollisionTypes;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.FanMonkData;
import com.hs.android.games.ninjathrow.data.PlaceableComponentData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.spritesheets.GameSceneAnim;
import com.hs.android.games.utils.HSAnimUtility;
import com.hs.android.games.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;

public class FanMonk extends Placeable {
	public FanMonkData fanMonkData;
	AnimatedSprite fanAnimatedSprite;
	/**
	 * Previous touch point of a rotate drag; each move event rotates by the change from here and
	 * then overwrites it, so turns accumulate step by step.
	 */
	float startX = 0, startY = 0; 
	/**
	 * Chosen on each touch down by checkTouchPosition: true makes move events turn the fan, false
	 * makes them drag the monk.
	 */
	boolean rotate;
	
	public FanMonk(FanMonkData pFanMonkData, IEntity gameLevel) {
		super();
		objectType = Constants.ObjectType.FAN_MONK;
		fanMonkData = pFanMonkData;
		
		parentEntity = new Entity();
		
		/*
		 * adding a layer to add the child for physics 
		 * */
		animationEntity = new Entity();
		gameLevel.attachChild(parentEntity);

		// The animation prefix is built from two flags, e.g. negative with a placeable cloud gives
		// "monk-fanpush-placeable_" and the base "placeable-monk-cloud.png", while any monk
		// without a cloud gets a "fixed_" name and "monk-base.png".
		if(fanMonkData.negative) {
			monkImageName = "monk-fanpush-";
		} else {
			monkImageName = "monk-fanpull-";
		}
		if(fanMonkData.monkCloud) {
			if(fanMonkData.placeable) {
				monkImageName += "placeable_";
				monkBaseImageName = "placeable-monk-cloud.png";
			} else {
				monkImageName += "fixed_";
				monkBaseImageName = "fixed-monk-cloud.png";
			}
		} else {
			monkImageName += "fixed_";
			monkBaseImageName = "monk-base.png";
		}
		textureRegion = Utility.getTexRegFromTexPack(GameSceneAnim.TRANSPARENTARROW_ID, GameActivity.gameActivity.gameTexturePack);
		parentSprite = new Sprite(fanMonkData.x, fanMonkData.y, textureRegion, GameActivity.gameActivity.getVertexBufferObjectManager());
		
		animatedSprite = HSAnimUtility.getAnimatedSprite(monkImageName, 2,GameActivity.gameActivity.gameTexturePack);
		// Centers the monk inside the anchor; a monk wider than the anchor gets a negative offset,
		// e.g. anchor 60 and monk 100 give posX -20.
		posX = (parentSprite.getWidth() - animatedSprite.getWidth()) / 2;
		posY = (parentSprite.getHeight() - animatedSprite.getHeight()) / 2;
		animatedSprite.setPosition(posX, posY);

		textureRegion_2 = Utility.getTexRegFromTexPack(monkBaseImageName, GameActivity.gameActivity.gameTexturePack);
		posX = (parentSprite.getWidth() - textureRegion_2.getWidth()) / 2;
		// The base sits 5 pixels below the anchor's bottom edge rather than centered on it.
		posY = parentSprite.getHeight() + 5;
		monkBaseSprite = new Sprite(posX, posY, textureRegion_2, GameActivity.gameActivity.getVertexBufferObjectManager());
		
		//placeable sprite
		if(fanMonkData.placeable) {
			placeableComponentData = new PlaceableComponentData();
			if (fanMonkData.negative) {
				placeableComponentData.type = Constants.PlaceableComponentType.kPlaceableComponenttype_FanMonk_Push;	
			} else {
				placeableComponentData.type = Constants.PlaceableComponentType.kPlaceableComponenttype_FanMonk_Pull;
			}
			placeableComponentData.shouldPlaySound = fanMonkData.shouldPlaySound;
			placeableComponentData.angles = new ArrayList<>();
			
			textureRegion_2 = Utility.getTexRegFromTexPack(GameSceneAnim.PLACEABLE_MONK_EFFECT_ID, GameActivity.gameActivity.gameTexturePack);
			posX = (parentSprite.getWidth() - textureRegion_2.getWidth()) / 2;
			posY = (parentSprite.getHeight() - textureRegion_2.getHeight()) / 2;
			monkPlaceableEffectSprite = new Sprite(posX, posY, textureRegion_2, GameActivity.gameActivity.getVertexBufferObjectManager());
			
			textureRegion = Utility.getTexRegFromTexPack(GameSceneAnim.MONKEFFECTS_SELECTIONONTOUCH_ID, GameActivity.gameActivity.gameTexturePack);
			posX = (parentSprite.getWidth() - textureRegion.getWidth()) / 2;
			posY = (parentSprite.getHeight()- textureRegion.getHeight()) / 2;
			
			onSelectionSprite = new Sprite(posX, posY, textureRegion, GameActivity.gameActivity.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						// Runs before anything else on touch down so the rotate flag is fixed for
						// all move events of this gesture.
						checkTouchPosition(pAreaTouchEvent);	
						startX = pAreaTouchEvent.getX();
						startY = pAreaTouchEvent.getY();
						touchActionDown();
						startLocation = new PointF(pAreaTouchEvent.getX(), pAreaTouchEvent.getY());
						break;				
					case TouchEvent.ACTION_MOVE:
						// Move events are ignored until selected is true.
						if(selected) {
							animationEntity.setVisible(true);
							if(rotate) {
								rotateFanMonk(pAreaTouchEvent);
							}else {
								updatePosition(pAreaTouchEvent);
							}
						}
						break;
					case TouchEvent.ACTION_UP:
						// Clearing both flags on release makes stray move events do nothing until
						// the next touch down.
						rotate = false;
						selected = false;
						animationEntity.setVisible(true);
						onSelectionSprite.setVisible(true);
						break;
					}
					return true;
				}
			};
			onSelectionSprite.setVisible(false);
			parentSprite.attachChild(monkPlaceableEffectSprite);
			parentSprite.attachChild(onSelectionSprite);
			// Without this registration the scene would never deliver touches to the handler
			// above.
			GameScene.gameScene.registerTouchArea(onSelectionSprite);
		}
		// fan top aligned
		fanAnimatedSprite = HSAnimUtility.getAnimatedSprite("fanpush-effect_", 3,GameActivity.gameActivity.gameTexturePack);
		fanAnimatedSprite.animate(70 , true);
		// Only pull monks get the fan flipped vertically; push monks keep the image as drawn.
		if(!(fanMonkData.negative)){
			fanAnimatedSprite.setFlippedVertical(true);
		}
		float centerX = fanAnimatedSprite.getWidth()/2;
		float centerY = fanAnimatedSprite.getHeight();
		// The pivot is the fan's bottom middle, and since the fan sits exactly its own height
		// above the anchor, it swings around the anchor's top edge.
		fanAnimatedSprite.setRotationCenter(centerX, centerY);
		posX = (parentSprite.getWidth() - fanAnimatedSprite.getWidth()) / 2;
		posY =  -fanAnimatedSprite.getHeight();
		fanAnimatedSprite.setPosition(posX, posY);
		animationEntity.attachChild(fanAnimatedSprite);
		
		//ADDING PHYSICS
		final FixtureDef fixtureDefBase = PhysicsFactory.createFixtureDef(1.0f, 1.0f, 1.0f, true , CollisionTypes.CATEGORYBIT_FOODESTINATION, CollisionTypes.MASKBIT_FOODESTINATION, (short) 0);
			
		PhysicsWorld mPhysicsWorld = GameScene.gameScene.getPhysicsWorld();
		// Kinematic, so forces never move the monk. The radius comes from the monk image, e.g. a
		// 90-pixel-wide monk gives 90/3 - 3.33 = 26.67 pixels.
		body = PhysicsFactory.createCircleBody(mPhysicsWorld, fanMonkData.x, fanMonkData.y, animatedSprite.getWidth() / 3 -3.33f, 360, BodyDef.BodyType.KinematicBody, fixtureDefBase);
		// The connector copies the body's position and rotation onto the anchor each step, and
		// every other sprite follows as its child.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(parentSprite, body, true, true));
		
		// Attach order sets drawing order: fan effect first, then base, with the monk last so it
		// draws on top.
		parentSprite.attachChild(animationEntity);
		parentSprite.attachChild(monkBaseSprite);
		parentEntity.attachChild(parentSprite);
		parentSprite.attachChild(animatedSprite);
		addUserData();
	}
	
	
	/**
	 * Turns by the change in touch angle between the last and current points, added to the
	 * selection sprite's rotation, so the fan and selection sprite stay at the same angle.
	 */
	private void rotateFanMonk(TouchEvent pAreaTouchEvent) {
		float EndX = pAreaTouchEvent.getX();
		float EndY = pAreaTouchEvent.getY();
		float angleOld = calAngleOfRotation(startX, startY);
		float angleNew = calAngleOfRotation(EndX, EndY);
		angleNew = angleNew - angleOld ;
		angleNew = angleNew + onSelectionSprite.getRotation() ;
		fanAnimatedSprite.setRotation(angleNew );
		onSelectionSprite.setRotation(angleNew);
		startX = EndX;
		startY = EndY;
	}
	
	/**
	 * The anchor center comes from its position plus half its size; a touch closer than 30 units
	 * to it means drag, anything else means rotate.
	 */
	public void checkTouchPosition(TouchEvent pAreaTouchEvent) {
		posX = parentSprite.getX() + (parentSprite.getWidth() / 2);
		posY = parentSprite.getY() + (parentSprite.getHeight()/ 2);
		float distance = (MathUtils.distance(posX, posY, pAreaTouchEvent.getX(), pAreaTouchEvent.getY()));
		if(distance < 30) {
			rotate = false;
		} else {
			rotate = true;
		}
	}
	
	/**
	 * For each weapon inside the fan sprite, applies a force whose direction follows the fan
	 * rotation and whose size shrinks with distance from the fan.
	 */
	public void applyForceOnWeapons(HashMap<Integer, Weapon> usedWeapons){
		float xWeapon;
		float yWeapon;
		float xFanMonk;
		float yFanMonk;
		float angleOfFanEffect = 0f;
		float forceX;
		float forceY;
		float force;
		
		for(Weapon weapon : usedWeapons.values()){
			// Box2D positions are in meters; multiplying by 32 converts them to the pixel units
			// the sprites use.
			xWeapon = weapon.getBody().getPosition().x * 32;
			yWeapon = weapon.getBody().getPosition().y * 32;
			yFanMonk = fanAnimatedSprite.getY() + parentSprite.getY() + (parentSprite.getHeight() * 0.5f) + fanAnimatedSprite
					.getHeight() / 2; 
			xFanMonk = fanAnimatedSprite.getX() + parentSprite.getX() + (parentSprite.getWidth() * 0.5f) + fanAnimatedSprite.getWidth() / 2; 
			// Fixed monks never rotate, so their fan angle stays 0 and blows straight along the
			// vertical.
			if(fanMonkData.placeable){
				angleOfFanEffect = onSelectionSprite.getRotation();
			}
			if(GameActivity.isLargeDeivice){
				force = 240;
			}else{
				force = 70;
			}
			// Angle 0 gives cos(90°)=0 and sin(90°)=1, so the whole force goes to forceY. Angle 90
			// puts it all into forceX.
			forceX = (float) (force * Math.cos(MathUtils.degToRad(90 - angleOfFanEffect)));
			forceY = (float) (force * Math.sin(MathUtils.degToRad(90 - angleOfFanEffect)));
			if(fanAnimatedSprite.contains(xWeapon, yWeapon)){
				// Each component is divided by the square root of an offset from the fan point;
				// e.g. an offset of 16 pixels cuts that component to a quarter.
				forceY = (float) (forceY / Math.sqrt(Math.abs(yFanMonk - yWeapon + fanAnimatedSprite.getHeight() / 2)));
				forceX = (float) (forceX / Math.sqrt(Math.abs(xFanMonk - xWeapon + fanAnimatedSprite.getWidth() / 2)));
				if(fanMonkData.negative){
					forceY = -forceY;
				}
				// X is negated here while Y was negated above only for push monks, which turns a
				// pull into a push.
				weapon.getBody().applyForce(new Vector2 (-forceX, forceY), weapon.getBody().getWorldCenter(), true);
				
				// The flag lets the monk animation start only once while weapons stay in the fan;
				// it plays each frame 300 ms, with no repeat loops.
				if(playAnimation) {
					playAnimation = false;
					animatedSprite.animate(300, 0, new AnimatedSprite.IAnimationListener() {
						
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
							// Resets to the first frame when the single pass ends.
							animatedSprite.stopAnimation(0);
						}
					});	
				}
				
			} else {
				// Any weapon outside the fan re-arms the animation for the next weapon that
				// enters.
				playAnimation = true;
			}
		}
	}
}
