/*
 * Holds settings for one sakura flower animation: kind, scale, play count, frame count, animation
 * time, position and an integer type.
 */
package com.hs.android.games.ninjathrow.data;

import com.velteno.ninjathrow.android.rowgplay.Constants;

public class SakuraFlowerAnimData {
	
	public Constants.AnimType animType;
	public float scaleFactor;
	public int playCount;
	public int frameCount;
	public float animTime;
	public float posX;
	public float posY;
	public int type;
	
}
