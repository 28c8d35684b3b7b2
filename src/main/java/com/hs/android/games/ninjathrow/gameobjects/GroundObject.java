/*
 * Builds a static, sensor-only Box2D body and a matching sprite for one of two ground decorations:
 * a pod plant or a sakura tree, chosen by the data's type. It then attaches the sprite to the game
 * layer. The constructor reads the GameActivity and GameScene singletons, so both must exist
 * first. It links sprite to body with a PhysicsConnector and stores a UserData holding a tag, an
 * object type and the sprite on the body for collision code. playGroundObjectAnimation later
 * shakes the sprite and adds either a pod animation or sakura flowers, and removeGroundObject
 * flags the body for deletion and removes those extras.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.velteno.ninjathrow.android.rowgplay.CollisionTypes;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.velteno.ninjathrow.android.rowgplay.SakuraFlower;
import com.hs.android.games.ninjathrow.data.GroundObjectData;
import com.hs.android.games.ninjathrow.data.SakuraFlowerAnimData;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.spritesheets.GameSceneAnim;
import com.hs.android.games.utils.HSAnimUtility;
import com.hs.android.games.utils.Utility;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.modifier.ease.EaseSineIn;

public class GroundObject {
	public GroundObjectData groundObjectData; 
	Body body; 
	int tag;
	/**
	 * Shared by every GroundObject and only ever incremented, so tags start at 1 and follow
	 * construction order; NinjaFloor has its own counter, so tags can repeat across the two
	 * classes.
	 */
	static int tagValue = 0;
	GameActivity activity;
	public Sprite sprite;
	AnimatedSprite animatedSprite;
	/**
	 * Filled only for sakura trees when the animation plays; it stays null for pod plants, which
	 * is why removeGroundObject checks it.
	 */
	ArrayList<SakuraFlower> sakuraFlowers;
	IEntity gameLayer;

	public GroundObject(GroundObjectData groundObjectData){
		this.groundObjectData = groundObjectData; 
		activity = GameActivity.gameActivity;
		
		// Density, elasticity and friction of 1 with isSensor true, so these fixtures report
		// contacts with masked categories but do not push bodies back; the same def is reused for
		// every fixture below with only its shape swapped.
		FixtureDef fixtureDefBase = PhysicsFactory.createFixtureDef( 1.0f, 1.0f, 1.0f, true, CollisionTypes.CATEGORYBIT_FOODESTINATION, CollisionTypes.MASKBIT_FOODESTINATION, (short)0);
		PhysicsWorld mPhysicsWorld = GameScene.gameScene.getPhysicsWorld();
	
		gameLayer = GameScene.gameScene.getGameLayer();
		if(groundObjectData.type == Constants.GroundObjectType.kGroundObjectType_PodPlant){  // Create Pod Plant
			sprite = Utility.getSpriteFromTexPack(GameSceneAnim.POD_PLANT_ID, activity.gameTexturePack);
		
			float width = sprite.getWidth();
			float height = sprite.getHeight();
			// Subtracting half the size puts the sprite's centre, not its top-left corner, on the
			// data point.
			sprite.setPosition(groundObjectData.x - width/2, groundObjectData.y - height/2);
			// Each offset is a fraction of the sprite size divided by 32 to turn pixels into Box2D
			// units; e.g. a 64-pixel-wide sprite puts the first vertex at -0.42857*64/32 ≈ -0.857
			// units left of centre.
			vertices = new Vector2[] { 
					new Vector2( -0.42857f*width / 32f   , 0.06977f*height / 32f), 
					new Vector2( -0.03571f*width / 32f  , -0.09302f*height / 32f), 
					new Vector2( 0.14286f*width / 32f  , 0.04651f*height / 32f), 
					new Vector2( 0*width / 32f   , 0.25581f*height / 32f),
					new Vector2( -0.32143f*width / 32f    , 0.23256f*height / 32f)
			};
			// PhysicsFactory places the static body at the sprite's centre, so the vertices above
			// are offsets from that point.
			body = PhysicsFactory.createPolygonBody(mPhysicsWorld, sprite, vertices, BodyDef.BodyType.StaticBody, fixtureDefBase);
		} else if(groundObjectData.type == Constants.GroundObjectType.kGroundObjectType_ShakuraTree){ // Create Sakura Tree
			sakuraFlowers = new ArrayList<SakuraFlower>();
			sprite = new Sprite(0, 0,
					Utility.getTexRegFromTexPack("shakura_tree.png", GameActivity.gameActivity.gameTexturePack), activity.getVertexBufferObjectManager());
			
			float width = sprite.getWidth();
			float height = sprite.getHeight();

			sprite.setPosition(groundObjectData.x - width / 2, groundObjectData.y-height / 2);
			
			BodyDef mBodyDef = new BodyDef();
			mBodyDef.type = BodyDef.BodyType.StaticBody; 
			// Pixels divided by 32 give Box2D units; the body sits on the data point, the same
			// point the sprite is centred on.
			mBodyDef.position.x = groundObjectData.x / 32f;
			mBodyDef.position.y = groundObjectData.y / 32f;
			body =  mPhysicsWorld.createBody(mBodyDef);

			PolygonShape mPoly = new PolygonShape();
			// First fixture: a triangle lying left of centre, with all y offsets zero or negative.
			Vector2[] vertices = { new Vector2(-0.49286f*width / 32 , -0.50714f*height / 32), new Vector2(-0.01429f*width / 32 , -0.11429f*height / 32) , new Vector2(-0.25f*width/ 32 , -0.01429f*height / 32) 
			};
			mPoly.set(vertices);
			fixtureDefBase.shape = mPoly;
			body.createFixture(fixtureDefBase);
			// Box2D copies the shape into the fixture, so the native shape can be freed straight
			// after createFixture.
			mPoly.dispose(); 

			PolygonShape mPoly2 = new PolygonShape();
			// Second fixture: a quadrilateral spanning from -0.36 to +0.45 of the width, with y
			// offsets between 0.007 and 0.25 of the height.
			Vector2[] vertices2 = new Vector2[]{ new Vector2(-0.36429f*width / 32, 0.12143f*height / 32) , new Vector2(0.35f*width / 32, 0.00714f*height / 32) ,  new Vector2(0.45f*width / 32, 0.21429f*height / 32) ,  
					new Vector2(-0.27143f*width / 32, 0.25f*height / 32)
			};
			mPoly2.set(vertices2);
			fixtureDefBase.shape = mPoly2;
			body.createFixture(fixtureDefBase);
			mPoly2.dispose(); 

		}

		// Keeps the sprite's position and rotation in step with the body on each physics update.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body, true, true));
		gameLayer.attachChild(sprite);
		
		// Runs last because it stores the finished body and sprite in the UserData.
		addUserData();
	}
	
	/**
	 * Set tag and sprite to body
	 */
	private void addUserData(){
		UserData userData = new UserData();
		// Incremented before use, so the first object gets tag 1.
		tagValue ++;
		setTag(tagValue);
		userData.setTag(tagValue);
		// Only the two known types map to an object type; any other type leaves it unset.
		if(groundObjectData.type == Constants.GroundObjectType.kGroundObjectType_PodPlant){
			userData.setObjectType(Constants.ObjectType.POD_PLANT);
		} else if(groundObjectData.type == Constants.GroundObjectType.kGroundObjectType_ShakuraTree){
			userData.setObjectType(Constants.ObjectType.SHAKURA_TREE);
		}
		userData.setSprite(sprite);
		body.setUserData(userData);
	}
	
	/**
	 * 
	 * @return tag of the object
	 */
	public int getTag(){
		return this.tag;
	}
	
	/**
	 * 
	 * @param tag of the object
	 */
	public void setTag(int tag){
		this.tag = tag;
	}
	
	/**
	 * Play GroundObject Animation
	 */
	public void playGroundObjectAnimation(){
		if(groundObjectData.type == Constants.GroundObjectType.kGroundObjectType_PodPlant){ // For Pod Plant
			// Shake cycle: 0.05 s out by (2, 0.5) pixels and 0.05 s back. Looped 5 times, it lasts
			// 0.5 s and ends at the starting position.
			float duration = 0.05f; 
			float shiftX = 2f; 
			float shiftY = 0.5f;
			// Start positions are read once, so every loop returns to where the sprite was when
			// this method was called.
			float shapeXPosition = sprite.getX();
			float shapeYPosition = sprite.getY();
			MoveModifier lMoveToModifier = new MoveModifier(duration, shapeXPosition, shapeXPosition + shiftX,shapeYPosition, shapeYPosition + shiftY, EaseSineIn.getInstance()); 
			MoveModifier lMoveToBackModifier = new MoveModifier(duration, shapeXPosition + shiftX, shapeXPosition, shapeYPosition +shiftY ,shapeYPosition, EaseSineIn.getInstance());  

			SequenceEntityModifier lSequenceMoveModifier = new SequenceEntityModifier(lMoveToModifier, lMoveToBackModifier); 

			LoopEntityModifier lLoopSequenceMoveModifier = new LoopEntityModifier(lSequenceMoveModifier, 5); 

			sprite.registerEntityModifier(lLoopSequenceMoveModifier); 
			
			String imageName = "pod_anim_";
			int frameCount = 23;
			float frameTime = 0.1f;
			// Builds a 23-frame animation from images prefixed pod_anim_ in the game texture pack.
			animatedSprite = HSAnimUtility.getAnimatedSprite(imageName, frameCount, GameActivity.gameActivity.gameTexturePack);
			// Offsets are in the pod sprite's local coordinates; x sits left of its origin by half
			// of both widths combined.
			animatedSprite.setPosition(-sprite.getWidth() * 0.5f - animatedSprite.getWidth() * 0.5f, -sprite.getHeight() * 0.75f + animatedSprite.getHeight() * 0.5f);
			// 23 * 0.1 * 30 gives a per-frame duration of roughly 69 ms, with the float product
			// truncated by the cast; 0 is passed as the loop count.
			animatedSprite.animate((long)(frameCount * frameTime * 30f),0);
			// As a child, it moves with the shaking sprite and is removed by detachChildren in
			// removeGroundObject.
			sprite.attachChild(animatedSprite);
		} else if(groundObjectData.type == Constants.GroundObjectType.kGroundObjectType_ShakuraTree){
			float duration = 0.05f; 
			float shiftX = 2f; 
			float shiftY = 1f;
			float shapeXPosition = sprite.getX();
			float shapeYPosition = sprite.getY();
			MoveModifier lMoveToModifier = new MoveModifier(duration, shapeXPosition, shapeXPosition + shiftX,shapeYPosition, shapeYPosition + shiftY, EaseSineIn.getInstance()); 
			MoveModifier lMoveToBackModifier = new MoveModifier(duration, shapeXPosition + shiftX, shapeXPosition, shapeYPosition +shiftY ,shapeYPosition, EaseSineIn.getInstance());  

			SequenceEntityModifier lSequenceMoveModifier = new SequenceEntityModifier(lMoveToModifier, lMoveToBackModifier); 

			LoopEntityModifier lLoopSequenceMoveModifier = new LoopEntityModifier(lSequenceMoveModifier, 5); 

			sprite.registerEntityModifier(lLoopSequenceMoveModifier); 

			// Replaces any earlier list, so removeGroundObject only reaches flowers created by the
			// latest call.
			sakuraFlowers = new ArrayList<SakuraFlower>();
			// One data object is changed and passed to six SakuraFlower constructors in turn; the
			// flower type and offset vary, while scale 0.15 and one-shot mode repeat.
			SakuraFlowerAnimData sakuraFlowerAnimData = new SakuraFlowerAnimData();
			sakuraFlowerAnimData.type = 1;
			sakuraFlowerAnimData.posX = -1;
			// Offsets are fractions of the camera size, so flower placement scales with the
			// configured camera.
			sakuraFlowerAnimData.posY = Constants.CAMERA_HEIGHT * 0.062f;
			sakuraFlowerAnimData.scaleFactor = 0.15f;
			sakuraFlowerAnimData.animType = Constants.AnimType.kOnce;
			SakuraFlower sakuraFlower = new SakuraFlower(sakuraFlowerAnimData, sprite);
			sakuraFlower.playAnim();
			sakuraFlowers.add(sakuraFlower);
			
			sakuraFlowerAnimData.type = 3;
			sakuraFlowerAnimData.posX = Constants.CAMERA_WIDTH * 0.066f;
			sakuraFlowerAnimData.posY = Constants.CAMERA_HEIGHT * 0.056f;
			sakuraFlowerAnimData.scaleFactor = 0.15f;
			sakuraFlowerAnimData.animType = Constants.AnimType.kOnce;
			sakuraFlower = new SakuraFlower(sakuraFlowerAnimData, sprite);
			sakuraFlower.playAnim();
			sakuraFlowers.add(sakuraFlower);
			
			sakuraFlowerAnimData.type = 2;
			sakuraFlowerAnimData.posX = Constants.CAMERA_WIDTH * 0.079f;
			sakuraFlowerAnimData.posY = Constants.CAMERA_HEIGHT * 0.053f;
			sakuraFlowerAnimData.scaleFactor = 0.15f;
			sakuraFlowerAnimData.animType = Constants.AnimType.kOnce;
			sakuraFlower = new SakuraFlower(sakuraFlowerAnimData, sprite);
			sakuraFlower.playAnim();
			sakuraFlowers.add(sakuraFlower);
			
			sakuraFlowerAnimData.type = 1;
			sakuraFlowerAnimData.posX = Constants.CAMERA_WIDTH * 0.1f;
			sakuraFlowerAnimData.posY = Constants.CAMERA_HEIGHT * 0.059f;
			sakuraFlowerAnimData.scaleFactor = 0.15f;
			sakuraFlowerAnimData.animType = Constants.AnimType.kOnce;
			sakuraFlower = new SakuraFlower(sakuraFlowerAnimData, sprite);
			sakuraFlower.playAnim();
			sakuraFlowers.add(sakuraFlower);
			
			sakuraFlowerAnimData.type = 2;
			// This x offset is a fixed 2 pixels instead of a camera fraction, as is the -1 of the
			// first flower.
			sakuraFlowerAnimData.posX = 2f;
			sakuraFlowerAnimData.posY = Constants.CAMERA_HEIGHT * 0.031f;
			sakuraFlowerAnimData.scaleFactor = 0.15f;
			sakuraFlowerAnimData.animType = Constants.AnimType.kOnce;
			sakuraFlower = new SakuraFlower(sakuraFlowerAnimData, sprite);
			sakuraFlower.playAnim();
			sakuraFlowers.add(sakuraFlower);
			
			sakuraFlowerAnimData.type = 3;
			sakuraFlowerAnimData.posX = Constants.CAMERA_WIDTH * 0.029f;
			sakuraFlowerAnimData.posY = Constants.CAMERA_HEIGHT * 0.031f;
			sakuraFlowerAnimData.scaleFactor = 0.15f;
			sakuraFlowerAnimData.animType = Constants.AnimType.kOnce;
			sakuraFlower = new SakuraFlower(sakuraFlowerAnimData, sprite);
			sakuraFlower.playAnim();
			sakuraFlowers.add(sakuraFlower);
		}
	}
	
	/**
	 * Remove the GroundObject
	 */
	public void removeGroundObject(){
		((UserData)body.getUserData()).setReadyForDeletion(true);
		// Removes the pod animation and any other children of the sprite; this method does not
		// detach the sprite itself.
		sprite.detachChildren();
		if(sakuraFlowers != null){
			for (SakuraFlower sakuraFlower : sakuraFlowers) {
				// Each flower handles its own teardown; the list is then cleared, so a repeat call
				// finds no flowers to remove.
				sakuraFlower.removeSakuraFlower();
			}
			sakuraFlowers.clear();
		}
	}
	
	/**
	 * Assigned only in the pod-plant branch of the constructor.
	 */
	Vector2[] vertices;
}
