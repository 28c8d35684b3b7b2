/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Moves the modifier on and returns the seconds it used of those given. */
	public float onUpdate(final float pSecondsElapsed, final T pItem);
	public boolean isFinished();
	public void reset();
	public IModifier<T> deepCopy() throws DeepCopyNotSupportedException;

	public static class DeepCopyNotSupportedException extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}

	public static interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);
		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
