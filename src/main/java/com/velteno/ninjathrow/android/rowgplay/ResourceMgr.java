/*
 * Static helpers that release sprites and textures: each one detaches or unloads its items,
 * empties the list where one is given, and then requests a garbage collection.
 */
package com.velteno.ninjathrow.android.rowgplay;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class ResourceMgr {

	public static void removeSprites(List<Sprite> spritesList, IEntity entity) {
		Sprite tempSprite;
		// Walking from the last index down means each remove(i) shifts no element still to be
		// visited, and the list ends empty.
		for (int i = spritesList.size() - 1; i >= 0; i--) {
			tempSprite = spritesList.get(i);
			entity.detachChild(tempSprite);
			spritesList.remove(i);
		}

		// System.gc only requests a collection; the JVM may skip it.
		System.gc();
	}
	
	public static void removeBitmapTextureAtlasList(List<BitmapTextureAtlas> bitmapTextureAtlasList) {
		BitmapTextureAtlas tempBitmapTextureAtlas;
		for (int i = bitmapTextureAtlasList.size() - 1; i >= 0; i--) {
			tempBitmapTextureAtlas = bitmapTextureAtlasList.get(i);
			tempBitmapTextureAtlas.unload();
			tempBitmapTextureAtlas.clearTextureAtlasSources();
			bitmapTextureAtlasList.remove(i);
		}

		System.gc();
	}
	
	public static void removeBitmapTextureAtlas(BitmapTextureAtlas bitmapTextureAtlas) {
		
		bitmapTextureAtlas.unload();
		bitmapTextureAtlas.clearTextureAtlasSources();
	
		System.gc();
	}

	public static void removeTexPack(TexturePack gameTexturePack) {
		gameTexturePack.getTexture().unload();
		gameTexturePack.unloadTexture();
		
		System.gc();
	}
	
}
