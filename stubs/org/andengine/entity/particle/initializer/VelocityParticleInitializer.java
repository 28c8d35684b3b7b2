/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float[] mValues;

	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		this.mValues = new float[] { pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY };
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		final float[] v = this.mValues;
		pParticle.mVelocityX = v[0] + (float) Math.random() * (v[1] - v[0]);
		pParticle.mVelocityY = v[2] + (float) Math.random() * (v[3] - v[2]);
	}
}
