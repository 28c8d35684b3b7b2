/*
 * Turns SAX attributes from level XML into BlinkData, MoveData and TwistData records, then turns
 * those records into looping AndEngine entity modifiers that blink, move or rotate a game object.
 * Parsing and action building are separate steps: a create*Data method runs while the element is
 * read, and the matching create*Action method runs later with the record and the entity.
 * createMoveAction depends on the coordinate list that createMoveData builds: one point for
 * LINEAR, four points for RECTANGLE. Most attributes are required, so a missing one throws from
 * SAXUtils.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import android.graphics.PointF;

import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.hs.android.games.ninjathrow.data.BlinkData;
import com.hs.android.games.ninjathrow.data.MoveData;
import com.hs.android.games.ninjathrow.data.TwistData;
import com.hs.android.games.ninjathrow.data.XMLConstants;
import com.hs.android.games.utils.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.util.SAXUtils;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuintInOut;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.xml.sax.Attributes;

public class ActiveDataLoader {
	
	/**
	 * Both attributes are required ints; a missing or non-numeric value throws instead of
	 * producing a default.
	 */
	public static BlinkData createBlinkData(final Attributes pAttributes) {
		BlinkData blinkData = new BlinkData();
		
		blinkData.duration = SAXUtils.getIntAttributeOrThrow(pAttributes, XMLConstants.TAG_blinkdata_ATTRIBUTE_blinkDuration);
		blinkData.blinks = SAXUtils.getIntAttributeOrThrow(pAttributes, XMLConstants.TAG_blinkdata_ATTRIBUTE_blinks);
		
		return blinkData;
	}
	
	/**
	 * movementType is read first but only used after the common fields are parsed. An unrecognised
	 * type leaves moveType and coordinates as MoveData sets them, but still reads moveDelay and
	 * reverseAction.
	 */
	public static MoveData createMoveData(final Attributes pAttributes) {
		String movementType = SAXUtils.getAttributeOrThrow(pAttributes, XMLConstants.TAG_movedata_ATTRIBUTE_moveType);
		
		MoveData moveData = new MoveData();
		float moveFactorX = SAXUtils.getFloatAttributeOrThrow(pAttributes, XMLConstants.TAG_movedata_ATTRIBUTE_moveFactorX);
		float moveFactorY = SAXUtils.getFloatAttributeOrThrow(pAttributes, XMLConstants.TAG_movedata_ATTRIBUTE_moveFactorY);
		
		moveData.totalTime = SAXUtils.getFloatAttributeOrThrow(pAttributes, XMLConstants.TAG_movedata_ATTRIBUTE_movementTime);
		moveData.easeInOutRate = SAXUtils.getIntAttributeOrThrow(pAttributes, XMLConstants.TAG_movedata_ATTRIBUTE_easeInOutRate);
		// Optional: a missing attribute becomes NO and therefore false; any casing of YES gives
		// true.
		moveData.shouldPlaySound = SAXUtils.getAttribute(pAttributes, XMLConstants.TAG_movedata_ATTRIBUTE_shouldPlaySound, XMLConstants.NO).equalsIgnoreCase(XMLConstants.YES);
		
		if (movementType.equalsIgnoreCase("LINEAR")) {
			moveData.moveType = Constants.WallMovementType.kWallMoveType_Linear;
			
			// only one set of coordinates are needed
			PointF pointF = new PointF(moveFactorX, moveFactorY);
			moveData.coordinates.add(pointF);
		} else if (movementType.equalsIgnoreCase("RECTANGLE")) {
			// The four points are relative legs: right by X, then along Y, then back by X, then
			// back along Y. Factors (40, 30) give legs (40,0), (0,30), (-40,0), (0,-30), which sum
			// to zero, so the loop closes.
			moveData.moveType = Constants.WallMovementType.kWallMoveType_Rectangle;
			
			// four sets of coordinates will be needed
			PointF pointF1 = new PointF(moveFactorX,0);
			PointF pointF2 = new PointF(0,moveFactorY);
			PointF pointF3 = new PointF(-moveFactorX,0);
			PointF pointF4 = new PointF(0,-moveFactorY);
			
			moveData.coordinates.add(pointF1);
			moveData.coordinates.add(pointF2);
			moveData.coordinates.add(pointF3);
			moveData.coordinates.add(pointF4);
			
		}
		
		// the move delay is optional
		try {
			// Any exception, from a missing or malformed value, is discarded, and moveDelay keeps
			// MoveData's default.
			moveData.moveDelay = SAXUtils.getFloatAttributeOrThrow(pAttributes, XMLConstants.TAG_movedata_ATTRIBUTE_moveDelay);

		} catch (Exception e) {

		}
		
		// Required: a missing attribute throws, and any value other than YES in any casing gives
		// false.
		moveData.reverseAction = SAXUtils.getAttributeOrThrow(pAttributes, XMLConstants.TAG_movedata_ATTRIBUTE_reverseAction).equalsIgnoreCase(XMLConstants.YES);
		
		return moveData;
		
	}
	
	/**
	 * All four attributes are required, and any missing one throws. Angle and time are ints, so
	 * fractional values in the XML cannot be parsed.
	 */
	public static TwistData createTwistData(final Attributes pAttributes) {
		TwistData twistdata = new TwistData();
		
		twistdata.twistAngle = SAXUtils.getIntAttributeOrThrow(pAttributes, XMLConstants.TAG_twistdata_ATTRIBUTE_twistAngle);
		twistdata.twistTime = SAXUtils.getIntAttributeOrThrow(pAttributes, XMLConstants.TAG_twistdata_ATTRIBUTE_twistTime);
		twistdata.reverseAction = SAXUtils.getBooleanAttributeOrThrow(pAttributes, XMLConstants.TAG_twistdata_ATTRIBUTE_reverseAction);
		twistdata.easeInOutRate = SAXUtils.getIntAttributeOrThrow(pAttributes, XMLConstants.TAG_twistdata_ATTRIBUTE_easeInOutRate);
	
		return twistdata;
		
	}
	
	/**
	 * Captures the entity's rotation when called and swings from it to rotation + twistAngle and
	 * back, each half taking twistTime seconds with quintic easing, looping forever. For example,
	 * rotation 10 and angle 45 gives 10→55→10, so one cycle lasts 2 × twistTime. Calling it after
	 * another modifier has rotated the entity shifts the base angle.
	 */
	public static IEntityModifier createTwistAction(final TwistData value, final IEntity pEntity) {
		LoopEntityModifier twisAction = null;
		
			twisAction = new LoopEntityModifier(
					new SequenceEntityModifier(
							new RotationModifier(
									value.twistTime,
									pEntity.getRotation(),
									pEntity.getRotation() + value.twistAngle,
									EaseQuintInOut.getInstance()
								),
								
							new RotationModifier(
										value.twistTime,
										pEntity.getRotation() + value.twistAngle,
										pEntity.getRotation(),
										EaseQuintInOut.getInstance()							
								)
					));
		
		return twisAction;
	}
	
	/**
	 * Each cycle snaps alpha to 0.3 with a zero-length modifier, holds it for 0.4 × duration,
	 * snaps back to 1.0 and holds for another 0.4 × duration. With duration 5, that is 2 s dim and
	 * 2 s bright, a 4 s loop that never ends.
	 */
	public static IEntityModifier createBlinkAction(final BlinkData value) {
		LoopEntityModifier blinkAction = null;
		
			blinkAction = new LoopEntityModifier (
					new SequenceEntityModifier(
						new AlphaModifier(0, 1.0f, 0.3f),
						new AlphaModifier(value.duration * 0.4f, 0.3f, 0.3f),
						new AlphaModifier(0, 0.3f, 1.0f),
						new AlphaModifier(value.duration * 0.4f, 1.0f, 1.0f))
			);
			
		return blinkAction;
	}

	/**
	 * Reads the entity's current position as the origin, so it must be called after the entity is
	 * placed. Returns null when moveType is neither linear nor rectangle, and it expects the
	 * coordinate count that createMoveData builds for that type.
	 */
	public static IEntityModifier createMoveAction(final MoveData value, final IAreaShape pEntity) {
		LoopEntityModifier moveAction = null;
		SequenceEntityModifier sequenceEntityModifier = null;
		
		float  moveTime = value.totalTime;
		float xOrigin = pEntity.getX();
		float yOrigin = pEntity.getY();
		
		if (value.moveType == Constants.WallMovementType.kWallMoveType_Linear) {
				
				// coordinates 0 would have the translation values
				PointF pointF = value.coordinates.get(0);
				
                float xTranslate = pointF.x;
                float yTranslate = pointF.y;
        		// Only the Y offset goes through the coordinate conversion; X is used as read from
        		// the XML.
        		yTranslate = Utility.convertYCordinateFromIPhoneToAndroid(yTranslate, true);

                MoveModifier move = new MoveModifier(moveTime,
                		xOrigin, xOrigin+xTranslate,
                		yOrigin, yOrigin+yTranslate,
                		EaseSineIn.getInstance());

                MoveModifier undoMove = new MoveModifier(moveTime,
                		xOrigin+xTranslate, xOrigin,
                		yOrigin+yTranslate, yOrigin,
                		EaseSineIn.getInstance());
                
                // The delay sits inside the looped sequence, so it repeats before every outbound
                // move, not only the first. One loop therefore lasts moveDelay + 2 × totalTime.
                sequenceEntityModifier = new SequenceEntityModifier((IEntityModifier)new DelayModifier(value.moveDelay),
                		move,
                		undoMove);
				moveAction = new LoopEntityModifier(sequenceEntityModifier);
			
		} else if (value.moveType == Constants.WallMovementType.kWallMoveType_Rectangle) {
			
			float xOffset = 0;
			float yOffset = 0;
			
			// coordinates 0 would have one set of translation values
			PointF pointF1 = value.coordinates.get(0);
			xOffset = pointF1.x;
			yOffset = pointF1.y;
			// Each leg starts at the corner where the previous one ended, so the entity traces the
			// rectangle: moveUp holds x at the right edge, moveleft holds y at the far edge, and
			// movedown ends back at the origin. Unlike the linear case, Y is not converted here.
			MoveModifier moveRight = new MoveModifier(moveTime,
					xOrigin, xOrigin+xOffset, 
					yOrigin, yOrigin,
					EaseQuadIn.getInstance());
			
			PointF pointF2 = value.coordinates.get(1);
			xOffset = pointF2.x;
			yOffset = pointF2.y;
			MoveModifier moveUp = new MoveModifier(moveTime,
					xOrigin+pointF1.x, xOrigin+pointF1.x, 
					yOrigin, yOrigin+yOffset,
					EaseQuadIn.getInstance());

			PointF pointF3 = value.coordinates.get(2);
			xOffset = pointF3.x;
			yOffset = pointF3.y;
			MoveModifier moveleft = new MoveModifier(moveTime,
					xOrigin-xOffset, xOrigin, 
					yOrigin+pointF2.y, yOrigin+pointF2.y,
					EaseQuadIn.getInstance());
			
			PointF pointF4 = value.coordinates.get(3);
			xOffset = pointF4.x;
			yOffset = pointF4.y;
			MoveModifier movedown = new MoveModifier(moveTime,
					xOrigin, xOrigin, 
					yOrigin-yOffset, yOrigin,
					EaseQuadIn.getInstance());
			
			// Worked example: origin (0,0) and factors (40,30) give
			// (0,0)→(40,0)→(40,30)→(0,30)→(0,0). The loop lasts moveDelay + 4 × totalTime, and the
			// delay repeats on every lap.
			sequenceEntityModifier = new SequenceEntityModifier((IEntityModifier)new DelayModifier(value.moveDelay),
					moveRight, 
					moveUp
					,moveleft
					,movedown
					);
			moveAction = new LoopEntityModifier(sequenceEntityModifier);
		}
		return moveAction;	
	}
}
