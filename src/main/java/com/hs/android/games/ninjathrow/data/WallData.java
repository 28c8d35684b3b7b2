/*
 * Shared wall description: position, type and shape, image name and texture region, starting and
 * rotation angles, spiked and breakable flags. Each wall also gets its own ActiveData for move,
 * twist and blink settings.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

import com.velteno.ninjathrow.android.rowgplay.Constants;

import org.andengine.opengl.texture.region.ITextureRegion;

public class WallData extends PointF
{
	public Constants.WallType wallType;
	public String wallImageName;
	public ITextureRegion wallImageTextureRegion;
	public Constants.WallShape wallShape;
	public int initialAngle;
	public int rotationAngle;
	public boolean spiked;
	public boolean breakable;
	public ActiveData activeData = new ActiveData();
}
