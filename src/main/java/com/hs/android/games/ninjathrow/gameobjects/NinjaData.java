/*
 * Package-visible holder of a flip flag, ninja and target points, and weapon count.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import android.graphics.PointF;

public class NinjaData { 
  boolean flip;
  PointF ninjaPos = new PointF(); 
  int weaponCount;
  PointF targetPos = new PointF();
}
