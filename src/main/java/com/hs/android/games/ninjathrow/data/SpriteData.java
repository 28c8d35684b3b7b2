package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

/**
 * Level entry for a plain sprite; the inherited x and y give its position.
 */
public class SpriteData extends PointF {
	public float angle;
	public boolean animate;
	/**
	 * The image name is stored as given and stays null until set.
	 */
	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
