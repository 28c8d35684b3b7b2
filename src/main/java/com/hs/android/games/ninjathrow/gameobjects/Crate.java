/*
 * Builds one crate from CrateData as a sprite on the game layer driven by a dynamic Box2D box
 * body, and tags that body with UserData. Shurikens that hit it are created on the update thread
 * and pinned to its body with revolute joints, each kept in attachedWeapons under its tag.
 * remove() flags the body for deletion, removes every attached weapon and then nulls the map,
 * after which queued shuriken joints are skipped. explodeCrate builds one smoke particle system on
 * first use and later moves and restarts it.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Transform;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.velteno.ninjathrow.android.rowgplay.CollisionTypes;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.CrateData;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.spritesheets.GameSceneAnim;
import com.hs.android.games.utils.Utility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Crate {
	public CrateData crateData;
	CustomSprite sprite;
	Body body;
	IEntity gameLayer;
	PhysicsWorld mPhysicsWorld;
	GameActivity activity;
	int tag;
	/**
	 * Shared by all crates: each new crate increments it and takes the result as its tag, so the
	 * first crate gets 1, the next 2, and so on.
	 */
	static int tagValue = 0;
	/**
	 * Weapons jointed to this crate, keyed by the weapon's tag; set to null by remove().
	 */
	HashMap<Integer, Weapon> attachedWeapons;
	PointParticleEmitter particleEmitter;
	SpriteParticleSystem particleSystem;

	public Crate(CrateData pdata) {
		this.crateData = pdata;
		activity = GameActivity.gameActivity;
		attachedWeapons = new HashMap<Integer, Weapon>();
		String imageName = "crate" + this.crateData.type + ".png";
		this.sprite = new CustomSprite(0, 0,
				Utility.getTexRegFromTexPack(imageName,
						activity.gameTexturePack), this);
		// crateData x/y is the crate's centre while setPosition takes the top-left corner, so half
		// the size is subtracted: x=100 with width 40 gives 80.
		this.sprite.setPosition(this.crateData.x - this.sprite.getWidth() / 2,
				this.crateData.y - this.sprite.getHeight() / 2);

		// Density 1, elasticity 0, friction 0.1, not a sensor; the category and mask bits decide
		// which fixtures the crate collides with.
		FixtureDef fixtureDefBase = PhysicsFactory.createFixtureDef(1.0f, 0.0f,
				0.1f, false, CollisionTypes.CATEGORYBIT_CRATE,
				CollisionTypes.MASKBITS_CRATE, (short) 0);

		// Read from the static scene, so GameScene.gameScene must exist before a crate is built.
		mPhysicsWorld = GameScene.gameScene.getPhysicsWorld();
		gameLayer = GameScene.gameScene.getGameLayer();
		// The box is sized and placed from the sprite, which is why the sprite is positioned
		// first.
		this.body = PhysicsFactory.createBoxBody(mPhysicsWorld, this.sprite,
				BodyDef.BodyType.DynamicBody, fixtureDefBase);

		// Both flags true, so each physics step copies the body's position and rotation onto the
		// sprite.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.sprite,
				this.body, true, true));

		gameLayer.attachChild(this.sprite);
		addUserData();

	}

	private void addUserData() {
		UserData userData = new UserData();
		// The crate and its body's UserData get the same tag, so a body met in the physics world
		// can be matched to this crate.
		this.tagValue++;
		setTag(this.tagValue);
		userData.setTag(this.tagValue);
		userData.setObjectType(Constants.ObjectType.CRATE);
		userData.setSprite(this.sprite);
		this.body.setUserData(userData);
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	/**
	 * Only flags the body's UserData for deletion; the body itself is not destroyed here.
	 */
	public void remove() {
		UserData userData = (UserData) (this.body.getUserData());
		userData.setReadyForDeletion(true);
		// Keys are copied first because removeWeapon removes entries from attachedWeapons, and
		// removing while iterating its own key set would throw ConcurrentModificationException.
		Set<Integer> usedKeySet = new HashSet<Integer>();
		usedKeySet.addAll(this.attachedWeapons.keySet());
		for (Integer key : usedKeySet) {
			Weapon weapon = this.attachedWeapons.get(key);
			removeWeapon(weapon, this.attachedWeapons);
		}
		usedKeySet.clear();
		this.attachedWeapons.clear();
		// Once null, a createShurikenJoint runnable still queued returns without adding a weapon.
		this.attachedWeapons = null;

	}

	/**
	 * Pushes along +y with mass times 9.8 at the centre of mass and wakes the body; Box2D clears
	 * forces after each step, so this acts for one step per call.
	 */
	public void applyForce() {
		this.body.applyForce(
				new Vector2(0, this.body.getMass() * 9.8f),
				this.body.getWorldCenter(), true);
	}

	/**
	 * Uses the given sprite's getX/getY, its top-left corner, as the burst point.
	 */
	public void explodeCrate(Sprite crateSprite) {
		float xPos = crateSprite.getX();
		float yPos = crateSprite.getY();

		if (particleSystem == null) {
			ITextureRegion textureRegion = Utility.getTexRegFromTexPack(
					GameSceneAnim.SMOKE_EXPLOSION_ID, GameActivity.gameActivity.gameTexturePack);

			particleEmitter = new PointParticleEmitter(xPos, yPos);
			// Spawn rate from 30 to 30 particles per second, at most 40 alive at once.
			particleSystem = new SpriteParticleSystem(particleEmitter, 30, 30,
					40, textureRegion,
					GameActivity.gameActivity.getVertexBufferObjectManager());
			particleSystem
					.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
							-100, 100, -100, 100));
			particleSystem
					.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
							5, 5));
			particleSystem
					.addParticleInitializer(new ColorParticleInitializer<Sprite>(
							1.0f, 1.0f, 1.0f));
			// Over the first second each colour channel fades from 1 to 0, white to black, while
			// alpha goes 1 to 0 and scale 0.5 to 0.
			particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(
					0, 1f, 1f, 0f, 1f, 0f, 1f, 0f));
			particleSystem
					.addParticleModifier(new AlphaParticleModifier<Sprite>(0,
							1f, 1f, 0));
			particleSystem
					.addParticleModifier(new ScaleParticleModifier<Sprite>(0,
							1f, 0.5f, 0));
			// Built with spawning off, so the first call and every later call go through the same
			// enable, move and reset steps below.
			particleSystem.setParticlesSpawnEnabled(false);
			gameLayer.attachChild(particleSystem);
		}
		particleSystem.setParticlesSpawnEnabled(true);
		particleEmitter.setCenter(xPos, yPos);
		particleSystem.reset();
	}

	public void createShurikenJoint(final Transform weaponTransform, final float angle){
		// Box2D locks the world during a step and its callbacks, so the body and joint are created
		// on the update thread. A crate removed before then takes no shuriken.
		activity.runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
			if (attachedWeapons == null) {
				return;
			}
			// create a shuriken body and attach it to the crate
			Weapon weapon = new Weapon(0.1f);
			float vel;
			// Large devices get twice the speed: the vector is (vel, 0.33 × vel), so (160, 52.8)
			// on other devices and (320, 105.6) on large ones.
			if (GameActivity.isLargeDeivice) {
				vel = 320.0f;
			} else
				vel = 160.0f;
			Vector2 shurikenVelocity = new Vector2(vel, 0.33f * vel);
			weapon.setLinearVelocity(shurikenVelocity);
			attachedWeapons.put(weapon.getTag(), weapon);
			Body weaponBody = weapon.getBody();
			weaponBody.setActive(true);
			// With fixed rotation and the joint anchored at the shuriken's own centre, the
			// shuriken stays pinned at its hit point and swings only with the crate.
			weaponBody.setFixedRotation(true);
			weaponBody.setTransform(weaponTransform.getPosition(), angle);
			RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
			revoluteJointDef.initialize(body, weaponBody,
					weaponBody.getWorldCenter());
			mPhysicsWorld.createJoint(revoluteJointDef);
			}
		});
	}
	
	/**
	 * The map is passed in so remove() can hand over its own map; the entry is dropped by tag
	 * before the weapon removes itself.
	 */
	public void removeWeapon(Weapon weapon,
			HashMap<Integer, Weapon> weaponsMap) {

		weaponsMap.remove(weapon.getTag());
		weapon.remove();
	}

}
