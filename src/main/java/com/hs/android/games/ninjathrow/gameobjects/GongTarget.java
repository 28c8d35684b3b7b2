/*
 * Sets up a round gong target on the arrow control layer, backed by a kinematic circle body whose
 * UserData is tagged GONG_TARGET. Weapons that hit it are recreated on the update thread and
 * pinned to the body with revolute joints. They are kept in attachedWeapons by tag so remove can
 * take them all down with the target. The body is not moved by the connector; update pushes the
 * sprite's position into it instead.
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
import com.hs.android.games.ninjathrow.data.GongTargetData;
import com.hs.android.games.ninjathrow.data.ShakeSprite;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.scene.GameScene;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GongTarget {
	/**
	 * Shared across all targets and incremented before use, so the first target gets tag 1.
	 */
	static int tagValue = 0;
	public boolean targetHit;
	public ShakeSprite sprite;
	/**
	 * A solid fixture with density 1 and zero elasticity and friction, not a sensor, so weapons
	 * really collide with it.
	 */
	private final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(1.0f,
			0.0f, 0.0f, false, CollisionTypes.CATEGORYBIT_TARGET,
			CollisionTypes.MASKBITS_TARGET,
			(short) 0);

	int tag;
	public HashMap<Integer, Weapon> attachedWeapons = new HashMap<Integer, Weapon>();
	PhysicsWorld physicsWorld;
	private Body body;

	/*
	 * the positions provided in GongTargetData represents the center of the
	 * game object
	 */
	public GongTarget(GongTargetData gongTargetData, ITextureRegion texReg) {
		
		// The sprite is 45 pixels square, or 90 on large devices.
		int spriteTFSize = 45;
		if (GameActivity.isLargeDeivice) {
			spriteTFSize = 90;
		}
		
		sprite = new ShakeSprite(0, 0, spriteTFSize, spriteTFSize, texReg);
		sprite.setPosition(gongTargetData.x - sprite.getWidth() / 2,
				gongTargetData.y - sprite.getHeight() / 2);
		physicsWorld = GameScene.gameScene.getPhysicsWorld();
		// The radius is 3 pixels inside the sprite edge, e.g. 45/2 - 3 = 19.5 pixels.
		body = PhysicsFactory.createCircleBody(physicsWorld, gongTargetData.x, gongTargetData.y, sprite.getWidth() / 2 - 3,
				BodyDef.BodyType.KinematicBody, fixtureDef);
		// Both flags false mean the body never moves or rotates the sprite, which is why update
		// copies the sprite back to the body.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body,
				false, false));

		IEntity entity = GameScene.gameScene.getArrowControlLayer();
		entity.attachChild(sprite);
		addUserData();
	}

	private void addUserData() {
		UserData userData = new UserData();
		tagValue++;
		setTag(tagValue);
		userData.setTag(tagValue);
		userData.setSprite(sprite);
		userData.setObjectType(Constants.ObjectType.GONG_TARGET);
		body.setUserData(userData);
	}

	public Integer getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void setSprite(ShakeSprite sprite) {
		this.sprite = sprite;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	public void hitTarget() {
		targetHit = true;
		sprite.shake(1.0f, 0.4f);
	}

	/**
	 * Moves the body to the sprite's center in meters, keeping its angle; e.g. a 90-pixel sprite
	 * at x 200 gives (200+45)/32 ≈ 7.66.
	 */
	public void update() {
		Vector2 position = new Vector2(sprite.getX(), sprite.getY());
		float x = (position.x + sprite.getWidth() * 0.5f) / 32;
		float y = (position.y + sprite.getHeight() * 0.5f) / 32;
		body.setTransform(new Vector2(x, y), body.getAngle());
	}

	public void remove() {
		((UserData) body.getUserData()).setReadyForDeletion(true);

		// The keys are copied first because removeWeapon deletes from attachedWeapons while the
		// loop runs, and iterating the map itself would then fail.
		Set<Integer> usedKeySet = new HashSet<Integer>();
		usedKeySet.addAll(attachedWeapons.keySet());
		for (Integer key : usedKeySet) {
			Weapon weapon = attachedWeapons.get(key);
			removeWeapon(weapon, attachedWeapons);
		}

		usedKeySet.clear();
		attachedWeapons.clear();
		attachedWeapons = null;
	}

	public void attachShurikenSprite(final Transform weaponTransform,
			final float angle) {		
		// Deferred to the update thread because Box2D does not allow creating bodies or joints
		// while the world is stepping or inside contact callbacks.
		GameActivity.gameActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				Weapon weapon = new Weapon(0.1f);
				attachedWeapons.put(weapon.getTag(), weapon);				
				Body weaponBody = weapon.getBody();
				// Fixed rotation keeps the pinned weapon from spinning around the joint, so it
				// stays at the impact angle.
				weaponBody.setActive(true);
				weaponBody.setFixedRotation(true);
				weaponBody.setTransform(weaponTransform.getPosition(), angle);
				RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
				// The joint's anchor is the weapon's own center, set after the transform so it
				// lands where the weapon struck.
				revoluteJointDef.initialize(body, weaponBody,
						weaponBody.getWorldCenter());
				physicsWorld.createJoint(revoluteJointDef);
			}
		});
	}

	public void removeWeapon(Weapon weapon,
			HashMap<Integer, Weapon> weaponsMap) {
		weaponsMap.remove(weapon.getTag());
		weapon.remove();

	}
}
