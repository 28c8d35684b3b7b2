/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float[] mValues;

	public AccelerationParticleInitializer(final float pAcceleration) {
		this(pAcceleration, pAcceleration);
	}

	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
		this.mValues = new float[] { pAccelerationX, pAccelerationY };
	}

	/**
	 * Sets the acceleration, so it replaces any acceleration an earlier initializer gave;
	 * AndEngine adds it to the particle's current acceleration instead.
	 */
	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		final float[] v = this.mValues;
		pParticle.mAccelerationX = v[0];
		pParticle.mAccelerationY = v[1];
	}
}
