/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.engine.options.resolutionpolicy;

/** The camera fills the whole render view. */
public class FillResolutionPolicy {
}
