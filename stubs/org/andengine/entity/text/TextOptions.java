/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	/**
	 * The alignment is ignored here, unlike AndEngine.
	 */
	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
