/*
 * Builds an arrow-shaped kinematic sensor in the physics world and keeps its body in step with the
 * sprite while scripted motion runs. The constructor creates a parent sprite centred on the data
 * point, a box body at the same angle, looping arrow and wind animations as children, and, for
 * placeable arrows, a touch overlay that drives the inherited drag handlers. A PhysicsConnector
 * copies the body's pose onto the sprite, while the move, blink and twist modifiers act on the
 * sprite. update() copies their result back into the body, which is how the body follows them.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.velteno.ninjathrow.android.rowgplay.CollisionTypes;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.ArrowData;
import com.hs.android.games.ninjathrow.data.PlaceableComponentData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.spritesheets.GameSceneAnim;
import com.hs.android.games.utils.HSAnimUtility;
import com.hs.android.games.utils.Utility;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;

public class Arrow extends Placeable{

	/**
	 * Set when the angle's magnitude lies strictly between 90 and 270 degrees; both animations are
	 * then mirrored vertically.
	 */
	boolean flipChildren = false;

	AnimatedSprite windAnimatedSprite;
	
	IEntityModifier moveModifier;
	
	IEntityModifier blinkModifier;
	
	IEntityModifier twistModifier;
	
	public ArrowData arrowData;
	
	String arrowImageName;
	
	int frameCount;
	
	IEntity gameLayer;
	
	public Arrow(ArrowData pData){
		arrowData = pData;

		gameLayer = GameScene.gameScene.getGameLayer();
		parentEntity = new Entity();
		animationEntity = new Entity();
		gameLayer.attachChild( parentEntity );
		// The sprite, the body and the flip test all use this negated data angle.
		float arrowAngle = -arrowData.angle;
		// Density 1, no bounce, friction 0.5 and a sensor, so the arrow reports contacts without
		// pushing other bodies.
		FixtureDef fixtureDefBase = PhysicsFactory .createFixtureDef(1, 0, 0.5f,
				true, CollisionTypes.CATEGORYBIT_CRATE, CollisionTypes.MASKBITS_CRATE, (short) 0x0000);
		PhysicsWorld mPhysicsWorld = GameScene.gameScene.getPhysicsWorld();
		textureRegion = Utility.getTexRegFromTexPack(GameSceneAnim.TRANSPARENTARROW_ID, GameActivity.gameActivity.gameTexturePack);
		parentSprite = new CustomSprite(0, 0, textureRegion, this);
		// Subtracting half the sprite size puts the sprite's centre, not its top-left corner, on
		// the data point.
		parentSprite.setPosition(arrowData.x-( parentSprite.getWidth() * 0.5f),arrowData.y- ( parentSprite.getHeight() * 0.5f));
		parentSprite.setRotation(arrowAngle);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				parentSprite, BodyDef.BodyType.KinematicBody, fixtureDefBase);

		// Keeps the body's centre and sets the same angle explicitly, converted from degrees to
		// radians.
		body.setTransform(body.getWorldCenter(),MathUtils.degToRad(arrowAngle));

		// Example: a data angle of -180 gives arrowAngle 180, which flips; exactly 90 or 270 does
		// not.
		if(Math.abs(arrowAngle) > 90 && Math.abs(arrowAngle) <270){
			flipChildren = true;
		}

		parentEntity.attachChild( parentSprite);
		if(arrowData.placeable){
			placeableComponentData = new PlaceableComponentData();
			placeableComponentData.type = Constants.PlaceableComponentType.kPlaceableComponentType_Arrow;
			placeableComponentData.angles = new ArrayList<Float>();
			placeableComponentData.angles.add(arrowData.angle);
			selected = true;
			textureRegion_2 = Utility.getTexRegFromTexPack(GameSceneAnim.PLACEABLE_MONK_EFFECT_ID, GameActivity.gameActivity.gameTexturePack);
			// Both overlays are centred on the parent by halving the size difference.
			// textureRegion is reused for the selection art only after parentSprite has taken its
			// region.
			posX = (parentSprite.getWidth()-textureRegion_2.getWidth())/2f;
			posY = (parentSprite.getHeight()-textureRegion_2.getHeight())/2f;
			monkPlaceableEffectSprite  =new Sprite(posX, posY,textureRegion_2  , GameActivity.gameActivity.getVertexBufferObjectManager());

			textureRegion = Utility.getTexRegFromTexPack(GameSceneAnim.MONKEFFECTS_SELECTIONONTOUCH_1_ID, GameActivity.gameActivity.gameTexturePack);
			posX = (parentSprite.getWidth()-textureRegion.getWidth())/2f;
			posY = (parentSprite.getHeight()-textureRegion.getHeight())/2f;
			// Registered below as a touch area; returning true consumes every event that reaches
			// this handler.
			onSelectionSprite =new Sprite(posX, posY, textureRegion,GameActivity.gameActivity.getVertexBufferObjectManager()){

				@Override
				public boolean onAreaTouched(
						TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX,
						float pTouchAreaLocalY) {

					switch(pSceneTouchEvent.getAction() ){
					// A press runs the inherited touchActionDown, halts the arrow animation and
					// stores the press point as startLocation.
					case TouchEvent.ACTION_DOWN:
						touchActionDown();
						arrowAnimatedSprite.stopAnimation();
						startLocation = new PointF( pSceneTouchEvent.getX(),pSceneTouchEvent.getY());
						break;
					case TouchEvent.ACTION_POINTER_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:
						// Dragging follows the finger only while selected, but a release always
						// applies the final position after touchActionUp.
						if(selected){
							updatePosition( pSceneTouchEvent);
						}
						break;
					case TouchEvent.ACTION_POINTER_UP:
						break;
					case TouchEvent.ACTION_UP:
						touchActionUp();
						updatePosition( pSceneTouchEvent);
						break;
					default:
						break;
					}

					return true;

				}

			};
			onSelectionSprite.setVisible(false);
			parentSprite.attachChild( monkPlaceableEffectSprite);
			parentSprite.attachChild( onSelectionSprite);
			GameScene.gameScene.registerTouchArea(onSelectionSprite);

			// Placeable arrows use the arrow_p_ frames and fixed arrows use arrow_; both load the
			// 13-frame count set below.
			arrowImageName = "arrow_p_";
		}else{
			arrowImageName = "arrow_";
		}

		frameCount = 13;

		arrowAnimatedSprite = HSAnimUtility.getAnimatedSprite(arrowImageName, frameCount, GameActivity.gameActivity.gameTexturePack);
		arrowAnimatedSprite.setPosition(parentSprite.getWidth()/2 - arrowAnimatedSprite.getWidth()/2, parentSprite.getHeight()/2 - arrowAnimatedSprite.getHeight()/2);
		// Alpha blending lets the frames fade, which the blink handling in update() depends on.
		arrowAnimatedSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		if(flipChildren){
			arrowAnimatedSprite.setFlippedVertical(true);
		}
		parentSprite.attachChild(arrowAnimatedSprite);
		
		frameCount = 7;
		
		float xPosOfWind = parentSprite.getWidth()* 0.6f;
		
		float yPosOfWind = parentSprite.getHeight()+2;
		
		float yPosOfWindIfFlipped = parentSprite.getHeight()-2;
		
		String windImageName = "wind_s_";

		windAnimatedSprite = HSAnimUtility.getAnimatedSprite(windImageName, frameCount, GameActivity.gameActivity.gameTexturePack);
		if(flipChildren){
			windAnimatedSprite.setFlippedVertical(true);
			windAnimatedSprite.setPosition(xPosOfWind, yPosOfWindIfFlipped-(windAnimatedSprite.getHeight()/2));
		}else{
			windAnimatedSprite.setPosition(xPosOfWind, yPosOfWind-(windAnimatedSprite.getHeight()/2));
		}
		windAnimatedSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		animationEntity.attachChild(windAnimatedSprite);
		parentSprite.attachChild(animationEntity);

		// Both flags make the connector copy position and rotation from the body to the sprite.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(parentSprite,  body, true, true));
		// Each optional modifier is created only when its data is present and runs on the parent
		// sprite, not on the body.
		if(arrowData.activeData.moveData != null){
			moveModifier = ActiveDataLoader.createMoveAction(arrowData.activeData.moveData, parentSprite);
			parentSprite.registerEntityModifier(moveModifier);
		}
		if(arrowData.activeData.blinkData != null){
			// The parent needs alpha blending before blinking so that its alpha changes are
			// visible.
			parentSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			blinkModifier = ActiveDataLoader.createBlinkAction(arrowData.activeData.blinkData);
			parentSprite.registerEntityModifier(blinkModifier);
		}
		if(arrowData.activeData.twistData != null){
			twistModifier = ActiveDataLoader.createTwistAction(arrowData.activeData.twistData, parentSprite);
			parentSprite.registerEntityModifier(twistModifier);
		}

		// Frames advance every 108 ms for the arrow and every 200 ms for the wind, and both loop
		// forever.
		arrowAnimatedSprite.animate(108, true);
		windAnimatedSprite.animate(200,true);
		objectType = Constants.ObjectType.ARROW;
		addUserData();
	}
	
	public void update(){
		Vector2 position = new Vector2(parentSprite.getX(), parentSprite.getY());
		// A move modifier shifts the sprite, so its centre is written back into the kinematic body
		// while the body keeps its angle.
		if(arrowData.activeData.moveData != null){
			if(body !=null){
				// sprite centre in pixels converted to physics metres (32 px per metre)
				posX = (position.x + (parentSprite.getWidth()*0.5f))  /
						32f; 
				posY = (position.y + (parentSprite.getHeight()*0.5f)) /
						32f;
				body.setTransform(new Vector2(posX,posY), body.getAngle());
			}
		}
		if(arrowData.activeData.blinkData !=null){
			if(body !=null){
				// Blink fades the parent, and the children copy its alpha. Below 0.4 the body goes
				// inactive, so alpha 0.3 stops contacts and 0.4 restores them.
				arrowAnimatedSprite.setAlpha(parentSprite.getAlpha());
				windAnimatedSprite.setAlpha(parentSprite.getAlpha());
				if(parentSprite.getAlpha() < 0.4){
					body.setActive(false);
				}else{
					body.setActive(true);
				}
			}
		}
		if(arrowData.activeData.twistData !=null){
			if(body !=null){
				// Twist rotates the sprite, and that rotation becomes the body angle about its
				// current centre.
				body.setTransform(body.getWorldCenter(), MathUtils.degToRad(parentSprite.getRotation()));
			}
		}

	}

	/**
	 * Returns the parent sprite, which carries the body link, the animations and any overlays.
	 */
	public Sprite getSprite() {
		return parentSprite;
	}
}
