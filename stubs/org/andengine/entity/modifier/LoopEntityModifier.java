/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its modifier again each time it ends: the given number of times, or for ever. */
public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mEntityModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this(pEntityModifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount) {
		super(null);
		this.mEntityModifier = pEntityModifier;
		this.mLoopCount = pLoopCount;
	}

	@Override
	protected float onUpdateStarted(final float pSecondsElapsed, final IEntity pItem) {
		float remaining = pSecondsElapsed;
		while (remaining > 0 && !this.mFinished) {
			final float used = this.mEntityModifier.onUpdate(remaining, pItem);
			remaining -= used;
			if (!this.mEntityModifier.isFinished()) {
				break;
			}
			this.mLoop++;
			if (this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
				this.mFinished = true;
				this.onModifierFinished(pItem);
			} else {
				this.mEntityModifier.reset();
				if (used <= 0) {
					break;
				}
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mEntityModifier.reset();
	}
}
