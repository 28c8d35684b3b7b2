/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float[] mValues;

	public RotationParticleInitializer(final float pRotation) {
		this.mValues = new float[] { pRotation };
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		final float[] v = this.mValues;
		pParticle.getEntity().setRotation(v[0]);
	}
}
