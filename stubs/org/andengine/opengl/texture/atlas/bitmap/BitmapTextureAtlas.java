/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** An atlas of a fixed size; an image placed in it must fit. */
public class BitmapTextureAtlas implements ITexture {
	private final int mWidth;
	private final int mHeight;
	private boolean mLoaded;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override public void load() { this.mLoaded = true; }
	@Override public void unload() { this.mLoaded = false; }

	public void clearTextureAtlasSources() {
	}

	void checkFits(final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > this.mWidth || pY + pHeight > this.mHeight) {
			throw new IllegalArgumentException("An image of " + pWidth + "x" + pHeight + " at " + pX + "," + pY + " does not fit in the " + this.mWidth + "x" + this.mHeight + " atlas");
		}
	}
}
