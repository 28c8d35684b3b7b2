/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A row of regions, one a tile; as a region it is its first tile. */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		this.mTexture = pTexture;
		this.mTextureRegions = pTextureRegions;
	}

	@Override public int getTileCount() { return this.mTextureRegions.length; }
	@Override public float getWidth() { return this.mTextureRegions[0].getWidth(); }
	@Override public float getHeight() { return this.mTextureRegions[0].getHeight(); }
	@Override public void setTextureWidth(final float pWidth) { this.mTextureRegions[0].setTextureWidth(pWidth); }
	@Override public ITexture getTexture() { return this.mTexture; }
}
