/*
 * Drives one falling sakura flower. The constructor wraps an animated sprite in a movable entity,
 * and playAnim starts the frame loop and slides that entity down. The data's animation type
 * chooses between a looping fall and a single fall that ends in removal on the update thread.
 */
package com.velteno.ninjathrow.android.rowgplay;

import com.hs.android.games.ninjathrow.data.SakuraFlowerAnimData;
import com.hs.android.games.utils.HSAnimUtility;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.IModifier;

public class SakuraFlower {
	
	SakuraFlowerAnimData animData;
	IEntity moveEntity;
	
	AnimatedSprite animatedSprite;
	
	public SakuraFlower(SakuraFlowerAnimData sakuraFlowerData, IEntity entity) {
		this.animData = sakuraFlowerData;
		
		moveEntity = new Entity();
		entity.attachChild(moveEntity);
		
		String spriteName = null;
		
		// Writes the frame count back into the data object, which playAnim later reads for its
		// timing: types 1 and 2 get 11 frames, type 3 gets 16.
		if (animData.type == 1) {
			
			animData.frameCount = 11;
			spriteName = "sakura1_";
			
		} else if (animData.type == 2) {
			
			animData.frameCount = 11;
			spriteName = "sakura2_";
			
		} else if (animData.type == 3) {
			
			animData.frameCount = 16;
			spriteName = "sakura3_";
			
		}
		
		animatedSprite = HSAnimUtility.getAnimatedSprite(spriteName, animData.frameCount, GameActivity.gameActivity.flowersTexPack);
		
		animatedSprite.setPosition(animData.posX, animData.posY);
		animatedSprite.setScale(animData.scaleFactor);
		
		moveEntity.attachChild(animatedSprite);
		
	}
	
	public void playAnim() {
		
		// Same timing rule as the animated scenery: 0.1 × 11 × 100 ≈ 110 for types 1 and 2, and
		// 0.1 × 16 × 100 ≈ 160 for type 3.
		this.animatedSprite.animate((long) (0.1 * this.animData.frameCount * 100), true);
		
		if (this.animData.animType == Constants.AnimType.kContinuous) {
			
			// The wrapper moves, not the sprite. It takes frameCount / 2.5 seconds (4.4 for 11
			// frames) to reach 35 past CAMERA_HEIGHT, and restarts from posY on each loop.
			this.moveEntity.registerEntityModifier(new LoopEntityModifier(new MoveYModifier(this.animData.frameCount / 2.5f, this.animData.posY, Constants.CAMERA_HEIGHT + 35)));
			
		} else if (this.animData.animType == Constants.AnimType.kOnce) {
			
			// Falls once below the screen, then removes itself
			MoveYModifier moveYModifier = new MoveYModifier(this.animData.frameCount * 0.8f, this.animData.posY - this.animData.posY / 2.0f, Constants.CAMERA_HEIGHT + 35, new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					
					removeSakuraFlower();
					
				}
			});
			
			// This fall starts at half of posY (posY 100 starts at 50) and lasts frameCount × 0.8
			// seconds, 8.8 for 11 frames.
			this.moveEntity.registerEntityModifier(moveYModifier);
			
		}
		
	}
	
	public void removeSakuraFlower() {
		
		// Deferred to the update thread so the scene graph isn't changed mid-update, as when this
		// is called from onModifierFinished.
		GameActivity.gameActivity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				
				moveEntity.clearEntityModifiers();
		    	moveEntity.clearUpdateHandlers();
		    	moveEntity.detachChildren();
		    	moveEntity.detachSelf();
		    	
			}
		});
	
	}

}
