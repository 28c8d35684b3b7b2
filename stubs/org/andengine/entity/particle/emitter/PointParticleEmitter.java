/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	private float mCenterX;
	private float mCenterY;

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		this.setCenter(pCenterX, pCenterY);
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public float[] getCenter() {
		return new float[] { this.mCenterX, this.mCenterY };
	}
}
