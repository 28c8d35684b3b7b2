/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Sets a value going from one number to another over its duration, eased. */
public abstract class SingleValueSpanEntityModifier extends DurationEntityModifier {
	private final float mFromValue;
	private final float mValueSpan;
	protected final IEaseFunction mEaseFunction;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener);
		this.mFromValue = pFromValue;
		this.mValueSpan = pToValue - pFromValue;
		this.mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		this.onSetValue(pItem, this.mFromValue);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		this.onSetValue(pItem, this.mFromValue + this.percentageDone() * this.mValueSpan);
	}

	protected float percentageDone() {
		return this.mDuration <= 0 ? 1 : this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
	}

	protected abstract void onSetValue(final IEntity pItem, final float pValue);
}
