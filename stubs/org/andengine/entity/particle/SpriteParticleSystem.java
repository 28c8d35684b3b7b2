/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * While spawning is on, makes sprites at the emitter at a rate between the given ones, up to the maximum;
 * each is set up by the initializers, then moves by its velocity and acceleration and is changed by the
 * modifiers as it ages. Reset removes them all.
 */
public class SpriteParticleSystem extends Entity {
	private static final Random RANDOM = new Random();

	private final PointParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<Sprite>> mParticleInitializers = new ArrayList<IParticleInitializer<Sprite>>();
	private final ArrayList<IParticleModifier<Sprite>> mParticleModifiers = new ArrayList<IParticleModifier<Sprite>>();
	private final ArrayList<Particle<Sprite>> mParticles = new ArrayList<Particle<Sprite>>();
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueCount;

	public SpriteParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(final IParticleInitializer<Sprite> pParticleInitializer) { this.mParticleInitializers.add(pParticleInitializer); }
	public void addParticleModifier(final IParticleModifier<Sprite> pParticleModifier) { this.mParticleModifiers.add(pParticleModifier); }
	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) { this.mParticlesSpawnEnabled = pParticlesSpawnEnabled; }

	@Override
	public void reset() {
		for (final Particle<Sprite> particle : this.mParticles) {
			this.detachChild(particle.getEntity());
		}
		this.mParticles.clear();
		this.mParticlesDueCount = 0;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mParticlesSpawnEnabled) {
			this.mParticlesDueCount += pSecondsElapsed * (this.mRateMinimum + RANDOM.nextFloat() * (this.mRateMaximum - this.mRateMinimum));
			while (this.mParticlesDueCount >= 1 && this.mParticles.size() < this.mParticlesMaximum) {
				this.mParticlesDueCount--;
				this.spawnParticle();
			}
		}
		for (final Particle<Sprite> particle : this.mParticles) {
			particle.mLifeTime += pSecondsElapsed;
			particle.mVelocityX += particle.mAccelerationX * pSecondsElapsed;
			particle.mVelocityY += particle.mAccelerationY * pSecondsElapsed;
			final Sprite sprite = particle.getEntity();
			sprite.setPosition(sprite.getX() + particle.mVelocityX * pSecondsElapsed, sprite.getY() + particle.mVelocityY * pSecondsElapsed);
			for (final IParticleModifier<Sprite> modifier : this.mParticleModifiers) {
				modifier.onUpdateParticle(particle);
			}
		}
	}

	private void spawnParticle() {
		final float[] center = this.mParticleEmitter.getCenter();
		final Sprite sprite = new Sprite(center[0] - this.mTextureRegion.getWidth() * 0.5f, center[1] - this.mTextureRegion.getHeight() * 0.5f, this.mTextureRegion, this.mVertexBufferObjectManager);
		final Particle<Sprite> particle = new Particle<Sprite>(sprite);
		for (final IParticleInitializer<Sprite> initializer : this.mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for (final IParticleModifier<Sprite> modifier : this.mParticleModifiers) {
			modifier.onInitializeParticle(particle);
		}
		this.mParticles.add(particle);
		this.attachChild(sprite);
	}
}
