/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.util.time;

public interface TimeConstants {
	public static final long NANOSECONDS_PER_MILLISECOND = 1000000;
	public static final long NANOSECONDS_PER_SECOND = 1000000000;
}
