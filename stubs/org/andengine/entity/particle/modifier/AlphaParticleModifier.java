/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> extends BaseSingleValueSpanParticleModifier<T> {
	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		super(pFromTime, pToTime, new float[] { pFromAlpha }, new float[] { pToAlpha });
	}

	@Override
	protected void onSetValues(final T pEntity, final float[] pValues) {
		pEntity.setAlpha(pValues[0]);
	}
}
