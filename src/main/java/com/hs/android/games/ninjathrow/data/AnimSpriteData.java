/*
 * Pairs an x/y point, inherited from PointF, with an animated sprite type.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

import com.velteno.ninjathrow.android.rowgplay.Constants;

public class AnimSpriteData extends PointF
{
	public Constants.AnimatedSpriteType type;
}
