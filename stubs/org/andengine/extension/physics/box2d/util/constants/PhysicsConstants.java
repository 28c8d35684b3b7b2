/* Stand-in for the AndEngine Box2D extension (GLES2), written for this project on libGDX Box2D: only the members the game calls. */
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
