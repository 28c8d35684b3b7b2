/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Turns by an angle over its duration, in even steps. */
public class RotationByModifier extends DurationEntityModifier {
	private final float mRotation;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration);
		this.mRotation = pRotation;
	}

	@Override protected void onManagedInitialize(final IEntity pItem) { }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		pItem.setRotation(pItem.getRotation() + this.mRotation * (this.mDuration <= 0 ? 1 : pSecondsElapsed / this.mDuration));
	}
}
