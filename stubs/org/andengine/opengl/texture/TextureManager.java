/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.opengl.texture;

/** Nothing is drawn, so textures need no manager; it only stands in the constructors' signatures. */
public class TextureManager {
}
