/*
 * Creates one shuriken: a sprite from the game texture pack linked by a PhysicsConnector to a
 * dynamic Box2D body made of two crossed quadrilateral fixtures, so the body drives the sprite's
 * position and rotation. The sprite starts off-screen at x = -100, vertically centred, and the
 * body starts inactive, so a caller must activate it and give it a velocity before it moves. Every
 * instance takes a unique tag from a static counter and stores it both on itself and in the body's
 * UserData. GameScene.gameScene and GameActivity.gameActivity must exist before construction.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.velteno.ninjathrow.android.rowgplay.CollisionTypes;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.spritesheets.GameSceneAnim;
import com.hs.android.games.utils.Utility;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class Weapon {
	
	/**
	 * Shared counter across all weapons. It is incremented before use, so the first weapon gets
	 * tag 101.
	 */
	public static int TAG_START =100;
	
	Sprite sprite;
	Body body;
	FixtureDef fixtureDef;
	
	boolean isAttached;
	private int tag;
	
	public Weapon(float density){
		// Arguments are density, elasticity 0, friction 1, not a sensor, the weapon category and
		// mask bits, and group index 0.
		fixtureDef  = PhysicsFactory.createFixtureDef(density, 0, 1, false,CollisionTypes.CATEGORYBIT_WEAPON,CollisionTypes.MASKBITS_WEAPON,(short) 0);
		sprite = Utility.getSpriteFromTexPack(GameSceneAnim.SHURIKEN_INGAME_ID, GameActivity.gameActivity.gameTexturePack);
		sprite.setPosition(-100, Constants.CAMERA_HEIGHT*0.5f - sprite.getHeight()*0.5f);
		
		final PhysicsWorld physicsWorld = GameScene.gameScene.getPhysicsWorld();
		BodyDef mBodyDef	 = new BodyDef();
		mBodyDef.type		 = BodyDef.BodyType.DynamicBody;
		body = physicsWorld.createBody(mBodyDef);
		
		PolygonShape mPoly = new PolygonShape();
		
		// Dividing by 32 converts pixels to physics units. For a 64×64 sprite, this diamond
		// reaches ±0.8 along one diagonal (64·0.40/32) and ±0.33 along the other (64·0.5·0.33/32).
		Vector2[] vertices = {
				new Vector2(-sprite.getWidth()*0.40f/32, -sprite.getHeight()*0.40f/32),
				new Vector2(sprite.getWidth()*0.5f*0.33f/32, -sprite.getHeight()*0.5f*0.33f/32),
				new Vector2(sprite.getWidth()*0.40f/32, sprite.getHeight()*0.40f/32),
				new Vector2(-sprite.getWidth()*0.5f*0.33f/32, sprite.getHeight()*0.5f*0.33f/32)
				};
		
		// The fixture takes its own copy of the shape when it is created, which is why the shape
		// can be disposed right after createFixture.
		mPoly.set(vertices);
		fixtureDef.shape = mPoly;
		
		body.createFixture(fixtureDef);
		mPoly.dispose();
		
		
		// The same long/short diamond mirrored onto the other diagonal. Together with the first
		// fixture it forms a four-pointed star.
		Vector2[] vertices1 = {
				new Vector2(-sprite.getWidth()*0.40f/32, sprite.getHeight()*0.40f/32),
				new Vector2(-sprite.getWidth()*0.5f*0.33f/32, -sprite.getHeight()*0.5f*0.33f/32),
				new Vector2(sprite.getWidth()*0.40f/32,-sprite.getHeight()*0.40f/32),
				new Vector2(sprite.getWidth()*0.5f*0.33f/32, sprite.getHeight()*0.5f*0.33f/32)
				};
		PolygonShape mPoly1 = new PolygonShape();
		mPoly1.set(vertices1);
		// The same FixtureDef is reused, so this fixture has the same density, friction and
		// collision bits, and only the shape differs.
		fixtureDef.shape = mPoly1;
		
		body.createFixture(fixtureDef);
		mPoly1.dispose();
		
		
		// The two true flags make the sprite follow both the body's position and its rotation.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body, true, true));
		// Bullet mode turns on continuous collision detection, so a fast shuriken does not pass
		// through thin walls between steps.
		body.setBullet(true);
		
		// Inactive bodies take no part in simulation or collisions until they are activated.
		body.setActive(false);
		
		GameScene.gameScene.weaponEntity.attachChild(sprite);
		
		// Must run after the body exists, because it sets the body's UserData.
		addUserData();
	}
	
	/**
	 * Registers a repeating timer every delay seconds that passes a copy of pCord to
	 * DrawPathTimerCallback. remove() cancels it by clearing the sprite's update handlers.
	 */
	public void drawRibbon(float delay,PointF pCord){
		sprite.registerUpdateHandler(new TimerHandler(delay, true, new DrawPathTimerCallback(new PointF(pCord.x, pCord.y), sprite)));
	}
	
	private void addUserData(){
		
		 UserData userData = new UserData();
		 
		 // The increment happens before the assignment, so no two weapons share a tag while the
		 // counter stays within int range.
		 TAG_START++;
		this.setTag(TAG_START);
		userData.setTag(TAG_START);
		userData.setSprite(sprite);
		userData.setObjectType(Constants.ObjectType.WEAPON);

		body.setUserData(userData);
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
	}
	
	public void setLinearVelocity(Vector2 velocity){
		body.setLinearVelocity(velocity);
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}
	
	/**
	 * Stops the ribbon timers and only flags the UserData for deletion. The body and sprite are
	 * not destroyed here.
	 */
	public void remove(){
		sprite.clearUpdateHandlers();
		((UserData)body.getUserData()).setReadyForDeletion(true);
	}
}
