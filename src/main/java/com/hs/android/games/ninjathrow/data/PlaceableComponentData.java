/*
 * Describes a set of placeable components: their type, how many there are, a list of angles and a
 * sound flag.
 */
package com.hs.android.games.ninjathrow.data;

import com.velteno.ninjathrow.android.rowgplay.Constants;

import java.util.ArrayList;

public class PlaceableComponentData
{
	public Constants.PlaceableComponentType type;
	public int numberOfComponents;
	public ArrayList<Float> angles;
	public boolean shouldPlaySound;
}
