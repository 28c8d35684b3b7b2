/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	private boolean mStarted;
	private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>();

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		if (pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	@Override public boolean isFinished() { return this.mFinished; }

	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
	}

	/** A finished modifier uses no time; the first update starts it. */
	@Override
	public final float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onStarted(pItem);
		}
		return this.onUpdateStarted(pSecondsElapsed, pItem);
	}

	protected void onStarted(final T pItem) {
		this.onModifierStarted(pItem);
	}

	/** Moves the started modifier on and returns the seconds it used. */
	protected abstract float onUpdateStarted(final float pSecondsElapsed, final T pItem);

	@Override public void addModifierListener(final IModifierListener<T> pModifierListener) { this.mModifierListeners.add(pModifierListener); }

	@Override
	public IModifier<T> deepCopy() throws DeepCopyNotSupportedException {
		throw new DeepCopyNotSupportedException();
	}

	protected void onModifierStarted(final T pItem) {
		for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mModifierListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
