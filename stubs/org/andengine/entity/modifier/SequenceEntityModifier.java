/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its modifiers one after another, handing time left over by one to the next. */
public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pEntityModifierListener, final IEntityModifier... pEntityModifiers) {
		super(pEntityModifierListener);
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onUpdateStarted(final float pSecondsElapsed, final IEntity pItem) {
		float remaining = pSecondsElapsed;
		while (!this.mFinished) {
			final IEntityModifier current = this.mEntityModifiers[this.mCurrentIndex];
			remaining -= current.onUpdate(remaining, pItem);
			if (!current.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
			if (this.mCurrentIndex == this.mEntityModifiers.length) {
				this.mFinished = true;
				this.onModifierFinished(pItem);
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentIndex = 0;
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
	}
}
