/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Scales about the given centre. */
public class ScaleAtModifier extends ScaleModifier {
	private final float mScaleCenterX;
	private final float mScaleCenterY;

	public ScaleAtModifier(final float pDuration, final float pFromScale, final float pToScale, final float pScaleCenterX, final float pScaleCenterY, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromScale, pToScale, pEaseFunction);
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		((Entity) pItem).setScaleCenter(this.mScaleCenterX, this.mScaleCenterY);
		super.onManagedInitialize(pItem);
	}
}
