/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends SingleValueSpanEntityModifier {
	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, pFrom, pTo, null, null);
	}

	public RotationModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
		super(pDuration, pFrom, pTo, null, pEaseFunction);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pValue) {
		pItem.setRotation(pValue);
	}
}
