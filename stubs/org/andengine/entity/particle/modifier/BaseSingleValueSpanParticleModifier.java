/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Sets values going from one set of numbers to another while a particle's age goes from one time to another. */
public abstract class BaseSingleValueSpanParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float mFromTime;
	private final float mToTime;
	private final float[] mFromValues;
	private final float[] mToValues;

	public BaseSingleValueSpanParticleModifier(final float pFromTime, final float pToTime, final float[] pFromValues, final float[] pToValues) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromValues = pFromValues;
		this.mToValues = pToValues;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		this.onSetValues(pParticle.getEntity(), this.mFromValues);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if (lifeTime > this.mFromTime && lifeTime <= this.mToTime) {
			final float percentage = (lifeTime - this.mFromTime) / (this.mToTime - this.mFromTime);
			final float[] values = new float[this.mFromValues.length];
			for (int i = 0; i < values.length; i++) {
				values[i] = this.mFromValues[i] + percentage * (this.mToValues[i] - this.mFromValues[i]);
			}
			this.onSetValues(pParticle.getEntity(), values);
		}
	}

	protected abstract void onSetValues(final T pEntity, final float[] pValues);
}
