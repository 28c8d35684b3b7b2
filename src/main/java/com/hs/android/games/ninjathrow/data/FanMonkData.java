/*
 * Holds a fan monk's position and rotation, plus flags for placement, dragging, entry animation,
 * sound and cloud.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

public class FanMonkData extends PointF {
	
	public boolean negative;
	public boolean placeable;  	
	public boolean animateOnEntry;
	public boolean beingDragged;
	public boolean shouldPlaySound;
	public float rotationAngle;
	public boolean monkCloud;
}
