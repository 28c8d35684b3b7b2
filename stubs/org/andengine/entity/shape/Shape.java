/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/** A rectangular shape: it rotates and scales about its centre, and contains a scene point inside its rectangle. */
public abstract class Shape extends Entity implements IAreaShape {
	protected float mWidth;
	protected float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setRotationCenter(pWidth * 0.5f, pHeight * 0.5f);
		this.setScaleCenter(pWidth * 0.5f, pHeight * 0.5f);
	}

	@Override public float getWidth() { return this.mWidth; }
	@Override public float getHeight() { return this.mHeight; }
	public void setWidth(final float pWidth) { this.mWidth = pWidth; }

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidthScaled() { return this.mWidth * this.mScaleX; }
	public float getHeightScaled() { return this.mHeight * this.mScaleY; }

	/**
	 * Both blend factors are ignored in this stub, unlike AndEngine, which keeps them for drawing.
	 */
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
