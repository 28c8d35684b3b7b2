/*
 * Hooks a game object into the engine's per-frame update. Each constructor stores one owner, and
 * onManagedUpdate runs that owner's per-frame method after the base sprite update. Every
 * constructor reads the static GameActivity.gameActivity for its vertex buffer manager, so the
 * activity must exist before any sprite is built.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import com.velteno.ninjathrow.android.rowgplay.GameActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Only one owner field is set per instance, and the rest stay null and are skipped in the update.
 */
public class CustomSprite extends Sprite {
	private Wall wall;
    private FlyingObject flyingObject;
    private Crate crate;
    private Barrel barrel;
    private Arrow arrow;

	public CustomSprite(float pX, float pY, ITextureRegion pTextureRegion, Wall wall) {
		super(pX, pY, pTextureRegion, GameActivity.gameActivity.getVertexBufferObjectManager());
        this.wall = wall;
	}
    public CustomSprite(float pX, float pY, ITextureRegion pTextureRegion, FlyingObject flyingObject) {
        super(pX, pY, pTextureRegion, GameActivity.gameActivity.getVertexBufferObjectManager());
        this.flyingObject = flyingObject;
    }
    
    public CustomSprite(float pX, float pY, ITextureRegion pTextureRegion, Crate crate) {
        super(pX, pY, pTextureRegion, GameActivity.gameActivity.getVertexBufferObjectManager());
        this.crate = crate;
    }
    
    public CustomSprite(float pX, float pY, ITextureRegion pTextureRegion, Barrel barrel) {
        super(pX, pY, pTextureRegion, GameActivity.gameActivity.getVertexBufferObjectManager());
        this.barrel = barrel;
    }
    public CustomSprite(float pX, float pY, ITextureRegion pTextureRegion, Arrow arrow) {
        super(pX, pY, pTextureRegion, GameActivity.gameActivity.getVertexBufferObjectManager());
        this.arrow = arrow;
    }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// The base update runs first, so the owner sees this frame's entity modifiers already
		// applied. Crates and barrels get applyForce, while the other owners get update.
		super.onManagedUpdate(pSecondsElapsed);
        if(wall != null) {
    		wall.update();
        }
        if(flyingObject != null) {
            flyingObject.update();
        }
        if(crate != null) {
        	crate.applyForce();
        }
        if(barrel != null) {
        	barrel.applyForce();
        }
        
        if(arrow != null) {
            arrow.update();
        }
	}
}
