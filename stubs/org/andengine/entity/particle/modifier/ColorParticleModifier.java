/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public class ColorParticleModifier<T extends IEntity> extends BaseSingleValueSpanParticleModifier<T> {
	public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
		super(pFromTime, pToTime, new float[] { pFromRed, pFromGreen, pFromBlue }, new float[] { pToRed, pToGreen, pToBlue });
	}

	@Override
	protected void onSetValues(final T pEntity, final float[] pValues) {
		((Entity) pEntity).setColor(pValues[0], pValues[1], pValues[2]);
	}
}
