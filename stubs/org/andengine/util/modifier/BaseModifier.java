/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.util.modifier;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	private boolean mStarted;
	private final IModifierListener<T> mModifierListener;

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		this.mModifierListener = pModifierListener;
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

	/** Moves the started modifier on and returns the seconds it used. */
	protected abstract float onUpdateStarted(final float pSecondsElapsed, final T pItem);

	@Override
	public IModifier<T> deepCopy() throws DeepCopyNotSupportedException {
		throw new DeepCopyNotSupportedException();
	}

	/** Tells the listener that the modifier starts. */
	protected void onStarted(final T pItem) {
		if (this.mModifierListener != null) {
			this.mModifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		if (this.mModifierListener != null) {
			this.mModifierListener.onModifierFinished(this, pItem);
		}
	}
}
