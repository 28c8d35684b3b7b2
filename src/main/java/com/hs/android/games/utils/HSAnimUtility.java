/*
 * Builds an AnimatedSprite from numbered frame images in a TexturePack by looking up each frame's
 * region by file name and combining the regions into one tiled region.
 */
package com.hs.android.games.utils;

import com.velteno.ninjathrow.android.rowgplay.GameActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class HSAnimUtility {
	
	public static AnimatedSprite getAnimatedSprite(String imageNamePrefix, int count, TexturePack imageTexturePack) {
		
		ITextureRegion[] frameTextures = new ITextureRegion[count];
		
		for (int ii=0; ii < count; ii++) {
		    // Frame names are zero-based: prefix "run" with count 3 gives run0.png, run1.png and
		    // run2.png, in that frame order.
		    String imageNameWithExt = imageNamePrefix + ii + ".png";
		    
		    // READ TEXTURE REGION FROM TEXTURE PACK
		    ITextureRegion textureReg = HSAnimUtility.getRegFromTexPack(imageNameWithExt, imageTexturePack);
		    
		    frameTextures[ii] = textureReg;
        }
		
		// INIT ITiledTextureRegion
		ITiledTextureRegion tiledTextureRegion = new TiledTextureRegion(frameTextures[0].getTexture(), frameTextures);
		
		// The sprite starts at the origin, and GameActivity.gameActivity must already be set.
		AnimatedSprite animSprite = new AnimatedSprite(0f, 0f, tiledTextureRegion, GameActivity.gameActivity.getVertexBufferObjectManager());
		return animSprite;
	}

	private static ITextureRegion getRegFromTexPack(String imageNameWithExt, TexturePack imageTexturePack) {
		TexturePackTextureRegionLibrary imageTexPackRegLib = imageTexturePack.getTexturePackTextureRegionLibrary();
		return imageTexPackRegLib.get(imageNameWithExt);
    }

}
