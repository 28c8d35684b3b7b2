/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();
	public int getHeight();
	public void load();
	public void unload();
	public boolean isLoadedToHardware();
}
