/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Sets two values going from one pair of numbers to another over its duration, eased. */
public abstract class DoubleValueSpanEntityModifier extends SingleValueSpanEntityModifier {
	private final float mFromValueB;
	private final float mValueSpanB;
	private float mValueA;

	public DoubleValueSpanEntityModifier(final float pDuration, final float pFromValueA, final float pToValueA, final float pFromValueB, final float pToValueB, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromValueA, pToValueA, pEntityModifierListener, pEaseFunction);
		this.mFromValueB = pFromValueB;
		this.mValueSpanB = pToValueB - pFromValueB;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pValueA) {
		this.mValueA = pValueA;
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		super.onManagedInitialize(pItem);
		this.onSetValues(pItem, this.mValueA, this.mFromValueB);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		super.onManagedUpdate(pSecondsElapsed, pItem);
		this.onSetValues(pItem, this.mValueA, this.mFromValueB + this.percentageDone() * this.mValueSpanB);
	}

	protected abstract void onSetValues(final IEntity pItem, final float pValueA, final float pValueB);
}
