/*
 * Holds one wall's data, its Box2D body and its scene shape, and keeps the body following the
 * shape. Subclasses must set shape and body before initializeMoveData or update run, since both
 * use them without checks. Move, twist and blink modifiers animate the shape. Each update call
 * copies the shape's position, rotation and alpha back onto the body. moveForward and moveBackward
 * replace all running modifiers with one move between the stored origin and an offset, playing the
 * lever sound.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.velteno.ninjathrow.android.rowgplay.CollisionTypes;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.MoveData;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.data.WallData;
import com.hs.android.games.utils.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

public class Wall {

	/**
	 * Its x and y are the wall's origin, which moveForward and moveBackward use as the fixed start
	 * or end point.
	 */
	protected 		WallData wallData;

	// collision category bits 4, collides with mask bits 34
	protected final FixtureDef 	fixtureDef 	= PhysicsFactory.createFixtureDef( 1.0f, 0f, 1.0f, false,
																				   CollisionTypes.CATEGORYBIT_WALL,
																				   CollisionTypes.MASKBITS_WALL,
																				   (short)0 );

	protected Body 		body;
	protected IAreaShape 	shape;

	// move/blink/twist actions
	protected IEntityModifier movementModifier, twistModifier, blinkModifier;

	public Wall(WallData _wallData) {		
		wallData = _wallData;
	}

	/**
	 * Each action present in the data gets its own modifier on the shape, so move, twist and blink
	 * can run together.
	 */
	public void initializeMoveData() {
		if( wallData.activeData.moveData != null ) {
			movementModifier = ActiveDataLoader.createMoveAction(wallData.activeData.moveData, shape);
			shape.registerEntityModifier(movementModifier);
		}

		if( wallData.activeData.twistData != null ) {
			twistModifier = ActiveDataLoader.createTwistAction(wallData.activeData.twistData, shape);
			shape.registerEntityModifier(twistModifier);  
		}

		if( wallData.activeData.blinkData != null ) {
			blinkModifier = ActiveDataLoader.createBlinkAction(wallData.activeData.blinkData);
			shape.registerEntityModifier(blinkModifier);
		}
	}

	/**
	 * @return the shape
	 */
	public IAreaShape getShape() {
		return shape;
	}

	/**
	 * @param shape the shape to set
	 */
	public void setShape(IAreaShape shape) {
		this.shape = shape;
	}

	/**
	 * @return the body
	 */
	public Body getBody() {
		return body;
	}

	/**
	 * @param body the body to set
	 */
	public void setBody(Body body) {
		this.body = body;
	}

	public void update() {
		if( wallData.activeData.moveData != null && body != null ) {
			Vector2 pos = new Vector2(shape.getX(), shape.getY());

			// move the body to the center of the shape, in physics units
			float newPosX = (pos.x + shape.getWidth() * 0.5f) / 32.0f;
			// Example: a shape at y 100 with height 28 gives (100 + 14) / 32 = 3.5625.
			float newPosY = ( pos.y + shape.getHeight() * 0.5f) / 32.0f;
			body.setTransform( new Vector2(newPosX, newPosY), body.getAngle() );
		}

		if ( wallData.activeData.blinkData != null && body != null ) {
			// While a blinking wall is faded below 0.4 alpha its body is inactive, so it stops
			// colliding until it fades back in.
			if ( shape.getAlpha() < 0.4 ) {
				body.setActive( false );
			} else {
				body.setActive( true );
			}
		}
		
		// The body keeps its world center and only takes the shape's rotation, converted from
		// degrees to radians.
		if( wallData.rotationAngle != 0 ) {
    		body.setTransform( body.getWorldCenter(), MathUtils.degToRad(shape.getRotation()));
		}
		
		if( wallData.activeData.twistData != null )
		{
 			body.setTransform( body.getWorldCenter(), MathUtils.degToRad(shape.getRotation()));
		}
	}

	public void moveForward() {
		MoveData moveData = wallData.activeData.moveData;
		// Clearing removes every modifier on the shape, including any twist or blink set up by
		// initializeMoveData.
		shape.clearEntityModifiers();

		float x0 = wallData.x;
		float y0 = wallData.y;
		// Only the first coordinate is used, as an offset from the origin; origin (100, 200) with
		// offset (50, 0) moves to (150, 200).
		PointF coordinate = moveData.coordinates.get(0);
		float x1 = x0 + coordinate.x;
		float y1 = y0 + coordinate.y;

		MoveModifier moveModifier = new MoveModifier( moveData.totalTime, x0, x1, y0, y1,
				new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				GameActivity.gameActivity.lever_wall_moving_sound.pause();
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				// Pausing first stops any sound left over from an earlier move before it is played
				// again.
				GameActivity.gameActivity.lever_wall_moving_sound.pause();
				Utility.playSound(GameActivity.gameActivity.lever_wall_moving_sound);
			}
		});
		shape.registerEntityModifier(moveModifier);
	}

	public void moveBackward() {
		MoveData moveData = wallData.activeData.moveData;
		shape.clearEntityModifiers();

		// Starting from the current position lets a move that is stopped halfway return smoothly
		// to the origin.
		float x0 = shape.getX();
		float y0 = shape.getY();
		float x1 = wallData.x;
		float y1 = wallData.y;

		MoveModifier moveModifier = new MoveModifier( moveData.totalTime, x0, x1, y0, y1,
				new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				GameActivity.gameActivity.lever_wall_moving_sound.pause();
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				GameActivity.gameActivity.lever_wall_moving_sound.pause();
				Utility.playSound(GameActivity.gameActivity.lever_wall_moving_sound);
			}
		});
		shape.registerEntityModifier(moveModifier);
	}

	public void remove() {
		// only flags the body's user data for deletion
		UserData userData = (UserData) body.getUserData();
		userData.setReadyForDeletion(true);
	}
}
