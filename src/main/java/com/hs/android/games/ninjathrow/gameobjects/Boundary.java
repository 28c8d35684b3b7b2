/*
 * Makes an invisible static sensor strip along a vertical or horizontal line given by two data
 * points, and tags it for contact handling. The strip's size comes from the camera size and its
 * body is centred on the midpoint of the two points. remove() only sets the deletion flag in its
 * UserData.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.velteno.ninjathrow.android.rowgplay.CollisionTypes;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.BoundaryData;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class Boundary{

	GameActivity activity;

	int tag;

	/**
	 * Shared by all boundaries and increased per instance, separately from the Barrel counter.
	 */
	static int tagValue = 0;
	
	BoundaryData boundaryData;

	IEntity gameLayer;
	
	int width,height;
	
	Body body;
	
	public Boundary(BoundaryData pData){
		boundaryData= pData;
		activity = GameActivity.gameActivity;

		gameLayer = GameScene.gameScene.getGameLayer();
		
		// Equal x values give a strip 4.16% of the camera width (33 px for an 800-wide camera) at
		// full camera height. Equal y values give full width at 6.2% of the height. A line
		// matching neither case leaves both sizes 0, and a single point takes the vertical case.
		if(boundaryData.x1 == boundaryData.x2){//vertical boundaries
			width = (int)(Constants.CAMERA_WIDTH*0.0416f);
			height = Constants.CAMERA_HEIGHT;
		}else if(boundaryData.y1 == boundaryData.y2){// horizontal boundaries
			width = Constants.CAMERA_WIDTH;
			height = (int)(Constants.CAMERA_HEIGHT*0.062f);
		}

		FixtureDef fixtureDefBase = PhysicsFactory .createFixtureDef(1, 0, 0.5f,
				true, CollisionTypes.CATEGORYBIT_CRATE, CollisionTypes.MASKBITS_CRATE, (short) 0x0000);
		PhysicsWorld mPhysicsWorld = GameScene.gameScene.getPhysicsWorld();
	
		
		// Only the midpoint of the two endpoints is used, so the strip spans the full camera size
		// along its length, whatever the distance between the points.
		body = PhysicsFactory.createBoxBody(mPhysicsWorld,(boundaryData.x1+boundaryData.x2)/2f,(boundaryData.y1+boundaryData.y2)/2f,width,height,
		    	BodyDef.BodyType.StaticBody, fixtureDefBase);
		addUserData();
	}

	private void addUserData(){
		UserData userData = new UserData();
		tagValue++;
		setTag(tagValue);
		userData.setTag(tagValue);
		userData.setObjectType(Constants.ObjectType.BOUNDARY);
		body.setUserData(userData);
	}
	
	public int getTag() {
		return tag;
	}
	
	public void setTag(int tag) {
		this.tag = tag;
	}
	
	/**
	 * Only sets the flag; the body is not destroyed here.
	 */
	public void remove(){
		((UserData)body.getUserData()).setReadyForDeletion(true);
	}
	
}
