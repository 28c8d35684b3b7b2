/*
 * Drives a decorative bird or butterfly across a layer along a list of path points. Each flying
 * object gets an animated sprite, a kinematic sensor box body and a tagged UserData on that body.
 * moveToNextPoint chains one-second moves through the points. The frame-change listener copies the
 * sprite's position onto the body, so the body follows the sprite rather than the other way round.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.velteno.ninjathrow.android.rowgplay.CollisionTypes;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.FlyingObjectData;
import com.hs.android.games.ninjathrow.data.FlyingObjectPath;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.utils.HSAnimUtility;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.modifier.IModifier;

public class FlyingObject {
	/**
	 * Shared counter across all instances; it is incremented before use, so the first object is
	 * tagged 124.
	 */
	static int START_TAG = 123;
	IEntity gameLayer;
	GameActivity activity;
	public FlyingObjectData flyingObjectData;
	AnimatedSprite animatedSprite;
	int tag;
	int featherType;
	Body body;
	int currentIndex;

	public FlyingObject(FlyingObjectData pData, IEntity gameLayer) {
		flyingObjectData = pData;
		activity = GameActivity.gameActivity;
		String spriteFrame = null;
		if(flyingObjectData.type == Constants.FlyingObjectType.kFlyingObjectType_Bird)
		{
			flyingObjectData.frameCount = 2;			
			// Math.random()*2 lies in [0,2), so the cast gives 0 or 1, and the variant is bird 1
			// or bird 2, also used for the feather effect.
			int birdVariant = (int)(Math.random() * 2) + 1;	
			spriteFrame = "bird_"+birdVariant+"_";			
			featherType = birdVariant;
		}
		else if(flyingObjectData.type == Constants.FlyingObjectType.kFlyingObjectType_Butterfly)
		{
			flyingObjectData.frameCount = 5;
			spriteFrame = "butterfly_";
		}
		final FixtureDef fixtureDefBase = PhysicsFactory.createFixtureDef(1.0f, 1.0f, 1.0f, true ,
				CollisionTypes.CATEGORYBIT_FOODESTINATION, CollisionTypes.MASKBIT_FOODESTINATION, (short) 0);
		PhysicsWorld mPhysicsWorld = GameScene.gameScene.getPhysicsWorld();
		animatedSprite = HSAnimUtility.getAnimatedSprite(spriteFrame, flyingObjectData.frameCount, GameActivity.gameActivity.gameTexturePack);
		gameLayer.attachChild(animatedSprite);
	
		if(GameActivity.isLargeDeivice){
			animatedSprite.setScale(1.1f);
		}else{
			animatedSprite.setScale(.7f);
		}
		// animListener is a field initializer, so it is already set when the constructor body
		// reaches this call; at 40 ms per frame it keeps the body synced about 25 times a second.
		animatedSprite.animate(40, true ,animListener);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld,animatedSprite,BodyDef.BodyType.KinematicBody,fixtureDefBase);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(animatedSprite, body, true, true));	
		addUserData();
	}
	
	private void addUserData()
	{
		UserData userData = new UserData();
		START_TAG++;
		setTag(START_TAG);
		userData.setTag(START_TAG);		
		userData.setSprite(animatedSprite);
		// Only birds get an object type set here; butterflies keep whatever UserData holds by
		// default.
		if(flyingObjectData.type == Constants.FlyingObjectType.kFlyingObjectType_Bird)
		{
			userData.setObjectType(Constants.ObjectType.FLYING_BIRD);		
		}
		
		body.setUserData(userData);
	}

	public Integer getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
	
	public void killBird(){		
		GameScene.playBirdExplosion(animatedSprite, featherType);
		removeBird();
	}

	/**
	 * Each call takes the next path point and moves the sprite to it over one second. The finish
	 * listener calls back in, so the points play in order until the index reaches the list size.
	 * The delta is taken from the sprite's top-left corner, so each point is where that corner
	 * ends up.
	 */
	public void moveToNextPoint() {
		if (currentIndex < flyingObjectData.flyingObjectPaths.size()) {
			IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					moveToNextPoint();
				}
			};
			FlyingObjectPath flyingObjectPath = flyingObjectData.flyingObjectPaths.get(currentIndex);
			currentIndex++;
			
			// The flip is set per segment so the sprite faces the direction the path data gives
			// for that leg.
			if(flyingObjectPath.flip){
				animatedSprite.setFlippedHorizontal(true);
			}else{
				animatedSprite.setFlippedHorizontal(false);
			}
			
			float moveX = flyingObjectPath.x
					- animatedSprite.getX();
			float moveY = flyingObjectPath.y
					- animatedSprite.getY();
			animatedSprite.registerEntityModifier(new SequenceEntityModifier(
					new MoveByModifier(1.0f, moveX, moveY, listener)));
		}
	}
	
	// keeps the physics body in sync with the sprite on every frame change
	AnimatedSprite.IAnimationListener animListener = new AnimatedSprite.IAnimationListener(){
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
			FlyingObject.this.update();
		}
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			
		}
		
		
	};
	
	/**
	 * Converts the sprite's top-left to its center and divides by 32 to get meters, e.g. x 100 and
	 * width 64 give (100+32)/32 = 4.125; the body keeps its current angle.
	 */
	void update() {
		Vector2 position = new Vector2(animatedSprite.getX(), animatedSprite.getY());
		float x = (position.x + animatedSprite.getWidth() * 0.5f) / 32;
		float y = (position.y + animatedSprite.getHeight() * 0.5f) / 32;
		body.setTransform(new Vector2(x, y), body.getAngle());
	}
	/**
	 * Clearing modifiers stops the move chain before it reaches the next point. The body is only
	 * flagged for deletion here, not destroyed.
	 */
	public void removeBird() {
		animatedSprite.clearEntityModifiers();
		animatedSprite.clearUpdateHandlers();
		animatedSprite.detachSelf();
		((UserData)body.getUserData()).setReadyForDeletion(true);
	}
}
