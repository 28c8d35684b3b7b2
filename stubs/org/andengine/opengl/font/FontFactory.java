/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.opengl.font;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

}
