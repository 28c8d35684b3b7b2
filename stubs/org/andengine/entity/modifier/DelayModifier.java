/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
	}

	@Override protected void onManagedInitialize(final IEntity pItem) { }
	@Override protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) { }
}
