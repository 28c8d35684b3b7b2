/*
 * Draws a fading dotted trail behind a moving sprite from a repeating timer. Each tick compares
 * the sprite's center with the last dot and, once it has moved farther than a fixed spacing,
 * places a dot exactly one spacing along that direction. Dots collect in a private Entity attached
 * to GameScene's ribbonEntity and fade out over eight seconds. GameScene.gameScene and
 * GameActivity.gameActivity must be set before construction.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.velteno.ninjathrow.android.rowgplay.ResourceMgr;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.utils.Utility;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

public class DrawPathTimerCallback implements ITimerCallback {
	private Sprite sprite;
    private PointF prevPoint;
    IEntity pathEntity;
    ArrayList<Sprite>pathList;
    String pathImageName;
    ITextureRegion pathTexRegion;
    /**
     * Spacing between dots: 15 on large devices, otherwise 7.5.
     */
    private float kDistanceBetweenPoints;
    
    public DrawPathTimerCallback(PointF position, Sprite sprite) {
        // The starting point should be the sprite's center in the same coordinates onTimePassed
        // uses, or the first dot lands off the path.
        prevPoint = position;
        this.sprite = sprite;
        pathEntity = new Entity();
        pathList = new ArrayList<Sprite>();
        GameScene.gameScene.ribbonEntity.attachChild(pathEntity);
        pathImageName = "path.png";
        if(GameActivity.isLargeDeivice == true) {
        	kDistanceBetweenPoints = 15.0f;
        } else {
        	kDistanceBetweenPoints = 7.5f;
        }
        pathTexRegion = Utility.getTexRegFromTexPack(pathImageName, GameActivity.gameActivity.gameTexturePack);
        
    }

    // drops a fading path dot each time the sprite's center has moved kDistanceBetweenPoints
    @Override
    public void onTimePassed(final TimerHandler pTimerHandler)
    {
        PointF newPoint = new PointF(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
        float distance = MathUtils.distance(newPoint.x, newPoint.y, prevPoint.x, prevPoint.y);
        // At most one dot is placed per tick, and the leftover distance carries to later ticks.
        // For example, with spacing 7.5, prev (0,0) and center (30,40), distance is 50, so the dot
        // goes at (4.5,6) and the next tick measures from there.
        if(distance > kDistanceBetweenPoints) {
	        float dx = newPoint.x - prevPoint.x;
	        float dy = newPoint.y - prevPoint.y;
	        newPoint.x =  (prevPoint.x + (kDistanceBetweenPoints * dx)/distance);
	        newPoint.y = (prevPoint.y + (kDistanceBetweenPoints * dy)/distance);
	        
	    	Sprite pathSprite = new Sprite(0, 0, pathTexRegion, GameActivity.gameActivity.getVertexBufferObjectManager());
	        // Offsets by half the dot size so the dot is centered on the path point.
	        pathSprite.setPosition(newPoint.x - pathSprite.getWidth()/2, newPoint.y - pathSprite.getHeight()/2);
	        pathSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	        pathEntity.attachChild(pathSprite);
	        pathList.add(pathSprite);
	        IEntityModifierListener listener = new IEntityModifierListener() {
		        @Override
		        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		        }
		        @Override
		        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		        	// Removal is deferred to the engine's update thread rather than run inside the
		        	// modifier callback.
		        	GameActivity.gameActivity.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							// Each dot that finishes fading passes the whole pathList and
							// pathEntity to ResourceMgr.removeSprites.
							ResourceMgr.removeSprites(pathList, pathEntity);
						}
		        	});
		        }
		    };
		    // Fades alpha from 1 to 0 over 8 seconds.
		    IEntityModifier modifier = new AlphaModifier(8, 1, 0, listener);
		    pathSprite.registerEntityModifier(modifier);
	        
	        prevPoint = newPoint;
        }
    }
}
