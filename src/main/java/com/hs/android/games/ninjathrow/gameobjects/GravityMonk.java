/*
 * Builds one gravity monk game object: a transparent parent sprite that holds a base image, two
 * looping scale effects and an animated monk, all tied to a static circular Box2D sensor body.
 * When the data marks it placeable, an invisible selection sprite takes touch events so the monk
 * can be dragged, and the effects layer starts hidden. applyForceOnWeapons is then called with the
 * weapons in play; it pulls each one toward the monk's centre, or pushes it away when the data is
 * negative. It plays the monk animation once when a weapon comes within range.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.velteno.ninjathrow.android.rowgplay.CollisionTypes;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.GravityMonkData;
import com.hs.android.games.ninjathrow.data.PlaceableComponentData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.spritesheets.GameSceneAnim;
import com.hs.android.games.utils.HSAnimUtility;
import com.hs.android.games.utils.Utility;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;

public class GravityMonk extends Placeable{
	
	/**
	 * Source of position, placement flags and push/pull choice; read in the constructor and again
	 * on every force pass.
	 */
	GravityMonkData gravityMonkData;
	
	public GravityMonk(GravityMonkData pGravityMonkData, IEntity gameLayer) {
		objectType = Constants.ObjectType.GRAVITY_MONK;
		gravityMonkData = pGravityMonkData;
		
		animationEntity = new Entity();
		parentEntity = new Entity();
		
		gameLayer.attachChild(parentEntity);
		
		// The image prefix and base image depend on the cloud and placeable flags; a non-cloud
		// monk uses the plain prefix whatever its placeable flag is.
		if(gravityMonkData.monkCloud)
		{
			if(gravityMonkData.placeable)
			{
				monkImageName = "gravity_monk_placeable_";
				monkBaseImageName = "placeable-monk-cloud.png";
			}
			else
			{
				monkImageName = "gravity_monk_";
				monkBaseImageName = "fixed-monk-cloud.png";
			}
		}
		else
		{
			monkImageName = "gravity_monk_";
			monkBaseImageName = "monk-base.png";
		}
		
		// The suffix is appended after the prefix, e.g. a placeable cloud puller gets
		// "gravity_monk_placeable_pull_".
		if(gravityMonkData.negative)
			monkImageName = monkImageName + "push_anim_";
		else
			monkImageName = monkImageName + "pull_";
		
		
		textureRegion = Utility.getTexRegFromTexPack(GameSceneAnim.TRANSPARENTARROW_ID, GameActivity.gameActivity.gameTexturePack);
		parentSprite = new Sprite(gravityMonkData.x, gravityMonkData.y, textureRegion, GameActivity.gameActivity.getVertexBufferObjectManager());
		// The sprite is constructed at the data point and then shifted by half its size so that
		// its centre sits on that point, which is also where the body is created.
		parentSprite.setPosition(gravityMonkData.x - (parentSprite.getWidth()/2), gravityMonkData.y - (parentSprite.getHeight()/2));
		
		animatedSprite = HSAnimUtility.getAnimatedSprite(monkImageName, 2, GameActivity.gameActivity.gameTexturePack);
		// Each (parent size - child size)/2 pair below centres a child in the parent's local
		// coordinates.
		posX = (parentSprite.getWidth() - animatedSprite.getWidth())/2;
		posY = (parentSprite.getHeight() - animatedSprite.getHeight())/2;
		animatedSprite.setPosition(posX, posY);
		
		
		textureRegion_2 = Utility.getTexRegFromTexPack(monkBaseImageName, GameActivity.gameActivity.gameTexturePack);
		posX = (parentSprite.getWidth() - textureRegion_2.getWidth())/2;
		// The base goes below the parent's bottom edge, lowered by a further 22% of the base
		// image's own height.
		posY = (parentSprite.getHeight() + textureRegion_2.getHeight()*0.22f);
		monkBaseSprite = new Sprite(posX, posY, textureRegion_2, GameActivity.gameActivity.getVertexBufferObjectManager());
		
		float fromScale, toScale, timeDuration, timeDelay;
		
		// Push monks scale their effect outward (0.4 to 1.8) and pull monks inward (1.8 to 0.4),
		// so the ring's motion matches the direction of the force.
		if(gravityMonkData.negative)
		{
			textureRegion = Utility.getTexRegFromTexPack(GameSceneAnim.MONKEFFECTPUSHONE_ID, GameActivity.gameActivity.gameTexturePack);
			textureRegion_2 = Utility.getTexRegFromTexPack(GameSceneAnim.MONKEFFECTPUSHTWO_ID, GameActivity.gameActivity.gameTexturePack);
			fromScale = 0.4f;
			toScale = 1.8f;
			timeDuration = 2.0f;
			timeDelay = 0.06f;
		}
		else
		{
			textureRegion = Utility.getTexRegFromTexPack(GameSceneAnim.MONKEFFECTPULLONE_ID, GameActivity.gameActivity.gameTexturePack);
			textureRegion_2 = Utility.getTexRegFromTexPack(GameSceneAnim.MONKEFFECTPULLTWO_ID, GameActivity.gameActivity.gameTexturePack);
			fromScale = 1.8f;
			toScale = 0.4f;
			timeDuration = 2.0f;
			timeDelay = 0.06f;
		}
		
		posX = (parentSprite.getWidth() - textureRegion_2.getWidth())/2;
		posY = (parentSprite.getHeight() - textureRegion_2.getHeight())/2;
		final Sprite monkEffectOneSprite = new Sprite(posX, posY, textureRegion_2, GameActivity.gameActivity.getVertexBufferObjectManager());
		monkEffect(fromScale, toScale, timeDuration, timeDelay, monkEffectOneSprite);
		
		posX = (parentSprite.getWidth() - textureRegion.getWidth())/2;
		posY = (parentSprite.getHeight() - textureRegion.getHeight())/2;
		final Sprite monkEffectTwoSprite = new Sprite(posX, posY, textureRegion, GameActivity.gameActivity.getVertexBufferObjectManager());
		// A zero delay makes monkEffect ping-pong, so this sprite pulses between 2.0 and 1.95 each
		// second.
		monkEffect(2.0f, 1.95f, 1.0f, 0.00f, monkEffectTwoSprite);
		
		
		if(gravityMonkData.placeable)
		{
			// Hiding animationEntity hides both looping effect sprites, which are attached to it
			// further down.
			animationEntity.setVisible(false);
			placeableComponentData = new PlaceableComponentData();
			if(gravityMonkData.negative)
				placeableComponentData.type = Constants.PlaceableComponentType.kPlaceableComponenttype_GravityMonk_Push;
			else
				placeableComponentData.type = Constants.PlaceableComponentType.kPlaceableComponenttype_GravityMonk_Pull;
			
			placeableComponentData.shouldPlaySound = gravityMonkData.shouldPlaySound;
			
			selected = true;

			
			textureRegion_2 = Utility.getTexRegFromTexPack(GameSceneAnim.PLACEABLE_MONK_EFFECT_ID, GameActivity.gameActivity.gameTexturePack);
			posX = (parentSprite.getWidth() - textureRegion_2.getWidth())/2;
			posY = (parentSprite.getHeight() - textureRegion_2.getHeight())/2;
			monkPlaceableEffectSprite = new Sprite(posX, posY, textureRegion_2, GameActivity.gameActivity.getVertexBufferObjectManager());
			
			
			textureRegion = Utility.getTexRegFromTexPack(GameSceneAnim.MONKEFFECTS_SELECTIONONTOUCH_1_ID, GameActivity.gameActivity.gameTexturePack);
			posX = (parentSprite.getWidth() - textureRegion.getWidth())/2;
			posY = (parentSprite.getHeight() - textureRegion.getHeight())/2;
			onSelectionSprite = new Sprite(posX, posY, textureRegion, GameActivity.gameActivity.getVertexBufferObjectManager())
			{
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Returning true for every action consumes the touch, so the drag is not also
					// handled by areas beneath it.
					switch (pSceneTouchEvent.getAction()) 
					{
						case TouchEvent.ACTION_DOWN:
							touchActionDown();
							// Records where the drag began; the start point is stored only on
							// touch down.
							startLocation = new PointF(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
							break;
						case TouchEvent.ACTION_MOVE:
							// Moves follow the finger only while selected, but touch up always
							// applies the final position.
							if(selected)
								updatePosition(pSceneTouchEvent);
							break;
						case TouchEvent.ACTION_UP:
							touchActionUp();
							updatePosition(pSceneTouchEvent);
							break;
						default: 
							break;
					}
					
					return true;
				}
			};
			
			onSelectionSprite.setVisible(false);
			
			parentSprite.attachChild(monkPlaceableEffectSprite);
			parentSprite.attachChild(onSelectionSprite);
			
			// The sprite must be registered with the scene, or onAreaTouched is never called.
			GameScene.gameScene.registerTouchArea(onSelectionSprite);
		}
		
		
		// Sensor fixture with the foo-destination collision bits: it reports contacts but does not
		// push weapons physically, leaving the movement to applyForceOnWeapons.
		final FixtureDef fixtureDefBase = PhysicsFactory.createFixtureDef(1.0f, 1.0f, 1.0f, true, CollisionTypes.CATEGORYBIT_FOODESTINATION, CollisionTypes.MASKBIT_FOODESTINATION, (short) 0);
		final PhysicsWorld mPhysicsWorld = GameScene.gameScene.getPhysicsWorld();
		posX = gravityMonkData.x;
		posY = gravityMonkData.y;
		// The collision radius is a third of the animated monk's width, smaller than the drawn
		// sprites.
		float radius = animatedSprite.getWidth()/3;
		body = PhysicsFactory.createCircleBody(mPhysicsWorld, posX, posY, radius, 360, BodyDef.BodyType.StaticBody, fixtureDefBase);
		// The connector copies the body's position and rotation onto parentSprite on each physics
		// step, so all children follow the body.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(parentSprite, body, true, true));
		
		// Children are drawn in attach order, so the base and effects appear beneath the animated
		// monk attached last.
		parentSprite.attachChild(monkBaseSprite);
		parentSprite.attachChild(animationEntity);
		
		animationEntity.attachChild(monkEffectOneSprite);
		animationEntity.attachChild(monkEffectTwoSprite);
		parentSprite.attachChild(animatedSprite);
		
		parentEntity.attachChild(parentSprite);
		
		addUserData();
		
	}
	
	/**
	 * With a nonzero delay the loop scales from fromScale to toScale, holds briefly, then restarts
	 * at fromScale; with zero delay it scales back instead, giving a smooth pulse.
	 */
	private void monkEffect(float fromScale, float toScale, float timeDuration, float timeDelay, final Sprite sprite)
	{
		ScaleModifier scaleModifier = new ScaleModifier(timeDuration, fromScale, toScale);
		SequenceEntityModifier monkEffectMod;
		if(timeDelay != 0)
		{
			DelayModifier delayModifier = new DelayModifier(timeDelay);
			monkEffectMod = new SequenceEntityModifier(scaleModifier, delayModifier);
		}
		else
		{
			ScaleModifier scaleBackModifier = new ScaleModifier(timeDuration, toScale, fromScale);
			monkEffectMod = new SequenceEntityModifier(scaleModifier, scaleBackModifier);
		}

		LoopEntityModifier loopModifierMonk = new LoopEntityModifier(monkEffectMod);
		sprite.registerEntityModifier(loopModifierMonk);
	}
	

	
	/**
	 * Both centres are recomputed per weapon from sprite positions, so the monk's current position
	 * is used even after it has been dragged.
	 */
	public void applyForceOnWeapons(HashMap<Integer, Weapon> usedWeapons)
	{
		float xWeapon, yWeapon;
		float xGravityMonk, yGravityMonk;
		for(Weapon weapon: usedWeapons.values()) {
			xWeapon = weapon.getSprite().getX() + (weapon.getSprite().getWidth())/2;
			yWeapon = weapon.getSprite().getY() + (weapon.getSprite().getHeight())/2;
			xGravityMonk = parentSprite.getX() + (parentSprite.getWidth())/2;
			yGravityMonk = parentSprite.getY() + (parentSprite.getHeight())/2;
			
			float distanceBetweenWeaponAndMonk = MathUtils.distance(xWeapon	, yWeapon, xGravityMonk, yGravityMonk);
			
			float m1xm2;
			// Large devices use a much larger strength constant, in step with their larger
			// coordinate distances.
			if(GameActivity.isLargeDeivice)
				m1xm2 = 580.0f*580.0f;
			else
				m1xm2 = 115*115.0f;
			
			// inverse-square attraction towards the monk
			float r1xr2 = (float) Math.pow(distanceBetweenWeaponAndMonk, 2.0);
			// The magnitude is m1xm2/d² and the sign is negative, so the x and y parts below point
			// from the weapon toward the monk. Example on a small device: m1xm2 = 13225 and d =
			// 115 give force = -1; a weapon 115 to the right gets forceX = -1 * 115/115 = -1,
			// toward the monk.
			float force = -m1xm2/r1xr2;
			
			// Dividing by the distance turns the offset into a unit direction, so only the
			// magnitude line sets the strength.
			float forceX = force * (xWeapon - xGravityMonk) / distanceBetweenWeaponAndMonk;
			float forceY = force * (yWeapon - yGravityMonk) / distanceBetweenWeaponAndMonk;
			
			
			// Force acts only inside this radius, which scales with the camera width.
			float lengthToCover = Constants.CAMERA_WIDTH * 0.187f;
			if(distanceBetweenWeaponAndMonk < lengthToCover)
			{
				// Negating both parts turns the pull into a push of the same strength.
				if(gravityMonkData.negative)
				{
					forceX = -forceX;
					forceY = -forceY;
				}
				// Applying at the world centre adds no torque, and true wakes a sleeping body.
				weapon.getBody().applyForce(new Vector2(forceX, forceY), weapon.getBody().getWorldCenter(), true);
				// playAnimation is cleared here and set again only when some weapon is found out
				// of range, so the animation does not restart while weapons stay inside the
				// radius.
				if(playAnimation)
				{
					playAnimation = false;
					// 300 ms per frame and a loop count of 0 play the frames once.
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
							// Going back to frame 0 leaves the monk in its idle pose until the
							// next trigger.
							animatedSprite.stopAnimation(0);
						}
					});
				}
			}
			else
			{
				playAnimation = true;
			}
		}
	}
}
