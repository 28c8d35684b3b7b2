/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

/** One particle: its entity, how long it has lived, and its velocity and acceleration in pixels a second. */
public class Particle<T extends IEntity> {
	private final T mEntity;
	float mLifeTime;
	public float mVelocityX;
	public float mVelocityY;
	public float mAccelerationX;
	public float mAccelerationY;

	public Particle(final T pEntity) {
		this.mEntity = pEntity;
	}

	public T getEntity() { return this.mEntity; }
	public float getLifeTime() { return this.mLifeTime; }
}
