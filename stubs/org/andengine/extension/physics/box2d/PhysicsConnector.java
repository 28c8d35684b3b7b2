/* Stand-in for the AndEngine Box2D extension (GLES2), written for this project on libGDX Box2D: only the members the game calls. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.util.math.MathUtils;

/** Each step, puts its shape where its body is (centre on the body's position) and turns it as the body is turned. */
public class PhysicsConnector implements IUpdateHandler, PhysicsConstants {
	private final IAreaShape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;
	private final float mShapeHalfBaseWidth;
	private final float mShapeHalfBaseHeight;

	public PhysicsConnector(final IAreaShape pAreaShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mShape = pAreaShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
		this.mShapeHalfBaseWidth = pAreaShape.getWidth() * 0.5f;
		this.mShapeHalfBaseHeight = pAreaShape.getHeight() * 0.5f;
	}

	public IAreaShape getShape() { return this.mShape; }
	public Body getBody() { return this.mBody; }

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mUpdatePosition) {
			final Vector2 position = this.mBody.getPosition();
			this.mShape.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT - this.mShapeHalfBaseWidth, position.y * PIXEL_TO_METER_RATIO_DEFAULT - this.mShapeHalfBaseHeight);
		}
		if (this.mUpdateRotation) {
			this.mShape.setRotation(MathUtils.radToDeg(this.mBody.getAngle()));
		}
	}

	@Override
	public void reset() {
	}
}
