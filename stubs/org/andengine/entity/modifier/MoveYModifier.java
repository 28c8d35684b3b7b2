/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends SingleValueSpanEntityModifier {
	public MoveYModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null, null);
	}

	public MoveYModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pEntityModifierListener) {
		this(pDuration, pFrom, pTo, pEntityModifierListener, null);
	}

	public MoveYModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
		this(pDuration, pFrom, pTo, null, pEaseFunction);
	}

	public MoveYModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pFrom, pTo, pEntityModifierListener, pEaseFunction);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pValue) {
		pItem.setPosition(pItem.getX(), pValue);
	}
}
