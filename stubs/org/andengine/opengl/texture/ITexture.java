/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.opengl.texture;

public interface ITexture {
	public void load();
	public void unload();
}
