/*
 * Holds a gravity monk's position, its effect sprite name and two radii, influence and
 * destruction. It also carries flags for placement, dragging, entry animation, sound and cloud.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

public class GravityMonkData extends PointF {
	
	public boolean negative; 
	public boolean placeable;
	public boolean animateOnEntry;
	public boolean beingDragged;
	public String effectSprite;
	public float circleOfInfluence;
	public float circleOfDestruction;
	public boolean shouldPlaySound;
	public boolean monkCloud;

}
