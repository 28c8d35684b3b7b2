/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs for its duration: initialises when it starts and tells its listeners when it ends. */
public abstract class DurationEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	protected final float mDuration;
	private float mSecondsElapsed;

	public DurationEntityModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pEntityModifierListener);
		this.mDuration = pDuration;
	}

	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	@Override
	protected void onStarted(final IEntity pItem) {
		this.onManagedInitialize(pItem);
		super.onStarted(pItem);
	}

	@Override
	protected float onUpdateStarted(final float pSecondsElapsed, final IEntity pItem) {
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		this.onManagedUpdate(used, pItem);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
	}

	protected abstract void onManagedInitialize(final IEntity pItem);

	protected abstract void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem);
}
