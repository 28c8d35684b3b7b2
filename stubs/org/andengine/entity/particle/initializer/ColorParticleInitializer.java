/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ColorParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float[] mValues;

	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
		this.mValues = new float[] { pRed, pGreen, pBlue };
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		final float[] v = this.mValues;
		((org.andengine.entity.Entity) pParticle.getEntity()).setColor(v[0], v[1], v[2]);
	}
}
