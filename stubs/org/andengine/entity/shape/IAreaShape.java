/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

/** An entity with a size that can be touched (AndEngine's IShape, ITouchArea and IAreaShape in one). */
public interface IAreaShape extends IEntity {
	public float getWidth();
	public float getHeight();
	public float getWidthScaled();
	public float getHeightScaled();
	public boolean contains(final float pX, final float pY);
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY);
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
