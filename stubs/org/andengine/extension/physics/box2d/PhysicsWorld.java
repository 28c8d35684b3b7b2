/* Stand-in for the AndEngine Box2D extension (GLES2), written for this project on libGDX Box2D: only the members the game calls. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;

/** A libGDX Box2D world, stepped on each update, after which the physics connectors move their shapes. */
public class PhysicsWorld implements IUpdateHandler {
	private static final int VELOCITY_ITERATIONS = 8;
	private static final int POSITION_ITERATIONS = 8;

	private final World mWorld;
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mWorld = new World(pGravity, pAllowSleep);
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() { return this.mPhysicsConnectorManager; }
	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) { this.mPhysicsConnectorManager.add(pPhysicsConnector); }
	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) { this.mPhysicsConnectorManager.remove(pPhysicsConnector); }
	public void clearPhysicsConnectors() { this.mPhysicsConnectorManager.clear(); }
	public void setContactListener(final ContactListener pContactListener) { this.mWorld.setContactListener(pContactListener); }
	public void setGravity(final Vector2 pGravity) { this.mWorld.setGravity(pGravity); }
	public void clearForces() { this.mWorld.clearForces(); }
	public Body createBody(final BodyDef pDef) { return this.mWorld.createBody(pDef); }
	public Joint createJoint(final JointDef pJointDef) { return this.mWorld.createJoint(pJointDef); }
	public void destroyBody(final Body pBody) { this.mWorld.destroyBody(pBody); }
	public void dispose() { this.mWorld.dispose(); }

	/** The bodies as they are now, so that a caller may destroy them while it goes through them. */
	public Iterator<Body> getBodies() {
		final Array<Body> bodies = new Array<Body>();
		this.mWorld.getBodies(bodies);
		final ArrayList<Body> snapshot = new ArrayList<Body>();
		for (final Body body : bodies) {
			snapshot.add(body);
		}
		return snapshot.iterator();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mPhysicsConnectorManager.reset();
	}
}
