package com.hs.android.games.ninjathrow.gameobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.RectangleWallData;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.data.WallData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.utils.Utility;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Class for the wall that is rectangular
 *
 */
public class RectangleWall extends Wall {
	
    /**
     * One counter shared by every wall and never reset here, so tags keep rising across levels.
     * The first wall gets 101.
     */
    public static int TAG_START = 100;
	
    private int tag;
    
    public RectangleWall(RectangleWallData _wallData) {
    	
    	super(_wallData);
    	
    	PhysicsWorld physicsWorld = GameScene.gameScene.getPhysicsWorld();
    	
    	if( _wallData.wallImageTextureRegion != null ) {
    		
    		// this.wallData and _wallData are the same object, so y is converted in place.
    		// Building a second wall from the same data would convert it again. The sprite's
    		// height is subtracted to turn the stored position into the top edge.
    		this.wallData.y =  _wallData.y = Utility.convertYCordinateFromIPhoneToAndroid(_wallData.y, false) - _wallData.wallImageTextureRegion.getHeight();
    		shape = new CustomSprite(this.wallData.x, this.wallData.y, _wallData.wallImageTextureRegion, this);
    		if( _wallData.initialAngle != 0 )
            {
            	shape.setRotation( _wallData.initialAngle);
            }
    	} else {
    		
    		// On large devices only half the height is subtracted. For example, a height of 40
    		// shifts y by 20, yet the rectangle below still uses the full height.
    		float wallHeight = GameActivity.isLargeDeivice ? _wallData.height * 0.5f : _wallData.height;
    		this.wallData.y =  _wallData.y = Utility.convertYCordinateFromIPhoneToAndroid(_wallData.y, false) - wallHeight;
    		shape = new Rectangle(_wallData.x, _wallData.y, _wallData.width, _wallData.height, GameActivity.gameActivity.getVertexBufferObjectManager());
    		// A wall without an image is physics-only and is never drawn.
    		shape.setVisible(false);
    	}
    
    	if( _wallData.activeData.moveData != null ) {
    		// in case of moving object, we immediately create kinematic body
    		body = PhysicsFactory.createBoxBody(physicsWorld, shape, BodyDef.BodyType.KinematicBody, fixtureDef);
    		// If box2d object moves the shapes will move as well
    		physicsWorld.registerPhysicsConnector(new PhysicsConnector(shape, body, true, true));
    	} else {
    		//or a static body
    		body = PhysicsFactory.createBoxBody( physicsWorld, shape, BodyDef.BodyType.StaticBody, fixtureDef );
    		//if we have a twist object or a rotation in our data, we make sure the position of the object does not move to the box2d layer. box2d will only rotate the object now
    		if( _wallData.activeData.twistData != null || _wallData.rotationAngle != 0) {
    			// If box2d object moves the shapes will move as well (rotation)
    			physicsWorld.registerPhysicsConnector(new PhysicsConnector(shape, body, false, true));
    		} else {
    			// A static wall with no twist and no rotation: the connector copies neither
    			// position nor rotation.
    			physicsWorld.registerPhysicsConnector(new PhysicsConnector(shape, body, false, false));
    		}
    		
    	}
    	// attach the user data to the body
    	addUserData( wallData );
    	// now initialize any move data related to this wall
    	initializeMoveData();
    	
    }
    
    private void addUserData( WallData wallData )
	  {		
		  // Pre-increment, so each new wall takes the next number after the previous tag.
		  tag = ++TAG_START;
		  UserData userData = new UserData();
		  userData.setSprite(shape);
		  // Sets the tagging
		  setTag(tag);
		  // Sets the type of the data
		  userData.setObjectType(Constants.ObjectType.BOUNDRY_WALL);
		  // Assign the userData to the box2d body
		  body.setUserData(userData);
	  }

    public void setTag( Integer tag )
    {  
        this.tag = tag;
    }

    public Integer getTag( )
    {   
        return tag;
    }
    
}
