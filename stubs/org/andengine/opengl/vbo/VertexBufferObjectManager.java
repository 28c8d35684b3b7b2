/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.opengl.vbo;

/** Nothing is drawn, so there are no vertex buffers to manage. */
public class VertexBufferObjectManager {
}
