/* Stand-in for the AndEngine Box2D extension (GLES2), written for this project on libGDX Box2D: only the members the game calls. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.IAreaShape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final PhysicsConnector physicsConnector : new ArrayList<PhysicsConnector>(this)) {
			physicsConnector.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}

	public PhysicsConnector findPhysicsConnectorByShape(final IAreaShape pShape) {
		for (final PhysicsConnector physicsConnector : this) {
			if (physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
