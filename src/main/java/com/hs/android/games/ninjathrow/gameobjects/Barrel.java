/*
 * Creates a dynamic barrel body from its data and lets shuriken weapons be jointed onto it. The
 * constructor picks a circle or an eight-point polygon by type, links the sprite to the body and
 * tags the body's UserData from a class-wide counter. createShurikenJoint queues weapon creation
 * on the update thread and records each weapon in attachedWeapons by its tag. removeBarrelObject
 * flags the body for deletion and removes every recorded weapon; after that, pending joint tasks
 * do nothing.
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
import com.hs.android.games.ninjathrow.data.BarrelData;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.utils.Utility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.math.MathUtils;

public class Barrel{

	GameActivity activity;

	PhysicsWorld mPhysicsWorld;

	IEntity gameLayer;

	Body body;

	public BarrelData barrelData;

	CustomSprite sprite;

	int tag;
	
	/**
	 * Shared by all barrels and increased once per barrel, so tags run 1, 2, 3 in creation order;
	 * nothing here resets it.
	 */
	static int tagValue = 0;
	
	/**
	 * Weapons jointed to this barrel, keyed by weapon tag; set to null by removeBarrelObject to
	 * mark the barrel as removed.
	 */
	HashMap<Integer, Weapon> attachedWeapons;

	public Barrel(BarrelData pdata){
		
		barrelData = pdata;
		activity = GameActivity.gameActivity;
		attachedWeapons = new HashMap<Integer, Weapon>();

		// The texture name comes from the type, so type "2" loads barrel2.png.
		String imageName = "barrel" + barrelData.type + ".png";
		sprite = new CustomSprite(0, 0, Utility.getTexRegFromTexPack(imageName, activity.gameTexturePack), this);
		sprite.setPosition(barrelData.x-(sprite.getWidth()/2f),barrelData.y-(sprite.getHeight()/2f));

		// Density 1, no bounce, friction 0.1 and not a sensor, so barrels collide physically.
		FixtureDef fixtureDefBase = PhysicsFactory .createFixtureDef(1, 0, 0.1f,
				false, CollisionTypes.CATEGORYBIT_CRATE, CollisionTypes.MASKBITS_CRATE, (short) 0x0000);

		mPhysicsWorld = GameScene.gameScene.getPhysicsWorld();

		gameLayer = GameScene.gameScene.getGameLayer();

		// Types "1" and "3" get a circle fitted to the sprite; every other type gets the octagon
		// below.
		if( barrelData.type.equals("1") || barrelData.type.equals("3")){
			body = PhysicsFactory.createCircleBody(mPhysicsWorld,
					sprite, BodyDef.BodyType.DynamicBody, fixtureDefBase);
		}else{
			float width = sprite.getWidth();
			float height = sprite.getHeight();
			// The outline points are fractions of the sprite size divided by 32 px per metre,
			// taken around the body centre. For example, a 54 px wide sprite puts the first point
			// at about -0.78 m in x.
			Vector2[] vertices = {
					new Vector2(-0.46296f * width / 32, -0.21212f * height / 32), 
					new Vector2(-0.35185f * width / 32, -0.51515f * height / 32),  
					new Vector2( 0.35185f * width / 32, -0.51515f * height / 32),  
					new Vector2( 0.46296f * width / 32, -0.21212f * height / 32),   
					new Vector2( 0.44444f * width / 32,  0.19697f * height / 32), 
					new Vector2( 0.37037f * width / 32,  0.43939f * height / 32), 
					new Vector2(-0.37037f * width / 32,  0.43939f * height / 32), 
					new Vector2(-0.44444f * width / 32,  0.19697f * height / 32)};

			body = PhysicsFactory.createPolygonBody(mPhysicsWorld,
					sprite, vertices, BodyDef.BodyType.DynamicBody, fixtureDefBase);

		}

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body, true, true));

		// Only an angle of exactly 90 rotates the body; any other value leaves it unrotated.
		if(barrelData.angle == 90){
			body.setTransform(body.getWorldCenter(),
					MathUtils.degToRad(90));
		}
		gameLayer.attachChild(sprite);
		addUserData();
	}

	private void addUserData(){
		UserData userData = new UserData();
		tagValue++;
		setTag(tagValue);
		userData.setTag(tagValue);
		userData.setObjectType(Constants.ObjectType.BARREL);
		userData.setSprite(sprite);
		body.setUserData(userData);
	}
	
	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
	
	public void removeBarrelObject() {
		((UserData)body.getUserData()).setReadyForDeletion(true);
		// Keys are copied first because removeWeapon changes attachedWeapons during the loop.
		// After this runs the map is null, so a joint task still queued does nothing.
		Set<Integer> usedKeySet = new HashSet<Integer>();
		usedKeySet.addAll(attachedWeapons.keySet());
		Iterator<Integer>  keys = usedKeySet.iterator();
		while( keys.hasNext() ){
			Weapon weapon = attachedWeapons.get(keys.next());
			removeWeapon(weapon, attachedWeapons);
		}
		usedKeySet.clear();
		attachedWeapons.clear();
		attachedWeapons = null;
	}

	public void applyForce(){
		// Pushes along +y with the body's weight at 9.8 m/s², at its centre, and wakes it. Box2D
		// clears forces after each step, so each call acts for one step.
		body.applyForce(new Vector2(0, (body.getMass() * 9.8f)), body.getWorldCenter(), true);
	}

	public void createShurikenJoint(final Transform weaponTransform, final float angle){
		// Body and joint creation is posted to the update thread, because Box2D cannot be changed
		// while the world is stepping. A barrel removed before then takes no shuriken.
		activity.runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
				if (attachedWeapons == null) {
					return;
				}
				Weapon weapon = new Weapon(0.1f);
				// Large devices launch at 320 and others at 160, with the vertical speed set to
				// 0.4 of that, for example (160, 64).
				float vel;
				if(GameActivity.isLargeDeivice){
					vel = 320;
				}else{
					vel = 160;
				}
				weapon.setLinearVelocity(new Vector2(vel,(0.4f*vel)));
				attachedWeapons.put(weapon.getTag(), weapon);
				Body weaponBody = weapon.getBody();
				weaponBody.setActive(true);
				// The weapon cannot spin by itself; it is placed at the given pose, then the
				// revolute joint links it to the barrel at the weapon's centre.
				weaponBody.setFixedRotation(true);
				weaponBody.setTransform(weaponTransform.getPosition(),angle);
				RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
				revoluteJointDef.initialize(body, weaponBody, weaponBody.getWorldCenter());
				mPhysicsWorld.createJoint(revoluteJointDef);
			}

		});

	}

	public void removeWeapon(Weapon weapon, HashMap<Integer, Weapon> weaponsMap){
		// Works on whichever map is passed: it drops the weapon by tag, then tells the weapon to
		// remove itself.
		weaponsMap.remove(weapon.getTag());
		weapon.remove();
	}
}
