/*
 * Holds a text item's position, width, height, vertical offset, scale, content and image name.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

public class TextData extends PointF
{
	public float width;
	public float height;
	public float deltaY;
	public float scale;
	public String content;
	public String image;
}
