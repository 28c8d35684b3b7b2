/*
 * Builds a kinematic floor platform from a left end tile, tileCount middle tiles and a right end
 * tile, on one Box2D body with a fixture per section. The base CustomSprite is centred on the data
 * point and the tile sprites are its children, so the PhysicsConnector moving the base moves the
 * whole floor. The inherited body and shape fields are set before the inherited move setup is
 * called, and a tagged UserData goes on the body for collision code. Shurikens that hit the floor
 * can be stuck on as child sprites.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.velteno.ninjathrow.android.rowgplay.CollisionTypes;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.NinjaFloorData;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.data.WallData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.spritesheets.WallSpriteData;
import com.hs.android.games.utils.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class NinjaFloor extends Wall {
	int tag;
	/**
	 * Separate from GroundObject's counter; incremented once per floor, so the first floor gets
	 * tag 1.
	 */
	static int tagValue = 0;
	GameActivity activity;
	CustomSprite sprite;
	IEntity gameLayer;
	NinjaFloorData ninjaFloorData;


	public NinjaFloor(WallData wallData) {
		super(wallData);
		// Callers must pass a NinjaFloorData; any other WallData fails this cast with
		// ClassCastException.
		ninjaFloorData = (NinjaFloorData)wallData;
		activity = GameActivity.gameActivity;

		sprite = new CustomSprite(0, 0,
				Utility.getTexRegFromTexPack("floor-middle.png", GameScene.gameScene.wallSpriteTexPack), this);

		// Solid (isSensor false), with no bounce and friction 0.5; reused for all three fixtures
		// with the shape swapped.
		FixtureDef fixtureDefBase = PhysicsFactory.createFixtureDef( 1.0f, 0.0f, 0.5f, false, CollisionTypes.CATEGORYBIT_CRATE, CollisionTypes.MASKBITS_CRATE, (short)0);
		PhysicsWorld mPhysicsWorld = GameScene.gameScene.getPhysicsWorld();
		gameLayer = GameScene.gameScene.getGameLayer();

		float height;
		float width;
		float tileWallWidth = 0f;

		height = sprite.getHeight();
		width = sprite.getWidth();
		if(ninjaFloorData.tileCount != 0){
			// Width of the middle run: adjacent tiles overlap one pixel and one more pixel is
			// trimmed. E.g. 3 tiles of 64 px give 3*64 - 4 = 188 px; with tileCount 0 it stays 0
			// and only the end tiles are built.
			tileWallWidth = ninjaFloorData.tileCount * width - (ninjaFloorData.tileCount + 1);
		}

		sprite.setPosition(ninjaFloorData.x - width/2, ninjaFloorData.y - height/2);

		// create the Box2D physics object
		BodyDef mBodyDef = new BodyDef();
		// Kinematic, so the body moves by set velocity and is not pushed by collisions.
		mBodyDef.type = BodyDef.BodyType.KinematicBody;
		// set the position
		mBodyDef.position.x = ninjaFloorData.x / 32f;
		mBodyDef.position.y = ninjaFloorData.y / 32f;

		body = mPhysicsWorld.createBody(mBodyDef);
		if(ninjaFloorData.tileCount != 0){
			// middle tiles fixture
			PolygonShape mPoly = new PolygonShape();
			// The box spans the middle run horizontally and runs from -0.25 to +0.35 of the tile
			// height, in 32-pixel Box2D units; e.g. a height of 40 gives -10 to +14 px.
			Vector2[] vertices = new Vector2[]{ new Vector2(-tileWallWidth* 0.5f / 32, -height*0.5f*0.5f / 32) , new Vector2(0.5f*tileWallWidth / 32, -height*0.5f*0.5f / 32) , new Vector2(0.5f*tileWallWidth / 32, 0.5f*height * 0.7f / 32) , new Vector2(-tileWallWidth* 0.5f / 32, 0.5f*height * 0.7f/ 32) 
			};
			mPoly.set(vertices);
			fixtureDefBase.shape = mPoly;
			body.createFixture(fixtureDefBase);
			mPoly.dispose();
		}

		for(int i=1; i<=ninjaFloorData.tileCount; i++){
			Sprite sprite = Utility.getSpriteFromTexPack(WallSpriteData.FLOOR_MIDDLE_ID, GameScene.gameScene.wallSpriteTexPack);
			// Each tile steps by width - 1 pixels so neighbours overlap by one pixel; positions
			// are local to the base sprite.
			sprite.setPosition(-tileWallWidth/2 + i*(width - 1) -width/2 , 0);
			this.sprite.attachChild(sprite);
		}

		//Left Top Tile
		Sprite sprite = Utility.getSpriteFromTexPack(WallSpriteData.FLOOR_LEFT_ID, GameScene.gameScene.wallSpriteTexPack);
		sprite.setPosition(-sprite.getWidth() -tileWallWidth/2 + width/2, -(sprite.getHeight() - height)/2);
		this.sprite.attachChild(sprite);
		// The left fixture's inner edge is at -0.47 of the run width, overlapping the middle box
		// that ends at -0.5; e.g. with a 188 px run that is -88.36 px against -94 px.
		Vector2[] vertices = new Vector2[]{ new Vector2( (-sprite.getWidth()-0.47f*tileWallWidth) / 32, -sprite.getHeight()*0.5f*0.5f / 32), new Vector2( -0.47f*tileWallWidth / 32, -sprite.getHeight()*0.5f*0.5f / 32), new Vector2(-0.47f*tileWallWidth / 32, sprite.getHeight()*0.5f*0.7f / 32), new Vector2((-sprite.getWidth()-0.47f*tileWallWidth) / 32, sprite.getHeight()*0.5f*0.7f / 32)  
		};
		PolygonShape mPoly = new PolygonShape();
		mPoly.set(vertices);
		fixtureDefBase.shape = mPoly;
		body.createFixture(fixtureDefBase);
		mPoly.dispose();

		//Right Top Tile
		Sprite RightTileSprite = Utility.getSpriteFromTexPack(WallSpriteData.FLOOR_RIGHT_ID, GameScene.gameScene.wallSpriteTexPack);
		RightTileSprite.setPosition(tileWallWidth/2 + width/2, -(RightTileSprite.getHeight() - height)/2);
		this.sprite.attachChild(RightTileSprite);
		// Mirror of the left fixture on the right side, starting at +0.47 of the run width.
		Vector2[] RightTileVertices = new Vector2[]{ new Vector2( 0.47f*tileWallWidth / 32, -RightTileSprite.getHeight()*0.5f*0.5f / 32), new Vector2((RightTileSprite.getWidth()+ 0.47f*tileWallWidth) / 32, -RightTileSprite.getHeight()*0.5f*0.5f / 32), new Vector2(( RightTileSprite.getWidth()+0.47f*tileWallWidth) / 32, RightTileSprite.getHeight()*0.5f*0.7f / 32), new Vector2(0.47f*tileWallWidth / 32, RightTileSprite.getHeight()*0.5f*0.7f / 32)  
		};
		PolygonShape rightTileMPoly = new PolygonShape();
		rightTileMPoly.set(RightTileVertices);
		fixtureDefBase.shape = rightTileMPoly;
		body.createFixture(fixtureDefBase);
		// Box2D copies the shape into the fixture, so the native shape is freed once the fixture
		// exists.
		rightTileMPoly.dispose();

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.sprite, body, true, true));
		// Assigns the inherited shape field before initializeMoveData is called.
		shape = this.sprite;
		gameLayer.attachChild(shape);

		initializeMoveData();
		addUserData();
	}

	/**
	 * Set the tag and sprite to body
	 */
	private void addUserData(){
		UserData userData = new UserData();
		tagValue ++;
		setTag(tagValue);
		userData.setTag(tagValue);
		userData.setSprite(sprite);
		userData.setObjectType(Constants.ObjectType.NINJAFLOOR);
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
	 * Remove the NinjaFloor Object
	 */
	public void removeNinjaFloor(){
		((UserData)body.getUserData()).setReadyForDeletion(true);
	}
	 
	/**
	 * 
	 * @param arrowX			shuriken x position
	 * @param arrowY			shuriken y position
	 * @param angle				shuriken angle
	 */
	public void attachShurikenSprite(float arrowX, float arrowY, float angle){
		// Converts the hit point from scene coordinates to the floor sprite's local space by
		// subtracting the sprite's position, so the child shuriken is drawn at the hit point and
		// then moves with the floor.
		float attachX = arrowX - sprite.getX();
		float attachY = arrowY - sprite.getY();
		Sprite arrowSprite = new Sprite(attachX , attachY,Utility.getTexRegFromTexPack("shuriken-ingame.png", activity.gameTexturePack), activity.getVertexBufferObjectManager());
		arrowSprite.setRotation(angle);
		sprite.attachChild(arrowSprite);
	}
}
