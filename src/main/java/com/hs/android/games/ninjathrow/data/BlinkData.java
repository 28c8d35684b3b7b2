package com.hs.android.games.ninjathrow.data;

/**
 * Blink settings for an object, used as part of its motion settings.
 */
public class BlinkData
{
	public int duration;
	//The number of blinks
	public int blinks;
}
