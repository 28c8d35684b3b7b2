/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Moves by a distance over its duration, in even steps. */
public class MoveByModifier extends DurationEntityModifier {
	private final float mX;
	private final float mY;

	public MoveByModifier(final float pDuration, final float pX, final float pY) {
		this(pDuration, pX, pY, null);
	}

	public MoveByModifier(final float pDuration, final float pX, final float pY, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		this.mX = pX;
		this.mY = pY;
	}

	@Override protected void onManagedInitialize(final IEntity pItem) { }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float part = this.mDuration <= 0 ? 1 : pSecondsElapsed / this.mDuration;
		pItem.setPosition(pItem.getX() + this.mX * part, pItem.getY() + this.mY * part);
	}
}
