/*
 * Describes a movement: its type, a start delay (zero by default), total time, ease rate, an
 * initially empty list of points, and automatic, reverse and sound flags.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

import com.velteno.ninjathrow.android.rowgplay.Constants;

import java.util.ArrayList;

public class MoveData 
{
	public Constants.WallMovementType moveType;
	public float moveDelay = 0;
	public float totalTime;
	public int easeInOutRate;
	public ArrayList<PointF> coordinates = new ArrayList<PointF>();
	public boolean automatic;
	public boolean reverseAction;
	public boolean shouldPlaySound;
}
