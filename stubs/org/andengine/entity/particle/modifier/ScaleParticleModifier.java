/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public class ScaleParticleModifier<T extends IEntity> extends BaseSingleValueSpanParticleModifier<T> {
	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		super(pFromTime, pToTime, new float[] { pFromScale }, new float[] { pToScale });
	}

	@Override
	protected void onSetValues(final T pEntity, final float[] pValues) {
		pEntity.setScale(pValues[0]);
	}
}
