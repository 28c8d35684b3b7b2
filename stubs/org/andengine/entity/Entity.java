/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Position (top left, y down), rotation and scale about the centre, alpha, colour, children, modifiers and
 * update handlers. Updating runs the update handlers, then the modifiers (a finished one is dropped), then
 * the children. Nothing is drawn.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;
	protected float mAlpha = 1;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected boolean mVisible = true;
	private int mTag;
	private Object mUserData;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override public float getX() { return this.mX; }
	@Override public float getY() { return this.mY; }

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setPosition(final IEntity pOtherEntity) {
		this.setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	@Override public float getRotation() { return this.mRotation; }
	@Override public void setRotation(final float pRotation) { this.mRotation = pRotation; }

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	@Override public float getAlpha() { return this.mAlpha; }
	@Override public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public boolean isVisible() { return this.mVisible; }
	@Override public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }

	public int getTag() { return this.mTag; }
	public void setTag(final int pTag) { this.mTag = pTag; }
	public Object getUserData() { return this.mUserData; }
	public void setUserData(final Object pUserData) { this.mUserData = pUserData; }

	@Override public IEntity getParent() { return this.mParent; }
	@Override public void setParent(final IEntity pEntity) { this.mParent = pEntity; }

	public int getChildCount() { return this.mChildren.size(); }
	public IEntity getChildByIndex(final int pIndex) { return this.mChildren.get(pIndex); }

	public IEntity getChildByTag(final int pTag) {
		for (final IEntity child : this.mChildren) {
			if (child instanceof Entity && ((Entity) child).getTag() == pTag) {
				return child;
			}
		}
		return null;
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("The entity is already attached to a parent");
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		final boolean removed = this.mChildren.remove(pEntity);
		if (removed) {
			pEntity.setParent(null);
		}
		return removed;
	}

	@Override
	public void detachChildren() {
		for (final IEntity child : this.mChildren) {
			child.setParent(null);
		}
		this.mChildren.clear();
	}

	@Override
	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	@Override public void registerEntityModifier(final IEntityModifier pEntityModifier) { this.mEntityModifiers.add(pEntityModifier); }
	@Override public void clearEntityModifiers() { this.mEntityModifiers.clear(); }
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	@Override public void clearUpdateHandlers() { this.mUpdateHandlers.clear(); }

	/**
	 * This does nothing in this stub, whereas AndEngine marks the entity as disposed.
	 */
	public void dispose() {
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntityModifier entityModifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			if (this.mEntityModifiers.contains(entityModifier)) {
				entityModifier.onUpdate(pSecondsElapsed, this);
				if (entityModifier.isFinished()) {
					this.mEntityModifiers.remove(entityModifier);
				}
			}
		}
		for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/**
	 * This is empty in this stub, whereas AndEngine's reset restores the entity's initial
	 * position, rotation, scale, colour and visibility and resets its modifiers and children.
	 */
	@Override
	public void reset() {
	}

	@Override
	public float[] convertLocalToParentCoordinates(final float pX, final float pY) {
		float x = this.mScaleCenterX + (pX - this.mScaleCenterX) * this.mScaleX;
		float y = this.mScaleCenterY + (pY - this.mScaleCenterY) * this.mScaleY;
		final double angle = Math.toRadians(this.mRotation);
		final float dx = x - this.mRotationCenterX;
		final float dy = y - this.mRotationCenterY;
		x = this.mRotationCenterX + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
		y = this.mRotationCenterY + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		return new float[] { x + this.mX, y + this.mY };
	}

	@Override
	public float[] convertParentToLocalCoordinates(final float pX, final float pY) {
		final double angle = Math.toRadians(-this.mRotation);
		final float dx = pX - this.mX - this.mRotationCenterX;
		final float dy = pY - this.mY - this.mRotationCenterY;
		final float x = this.mRotationCenterX + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
		final float y = this.mRotationCenterY + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		return new float[] { this.mScaleCenterX + (x - this.mScaleCenterX) / this.mScaleX, this.mScaleCenterY + (y - this.mScaleCenterY) / this.mScaleY };
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		float[] point = new float[] { pX, pY };
		for (IEntity entity = this; entity != null && !(entity instanceof org.andengine.entity.scene.Scene); entity = entity.getParent()) {
			point = entity.convertLocalToParentCoordinates(point[0], point[1]);
		}
		return point;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final ArrayList<IEntity> chain = new ArrayList<IEntity>();
		for (IEntity entity = this; entity != null && !(entity instanceof org.andengine.entity.scene.Scene); entity = entity.getParent()) {
			chain.add(0, entity);
		}
		float[] point = new float[] { pX, pY };
		for (final IEntity entity : chain) {
			point = entity.convertParentToLocalCoordinates(point[0], point[1]);
		}
		return point;
	}
}
