/*
 * Holds one arrow's position, angle, placement and drag flags, and its own move, twist and blink
 * settings.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

public class ArrowData extends PointF
{
	public boolean placeable;  
	public float angle;
	public ActiveData activeData = new ActiveData();
	public boolean beingDragged;  
}
