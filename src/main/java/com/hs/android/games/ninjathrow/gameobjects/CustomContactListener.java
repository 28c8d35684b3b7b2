/*
 * Dispatches Box2D begin-contact events between a thrown weapon and other level bodies to one
 * handler per object type. beginContact reads each body's UserData, checks both fixture orders for
 * every type pair, and passes the tags in the order its handler expects. Most handlers look up the
 * weapon in the ninja's usedWeapons map and the object in a GameScene dictionary. They then play a
 * sound, often leave a shuriken sprite or joint at the weapon's pose, and remove the weapon. Apart
 * from the pair checks in beginContact, the listener's other callbacks are empty.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.Transform;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.Constants.ObjectType;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.utils.Utility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.andengine.util.math.MathUtils;

/**
 * Holds the scene and activity for lookups and sounds; all game state it changes lives in
 * GameScene and the ninja.
 */
public class CustomContactListener implements ContactListener {
	
	private GameScene gameScene;
	/**
	 * Overwritten at the start of every beginContact and read only within that call.
	 */
	private UserData userDataA;
	private UserData userDataB;
	private GameActivity activity;
	
	public CustomContactListener(GameActivity activity, GameScene gameScene) {
		this.gameScene = gameScene;
		this.activity = activity;
	}

	@Override
	public void beginContact(Contact contact) {
		// Every body that can touch another must carry a UserData, or the type lookup below throws
		// a NullPointerException.
		userDataA = (UserData) contact.getFixtureA().getBody().getUserData();
		userDataB = (UserData) contact.getFixtureB().getBody().getUserData();

		ObjectType objectTypeA = userDataA.getObjectType();
		ObjectType objectTypeB = userDataB.getObjectType();

		// shuriken to wall collision
		if (objectTypeA == ObjectType.WEAPON && objectTypeB == ObjectType.BOUNDARY) {
			// The pair checks are independent ifs, but the two types are fixed per contact, so at
			// most one branch in the whole method runs.
			boundaryAndWeaponCollision(userDataA.getTag());
		} else if (objectTypeB == ObjectType.WEAPON && objectTypeA == ObjectType.BOUNDARY) {
			boundaryAndWeaponCollision(userDataB.getTag());
		}
		if (objectTypeA == ObjectType.WEAPON && objectTypeB == ObjectType.ARROW) {
			// Whichever fixture is which, the weapon tag is passed first and the arrow tag second.
			arrowAndWeaponCollision(userDataA.getTag(), userDataB.getTag());
		} else if (objectTypeB == ObjectType.WEAPON && objectTypeA == ObjectType.ARROW) {
			arrowAndWeaponCollision(userDataB.getTag(), userDataA.getTag());
		}

		// shuriken to bird collision
		if (objectTypeA == ObjectType.WEAPON && objectTypeB == ObjectType.FLYING_BIRD) {
			birdAndWeaponCollision(userDataA.getTag(), userDataB.getTag());
		} else if (objectTypeB == ObjectType.WEAPON && objectTypeA == ObjectType.FLYING_BIRD) {
			birdAndWeaponCollision(userDataB.getTag(), userDataA.getTag());
		}

		// shuriken to monk collision
		if (objectTypeA == ObjectType.WEAPON && objectTypeB == ObjectType.FAN_MONK) {
		} else if (objectTypeB == ObjectType.WEAPON && objectTypeA == ObjectType.FAN_MONK) {
		}
		// shuriken to gravitymonk
		if (objectTypeA == ObjectType.WEAPON && objectTypeB == ObjectType.GRAVITY_MONK) {
			// Unlike the weapon-first handlers above, this one takes the monk tag first, so the
			// arguments are swapped relative to the branch condition.
			gravityMonkWeaponCollision(userDataB.getTag(), userDataA.getTag());
		} else if (objectTypeB == ObjectType.WEAPON && objectTypeA == ObjectType.GRAVITY_MONK) {
			gravityMonkWeaponCollision(userDataA.getTag(), userDataB.getTag());
		}

		// shuriken to crate collision
		if (objectTypeA == ObjectType.WEAPON && objectTypeB == ObjectType.CRATE) {
			// The crate handler takes the object tag first and the weapon tag second.
			crateAndWeaponCollision(userDataB.getTag(), userDataA.getTag());
		} else if (objectTypeB == ObjectType.WEAPON && objectTypeA == ObjectType.CRATE) {
			crateAndWeaponCollision(userDataA.getTag(), userDataB.getTag());
		}

		// shuriken to barrels collision
		if (objectTypeA == ObjectType.WEAPON && objectTypeB == ObjectType.BARREL) {
			barrelAndWeaponCollision(userDataB.getTag(), userDataA.getTag());
		} else if (objectTypeB == ObjectType.WEAPON && objectTypeA == ObjectType.BARREL) {
			barrelAndWeaponCollision(userDataA.getTag(), userDataB.getTag());
		}

		// shuriken to ground objects pod plants etc collision
		if (objectTypeA == ObjectType.WEAPON && objectTypeB == ObjectType.POD_PLANT) {
			// Pod plants and shakura trees share one handler, which only animates the object and
			// leaves the weapon in flight.
			groundObjectWeaponCollision(userDataB.getTag());
		} else if (objectTypeB == ObjectType.WEAPON && objectTypeA == ObjectType.POD_PLANT) {
			groundObjectWeaponCollision(userDataA.getTag());
		}

		// shuriken to ground objects shakura tree collision
		if (objectTypeA == ObjectType.WEAPON && objectTypeB == ObjectType.SHAKURA_TREE) {
			groundObjectWeaponCollision(userDataB.getTag());
		} else if (objectTypeB == ObjectType.WEAPON && objectTypeA == ObjectType.SHAKURA_TREE) {
			groundObjectWeaponCollision(userDataA.getTag());
		}

		// shuriken to ninjaWall object wall
		if (objectTypeA == ObjectType.WEAPON && objectTypeB == ObjectType.NINJAWALL) {
			ninjaWallAndWeaponCollision(userDataA.getTag(), userDataB.getTag());
		} else if (objectTypeB == ObjectType.WEAPON && objectTypeA == ObjectType.NINJAWALL) {
			ninjaWallAndWeaponCollision(userDataB.getTag(), userDataA.getTag());
		}

		// shuriken to ninjafloor object floor
		if (objectTypeA == ObjectType.WEAPON && objectTypeB == ObjectType.NINJAFLOOR) {
			ninjaFloorAndWeaponCollision(userDataA.getTag(), userDataB.getTag());
		} else if (objectTypeB == ObjectType.WEAPON && objectTypeA == ObjectType.NINJAFLOOR) {
			ninjaFloorAndWeaponCollision(userDataB.getTag(), userDataA.getTag());
		}

		// shuriken to gong target
		if (objectTypeA == ObjectType.WEAPON && objectTypeB == ObjectType.GONG_TARGET) {
			gongAndWeaponCollision(userDataA.getTag(), userDataB.getTag());
		} else if (objectTypeB == ObjectType.WEAPON && objectTypeA == ObjectType.GONG_TARGET) {
			gongAndWeaponCollision(userDataB.getTag(), userDataA.getTag());
		}

		// shuriken to boundry wall
		if (objectTypeA == ObjectType.BOUNDRY_WALL && objectTypeB == ObjectType.WEAPON) {
			// BOUNDRY_WALL is a separate type from BOUNDARY and routes to the grass handler rather
			// than the boundary one.
			grassAndWeaponCollision(userDataB.getTag());
		} else if (objectTypeB == ObjectType.BOUNDRY_WALL && objectTypeA == ObjectType.WEAPON) {
			grassAndWeaponCollision(userDataA.getTag());
		}
	}

	/**
	 * Removes the weapon only when the monk's gravityMonkData.negative is false; otherwise the
	 * weapon keeps flying. The tag is assumed to be in gravityMonksDict.
	 */
	private void gravityMonkWeaponCollision(Integer gravityMonkTag, Integer weaponTag) {
		GravityMonk monk = gameScene.gravityMonksDict.get(gravityMonkTag);
		if (!monk.gravityMonkData.negative) {
			Weapon weapon = getWeapon(weaponTag);
			if (weapon != null) {
				removeWeapon(weapon);
			}
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	/**
	 * Returns null when the tag is not in usedWeapons, and every caller treats null as nothing to
	 * do.
	 */
	private Weapon getWeapon(int weaponTag) {
		Ninja ninja = gameScene.ninja;
		HashMap<Integer, Weapon> usedWeaponsDict = ninja.usedWeapons;
		Weapon weapon = usedWeaponsDict.get(weaponTag);
		return weapon;
	}

	/**
	 * Removal runs before burnIfOutOfWeapons so that the out-of-weapons check runs after this
	 * weapon has been removed.
	 */
	private void removeWeapon(Weapon weapon) {
		Ninja ninja = gameScene.ninja;
		HashMap<Integer, Weapon> usedWeaponsDict = ninja.usedWeapons;
		ninja.removeWeapon(weapon, usedWeaponsDict);
		ninja.burnIfOutOfWeapons();
	}

	private void attachShurikenSprite(float weaponPosX, float weaponPosY, float weaponRotation) {
		gameScene.addShurikenSprite(weaponPosX, weaponPosY, weaponRotation);
	}

	/**
	 * A weapon hitting the boundary is simply discarded, with the sad sound, and leaves no stuck
	 * sprite.
	 */
	private void boundaryAndWeaponCollision(int weaponTag) {
		Weapon weapon = getWeapon(weaponTag);
		if (weapon != null) {
			removeWeapon(weapon);
			Utility.playSound(activity.ninja_Sad_sound);
		}
	}

	/**
	 * Redirects the weapon along the arrow sprite's rotation rather than removing it. For example,
	 * at rotation 90° radAngle is π/2, so x ≈ 0 and y equals the speed: 14 on large devices,
	 * otherwise Constants.kShurikenVelocity. The sound plays even when the weapon is no longer
	 * tracked.
	 */
	private void arrowAndWeaponCollision(int weaponTag, int objectTag) {
		Utility.playSound(activity.arrow_push_sound);
		Arrow arrow = gameScene.arrowsDict.get(objectTag);

		float angle = arrow.getSprite().getRotation();
		float radAngle = MathUtils.degToRad(angle);

		float x;
		float y;
		if (GameActivity.isLargeDeivice) {
			x = (float) Math.cos(radAngle) * 14;
			y = (float) Math.sin(radAngle) * 14;
		} else {
			x = (float) Math.cos(radAngle) * Constants.kShurikenVelocity;
			y = (float) Math.sin(radAngle) * Constants.kShurikenVelocity;
		}

		Weapon weapon = getWeapon(weaponTag);
		if (weapon != null) {
			weapon.setLinearVelocity(new Vector2(x, y));
		}
	}

	/**
	 * Position and rotation are read before removeWeapon, so the stuck shuriken sprite lands where
	 * the weapon was at impact.
	 */
	private void ninjaWallAndWeaponCollision(int weaponTag, int objectTag) {
		Utility.playSound(activity.shuriken_wood_hit1_sound);

		NinjaWall ninjaWall = gameScene.ninjaWallsDict.get(objectTag);
		Weapon weapon = getWeapon(weaponTag);
		if (weapon != null) {
			float weaponWorldPosX = weapon.getSprite().getX();
			float weaponWorldPosY = weapon.getSprite().getY();
			float weaponRotation = weapon.getSprite().getRotation();
			ninjaWall.attachShurikenSprite(weaponWorldPosX, weaponWorldPosY, weaponRotation);
			removeWeapon(weapon);
		}
	}

	/**
	 * Same flow as the wall handler, but without a sound.
	 */
	private void ninjaFloorAndWeaponCollision(int weaponTag, int objectTag) {
		NinjaFloor ninjaFloor = gameScene.ninjaFloorsDict.get(objectTag);
		Weapon weapon = getWeapon(weaponTag);
		if (weapon != null) {
			float weaponWorldPosX = weapon.getSprite().getX();
			float weaponWorldPosY = weapon.getSprite().getY();
			float weaponRotation = weapon.getSprite().getRotation();
			ninjaFloor.attachShurikenSprite(weaponWorldPosX, weaponWorldPosY, weaponRotation);
			removeWeapon(weapon);
		}
	}

	/**
	 * While more than one gong remains, a hit plays the gong sound and removes that gong from the
	 * scene and the map. The last gong starts the win sequence, which the targetAchieved flag
	 * limits to once. With two gongs, the first hit leaves size 1, so the second hit reaches the
	 * else branch.
	 */
	private void gongAndWeaponCollision(int weaponTag, int gongTag) {
		HashMap<Integer, GongTarget> gongObjectsDict = gameScene.gongTargetsDict;
		GongTarget gongTarget = gongObjectsDict.get(gongTag);

		Weapon weapon = getWeapon(weaponTag);
		if (weapon != null) {

			if (gongObjectsDict.size() > 1) {
				Utility.playSound(activity.gong_sound);
				gongTarget.remove();
				gongObjectsDict.remove(gongTag);
			} else if (!gameScene.targetAchieved) {
				Utility.playSound(activity.gong_sound);
				gameScene.targetAchieved = true;
				gameScene.askNinjaToFly();
				gameScene.showMessage();
				gongTarget.hitTarget();
				gameScene.removeAimLines();
			}

			// The transform is taken before removeWeapon so the attached sprite matches the
			// weapon's pose at impact.
			if (gongTarget.attachedWeapons != null) {
				Transform weaponTransform = weapon.getBody().getTransform();
				float weaponRotation = weapon.getSprite().getRotation();
				gongTarget.attachShurikenSprite(weaponTransform, weaponRotation);
			}
			removeWeapon(weapon);
		}
	}

	/**
	 * Reads usedWeapons directly and calls ninja.removeWeapon itself, so unlike removeWeapon it
	 * does not call burnIfOutOfWeapons. The bird is also dropped from flyingObjectsDict.
	 */
	private void birdAndWeaponCollision(int weaponTag, int objectTag) {
		Ninja ninja = gameScene.ninja;
		HashMap<Integer, Weapon> usedWeaponsDict = ninja.usedWeapons;
		Weapon weapon = usedWeaponsDict.get(weaponTag);

		if (weapon != null) {
			Utility.playSound(activity.bird_hit);
			FlyingObject bird = gameScene.flyingObjectsDict.get(objectTag);
			bird.killBird();
			ninja.removeWeapon(weapon, usedWeaponsDict);
			gameScene.flyingObjectsDict.remove(objectTag);
		}
	}

	/**
	 * The isAttached flag makes a weapon that touches a crate more than once get handled only on
	 * its first contact. Explosive crates start a chain explosion, and others get a shuriken
	 * joint.
	 */
	private void crateAndWeaponCollision(int objectTag, int weaponTag) {
		Crate crate = gameScene.cratesDict.get(objectTag);
		Weapon weapon = getWeapon(weaponTag);
		if (weapon != null && crate != null) {
			if (!weapon.isAttached) {
				weapon.isAttached = true;
			} else {
				return;
			}
			Transform weaponTransform = weapon.getBody().getTransform();
			float weaponRotation = weapon.getSprite().getRotation();
			if (crate.crateData.isExplosive) {
				Utility.playSound(activity.explosion_sound);
				explodeMeAndMyExplosiveNeighbours(crate.getTag());
				removeWeapon(weapon);
			} else {
				Utility.playSound(activity.barrel_crate_hit_sound);
				crate.createShurikenJoint(weaponTransform, weaponRotation);
				removeWeapon(weapon);
			}
		}
	}

	/**
	 * Recursively explodes a crate and every explosive crate near it. The crate leaves cratesDict
	 * before the scan, so recursive calls never revisit it. The anchor point subtracts half the
	 * width from both x and y.
	 */
	void explodeMeAndMyExplosiveNeighbours(int crateIndex) {
		Crate crate = gameScene.cratesDict.get(crateIndex);

		float thisCrateX = crate.sprite.getX() - (crate.sprite.getWidth() / 2.0f);
		float thisCrateY = crate.sprite.getY() - (crate.sprite.getWidth() / 2.0f);

		crate.explodeCrate(crate.sprite);
		crate.remove();
		gameScene.cratesDict.remove(crateIndex);

		// iterate over a copy, since recursive explosions remove entries from the dictionary
		Set<Integer> keys = new HashSet<Integer>();
		keys.addAll(gameScene.cratesDict.keySet());
		for (Integer key : keys) {
			Crate neighbourCrate = gameScene.cratesDict.get(key);
			// A key in the copy may already have been exploded and removed by a nested call, so
			// get can return null here.
			if (neighbourCrate != null) {
				float currentCrateX = neighbourCrate.sprite.getX() - (neighbourCrate.sprite.getWidth() / 2.0f);
				float currentCrateY = neighbourCrate.sprite.getY() - (neighbourCrate.sprite.getWidth() / 2.0f);
				float dis = MathUtils.distance(thisCrateX, thisCrateY, currentCrateX, currentCrateY);
				// The threshold uses the neighbour's width: at width 50, a crate 55 px away
				// explodes and one 65 px away does not. Non-explosive crates are never touched.
				if (neighbourCrate.crateData.isExplosive && dis < neighbourCrate.sprite.getWidth() + 10) {
					explodeMeAndMyExplosiveNeighbours(neighbourCrate.getTag());
				}
			}
		}
		keys.clear();
	}

	/**
	 * Only plays the object's animation; the weapon is neither removed nor stopped.
	 */
	private void groundObjectWeaponCollision(int groundObjectTag) {
		HashMap<Integer, GroundObject> groundObjectsDict = gameScene.groundObjectsDict;
		GroundObject groundObj = groundObjectsDict.get(groundObjectTag);
		groundObj.playGroundObjectAnimation();
	}

	/**
	 * Same flow as the crate handler without the explosive branch, and the barrel is not
	 * null-checked.
	 */
	private void barrelAndWeaponCollision(int objectTag, int weaponTag) {
		Barrel barrel = gameScene.barrelsDict.get(objectTag);
		Weapon weapon = getWeapon(weaponTag);
		if (weapon != null) {
			if (!weapon.isAttached) {
				weapon.isAttached = true;
			} else {
				return;
			}
			Transform weaponTransform = weapon.getBody().getTransform();
			float weaponRotation = weapon.getSprite().getRotation();

			Utility.playSound(activity.barrel_crate_hit_sound);
			barrel.createShurikenJoint(weaponTransform, weaponRotation);
			removeWeapon(weapon);
		}
	}

	/**
	 * The stuck sprite is added to the scene itself rather than to a game object.
	 */
	private void grassAndWeaponCollision(int weaponTag) {
		Weapon weapon = getWeapon(weaponTag);
		if (weapon != null) {
			Utility.playSound(activity.shuriken_grass_hit_sound);
			float weaponWorldPosX = weapon.getSprite().getX();
			float weaponWorldPosY = weapon.getSprite().getY();
			float weaponRotation = weapon.getSprite().getRotation();
			attachShurikenSprite(weaponWorldPosX, weaponWorldPosY, weaponRotation);
			removeWeapon(weapon);
		}
	}
}
