/* Stand-in for the AndEngine Box2D extension (GLES2), written for this project on libGDX Box2D: only the members the game calls. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.util.math.MathUtils;

/** Makes bodies from pixel sizes (32 pixels a metre), centred where the shape's centre is in the scene. */
public class PhysicsFactory implements PhysicsConstants {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pWidth, final float pHeight, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		return createBoxBody(pPhysicsWorld, pCenterX, pCenterY, pWidth, pHeight, 0, pBodyType, pFixtureDef);
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float[] center = sceneCenter(pAreaShape);
		return createBoxBody(pPhysicsWorld, center[0], center[1], pAreaShape.getWidthScaled(), pAreaShape.getHeightScaled(), pAreaShape.getRotation(), pBodyType, pFixtureDef);
	}

	private static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pWidth, final float pHeight, final float pRotation, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape boxPoly = new PolygonShape();
		boxPoly.setAsBox(pWidth * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, pHeight * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pCenterX, pCenterY, pRotation, pBodyType, pFixtureDef, boxPoly);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pRadius, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		return createCircleBody(pPhysicsWorld, pCenterX, pCenterY, pRadius, 0, pBodyType, pFixtureDef);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pRadius, final float pRotation, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circle = new CircleShape();
		circle.setRadius(pRadius / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pCenterX, pCenterY, pRotation, pBodyType, pFixtureDef, circle);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float[] center = sceneCenter(pAreaShape);
		return createCircleBody(pPhysicsWorld, center[0], center[1], pAreaShape.getWidthScaled() * 0.5f, pAreaShape.getRotation(), pBodyType, pFixtureDef);
	}

	/** The vertices are in metres, about the shape's centre. */
	public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pShape, final Vector2[] pVertices, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape polygon = new PolygonShape();
		polygon.set(pVertices);
		final float[] center = sceneCenter(pShape);
		return createBody(pPhysicsWorld, center[0], center[1], 0, pBodyType, pFixtureDef, polygon);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pRotation, final BodyType pBodyType, final FixtureDef pFixtureDef, final Shape pShape) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pCenterX / PIXEL_TO_METER_RATIO_DEFAULT, pCenterY / PIXEL_TO_METER_RATIO_DEFAULT);
		bodyDef.angle = MathUtils.degToRad(pRotation);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pShape.dispose();
		return body;
	}

	private static float[] sceneCenter(final IAreaShape pAreaShape) {
		return pAreaShape.convertLocalToSceneCoordinates(pAreaShape.getWidth() * 0.5f, pAreaShape.getHeight() * 0.5f);
	}
}
