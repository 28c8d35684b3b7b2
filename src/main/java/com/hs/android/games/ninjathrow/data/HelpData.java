/*
 * Holds one help item's position, vertical offset, scale, text and image name; only image has
 * accessor methods.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

public class HelpData extends PointF
{
	public float deltaY;
	public float scale;	
	public String content;	
	public String image;
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	

}
