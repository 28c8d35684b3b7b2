/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends SingleValueSpanEntityModifier {
	public MoveXModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, pFrom, pTo, null, null);
	}

	public MoveXModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFrom, pTo, pEntityModifierListener, null);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pValue) {
		pItem.setPosition(pValue, pItem.getY());
	}
}
