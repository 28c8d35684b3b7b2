/*
 * Builds one animated scenery piece from its data and attaches it to a given entity. The data's
 * type picks the frame count, the delay and the frame prefix. A static base is placed under the
 * piece when the type has one, and the looping animation starts at once.
 */
package com.velteno.ninjathrow.android.rowgplay;

import com.hs.android.games.ninjathrow.data.AnimSpriteData;
import com.hs.android.games.utils.HSAnimUtility;
import com.hs.android.games.utils.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class HSAnimatedSprite
{

	AnimSpriteData			animatedSpriteData;

	GameActivity			activity;

	AnimatedSprite			animatedSprite;

	Sprite					staticSprite;
	

	int						type;

	int						frameCount;

	float					animDelay;

	String					animSpriteFramePrefix;


	public HSAnimatedSprite(AnimSpriteData animSpriteData, IEntity entity)
	{
		this.animatedSpriteData = animSpriteData;

		float y = this.animatedSpriteData.y;
		float x = this.animatedSpriteData.x;

		activity = GameActivity.gameActivity;

		String baseSpriteName = null;
		if (animatedSpriteData.type == Constants.AnimatedSpriteType.kFlag)
		{
			frameCount = 11;
			animDelay = 0.1f;
			animSpriteFramePrefix = "flag_";
			baseSpriteName = "flag_base.png";
		}
		else if (animatedSpriteData.type == Constants.AnimatedSpriteType.kSword)
		{
			frameCount = 9;
			animDelay = 0.1f;
			animSpriteFramePrefix = "sword_anim_";
			baseSpriteName = "sword_base.png";
		}
		else if (animatedSpriteData.type == Constants.AnimatedSpriteType.kBridge)
		{
			frameCount = 15;
			animDelay = 0.2f;
			animSpriteFramePrefix = "bridge_";
		}

		// The bridge has no static base sprite
		if (baseSpriteName != null)
		{
			ITextureRegion baseTexReg = Utility.getTexRegFromTexPack(baseSpriteName, activity.gameTexturePack);
			this.staticSprite = new Sprite(0.0f, 0.0f, baseTexReg, activity.getVertexBufferObjectManager());
			// The base is centred on x, under the animation. For example, a 20-wide base puts its
			// left edge at x - 10.
			staticSprite.setPosition(x - 0.5f * staticSprite.getWidth(), y);

			entity.attachChild(staticSprite);
		}

		// Frames come from the game texture pack, using the prefix and frame count chosen above.
		this.animatedSprite = HSAnimUtility.getAnimatedSprite(animSpriteFramePrefix, frameCount, GameActivity.gameActivity.gameTexturePack);
		// The animated sprite is centred on (x, y) itself.
		this.animatedSprite.setPosition(x - this.animatedSprite.getWidth() / 2, y - this.animatedSprite.getHeight() / 2);

		// Delay × frames × 100 is cast to long and passed as the frame time, with looping on. The
		// flag gives 0.1 × 11 × 100 ≈ 110, the sword ≈ 90 and the bridge 0.2 × 15 × 100 = 300.
		this.animatedSprite.animate((long) (animDelay * frameCount * 100), true);

		entity.attachChild(animatedSprite);


	}

	/**
	 * Clears modifiers and update handlers on the animated sprite only; neither sprite is
	 * detached, and the static base is left as it is.
	 */
	public void removeAnimatedSheet()
	{
		this.animatedSprite.clearEntityModifiers();
		this.animatedSprite.clearUpdateHandlers();
	}
}
