/*
 * Spawns a one-off particle burst at a point and attaches it to the scene's game layer.
 * Constructing the object is the whole effect: the emitter, system, initializers and modifiers are
 * all set up in the constructor, and no reference to them is kept.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.scene.GameScene;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class WallExplosion {
	public WallExplosion(TextureRegion pTextureRegion,float x, float y, GameScene gameScene) {
		final org.andengine.entity.particle.emitter.PointParticleEmitter particleEmitter = new org.andengine.entity.particle.emitter.PointParticleEmitter(x,y);
		
		// Emission rate lies between 10 and 50 particles per second, with at most 10 particles
		// alive at once.
		SpriteParticleSystem particleSystem = new org.andengine.entity.particle.SpriteParticleSystem(particleEmitter, 10, 50, 10, pTextureRegion, GameActivity.gameActivity.getVertexBufferObjectManager());
		
		// Each particle gets a random x velocity between 10 and -60 and a random y velocity
		// between 10 and -84, so most particles fly left and up.
		particleSystem.addParticleInitializer(new org.andengine.entity.particle.initializer.VelocityParticleInitializer<Sprite>(10,-60,10,-84));
		particleSystem.addParticleInitializer(new org.andengine.entity.particle.initializer.AccelerationParticleInitializer<Sprite>(0));
		particleSystem.addParticleInitializer(new org.andengine.entity.particle.initializer.RotationParticleInitializer<Sprite>(0 ));
		particleSystem.addParticleInitializer(new org.andengine.entity.particle.initializer.ColorParticleInitializer<Sprite>(0.24f, 0.6f, 0.62f));
		
		// Between 0.5 s and 1.5 s of a particle's life, its scale shrinks from 0.5 to 0.
		particleSystem.addParticleModifier(new org.andengine.entity.particle.modifier.ScaleParticleModifier<Sprite>(0.5f,1.5f,0.5f,0));
		// Between 2.5 s and 5.5 s, each of red, green and blue fades from 1 to 0.
		particleSystem.addParticleModifier(new org.andengine.entity.particle.modifier.ColorParticleModifier<Sprite>(2.5f,5.5f,1,0,1,0,1,0));
		// Alpha goes from 1 to 0 between 1 s and 1.5 s, so a particle is fully transparent 1.5 s
		// after it is spawned.
		particleSystem.addParticleModifier(new org.andengine.entity.particle.modifier.AlphaParticleModifier<Sprite>(1,1.5f,1,0));
		
		gameScene.getGameLayer().attachChild(particleSystem);
	}
}
