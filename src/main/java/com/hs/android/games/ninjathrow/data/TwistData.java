/*
 * Describes a twist: its angle, time, ease rate and whether it reverses.
 */
package com.hs.android.games.ninjathrow.data;

public class TwistData
{
	public float twistAngle;
	public float twistTime;
	public float easeInOutRate;
	public boolean reverseAction;
}
