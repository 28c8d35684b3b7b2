/*
 * Shared logic for components the player places and drags on the level. It moves the component's
 * physics body from touch events and toggles the selection and animation sprites on press and
 * release. It tags the body with UserData and, on removal, takes the component out of the scene's
 * lookup table for its type and flags it for deletion. The pixel-to-metre factor here is the
 * literal 32.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.PlaceableComponentData;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.math.MathUtils;

/*
 * Base class for placeable components. Shows the selection sprite, moves the body
 * while it is dragged and removes the component.
 */

public class Placeable {

	/**
	 * A single static counter shared by every Placeable, separate from the wall counter. Tags
	 * start at 1.
	 */
	static int tagValue = 0;
	Sprite onSelectionSprite;
	Sprite monkBaseSprite;
    Sprite monkPlaceableEffectSprite;
	Body body;
	Sprite parentSprite;
	AnimatedSprite animatedSprite;
	AnimatedSprite arrowAnimatedSprite;

	/**
	 * Touch point from the previous drag event. It must be set before the first updatePosition
	 * call.
	 */
	PointF startLocation;
	float posX;
	float posY;
	boolean selected;
	PlaceableComponentData placeableComponentData;
	boolean playAnimation=true;
	String monkImageName;
    String monkBaseImageName;
	IEntity parentEntity;
	IEntity animationEntity;
	ITextureRegion textureRegion;
	ITextureRegion textureRegion_2;
	Constants.ObjectType objectType;
	int tag;
    /**
     * Guards against scheduling removal more than once while drag events keep arriving.
     */
    boolean deleted;
	
	public Integer getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void updatePosition(TouchEvent pTouchEvent) {

		// Moves by the difference between this event and the previous one, not to an absolute
		// point.
		posX = (pTouchEvent.getX() - startLocation.x);
		posY = (pTouchEvent.getY() - startLocation.y);
        // The body y is converted back to pixels. Past 89% of the camera height during play, the
        // component is removed instead of moved.
        if ((body.getPosition().y * 32.0f) > Constants.CAMERA_HEIGHT * 0.89f
                && GameScene.gameScene.isLevelFinished == false) {
            if(deleted == false) {
                deleted = true;
                // Removal runs on the engine update thread rather than inside the touch handler.
                GameActivity.gameActivity.getEngine().runOnUpdateThread(new Runnable() {
                
                    @Override
                    public void run() {
                        remove();
    
                    }
                });
                GameScene.gameScene.hudLayer.updatePlaceableComponentData(placeableComponentData);
            }
		} else {
			// The pixel delta is divided by 32 to get metres. For example, a 64 px drag moves the
			// body 2 m.
			body.setTransform(
                    new Vector2(body.getPosition().x+(posX/32.0f), body.getPosition().y+(posY/32.0f)), body.getAngle());
		}
		// Resetting the start point makes the next event's delta measure from here.
		startLocation = new PointF(pTouchEvent.getX(), pTouchEvent.getY());
	}

    /**
     * Places the body at an absolute spot from the touch, but only above the 89% line. Touches
     * below it are ignored.
     */
    public void updatePositionOnDrag(TouchEvent pTouchEvent) {
        if(pTouchEvent.getY() < Constants.CAMERA_HEIGHT * 0.89f) {
            selected = true;
            this.onSelectionSprite.setVisible(true);
            // Only fan monks (pull or push) keep their animation entity visible while dragged.
            if (this.placeableComponentData.type == Constants.PlaceableComponentType.kPlaceableComponenttype_FanMonk_Pull || this.placeableComponentData.type == Constants.PlaceableComponentType.kPlaceableComponenttype_FanMonk_Push) {
                this.animationEntity.setVisible(true);
            } else {
                this.animationEntity.setVisible(false);
            } 
            // For example, a touch at x = 200 with a 64 px wide sprite gives (200 - 32) / 32 =
            // 5.25 m.
            posX = (pTouchEvent.getX() - (parentSprite.getWidth()/2)) / 32.0f;
            posY = (pTouchEvent.getY() - parentSprite.getWidth()) / 32.0f;
            body.setTransform(new Vector2(posX, posY), body.getAngle());
        }
    }
	
	public void touchActionDown(){
		selected = true;
		this.onSelectionSprite.setVisible(true);
		this.animationEntity.setVisible(false);
	}
	
	public void touchActionUp(){
		selected = false;
		// When present, the arrow animation restarts on release, looping at 108 ms per frame.
		if(this.arrowAnimatedSprite!=null)
			this.arrowAnimatedSprite.animate(108L, true);
		this.onSelectionSprite.setVisible(false);
		this.animationEntity.setVisible(true);
	}
	
	/**
	 * Must run before remove, which casts the body's user data to UserData.
	 */
	public void addUserData() {
		UserData userData = new UserData();
		this.tagValue++;
		this.setTag(this.tagValue);
		userData.setTag(this.tagValue);
		userData.setSprite(this.parentSprite);
		userData.setObjectType(this.objectType);
		this.body.setUserData(userData);
	}

	/**
	 * Removes this component by its tag from the scene table for its type. Other types skip that
	 * step. Only the deletion flag is set here.
	 */
	public void remove() {
		if (this.onSelectionSprite != null) {
			GameScene.gameScene.unregisterTouchArea(this.onSelectionSprite);						
		}	
		
		if(this.objectType == Constants.ObjectType.FAN_MONK) {
			GameScene.gameScene.fanMonksDict.remove(this.getTag());
		}
		else if(this.objectType == Constants.ObjectType.GRAVITY_MONK) {
			GameScene.gameScene.gravityMonksDict.remove(this.getTag());
		}
		else if(this.objectType == Constants.ObjectType.ARROW) {
			GameScene.gameScene.arrowsDict.remove(this.getTag());
		}

		UserData userData = (UserData) this.body.getUserData();
		userData.setReadyForDeletion(true);
	}	

	/**
	 * Returns the angle in degrees from a reference point on the sprite (centre x, y minus half
	 * the height) to the given point. For example, with the reference at (100, 50) and the point
	 * at (100, 150), atan2(100, 0) gives 90.
	 */
	public float calAngleOfRotation(float pointOne_x, float pointOne_y) {
		float vertex_x = parentSprite.getX() + (parentSprite.getWidth() / 2.f);
		float vertex_y = parentSprite.getY() - (parentSprite.getHeight() / 2.f);

		float angle = (float) java.lang.Math.atan2(pointOne_y - vertex_y,
				pointOne_x - vertex_x);
		return MathUtils.radToDeg(angle);
	}
}
