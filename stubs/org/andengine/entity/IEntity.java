/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity extends IUpdateHandler {
	public float getX();
	public float getY();
	public void setPosition(final float pX, final float pY);
	public float getRotation();
	public void setRotation(final float pRotation);
	public float getAlpha();
	public void setAlpha(final float pAlpha);
	public void setVisible(final boolean pVisible);
	public void setScale(final float pScale);
	public IEntity getParent();
	public void setParent(final IEntity pEntity);
	public void attachChild(final IEntity pEntity);
	public boolean detachChild(final IEntity pEntity);
	public void detachChildren();
	public boolean detachSelf();
	public void registerEntityModifier(final IEntityModifier pEntityModifier);
	public void clearEntityModifiers();
	public void clearUpdateHandlers();
	/** Turns a point of this entity's own space into its parent's space. */
	public float[] convertLocalToParentCoordinates(final float pX, final float pY);
	/** Turns a point of the parent's space into this entity's own space. */
	public float[] convertParentToLocalCoordinates(final float pX, final float pY);
}
