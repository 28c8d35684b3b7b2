/*
 * One point on a flying object's path, plus a flip flag.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

public class FlyingObjectPath extends PointF {
	
	public boolean flip;

}
