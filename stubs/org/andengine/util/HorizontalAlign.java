/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER
}
