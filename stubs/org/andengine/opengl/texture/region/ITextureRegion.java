/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	public float getWidth();
	public float getHeight();
	public void setTextureWidth(final float pWidth);
	public ITexture getTexture();
}
