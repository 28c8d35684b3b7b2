/*
 * Bundles the move, twist and blink settings that arrows and walls each carry.
 */
package com.hs.android.games.ninjathrow.data;

public class ActiveData
{
	public MoveData moveData;
	public TwistData twistData;
	public BlinkData blinkData;
}
