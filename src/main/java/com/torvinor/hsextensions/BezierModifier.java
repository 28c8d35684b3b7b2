/*
 * Moves an entity along a cubic Bezier curve over a fixed duration, using four control points
 * stored in final fields at construction. On each managed update, elapsed time becomes an eased
 * fraction t, the curve point for t is computed from Bernstein weights, and the entity is placed
 * there. updatePosition does the same computation for a fraction the caller supplies, with no
 * easing.
 */
package com.torvinor.hsextensions;

import android.graphics.PointF;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.CubicBezierCurveMoveModifier;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class BezierModifier extends DurationEntityModifier {
    private final float mX1;
    private final float mY1;
    
    private final float mX2;
    private final float mY2;
    
    private final float mX3;
    private final float mY3;
    
    /**
     * End point P4 is reached when t is 1, just as P1 is at t 0; P2 and P3 bend the path, but the
     * curve usually does not pass through them.
     */
    private final float mX4;
    private final float mY4;
    
    /**
     * Maps elapsed seconds and the duration to the fraction t used by onManagedUpdate.
     */
    private final IEaseFunction mEaseFunction;
    
    public BezierModifier(final float pDuration, 
                  final float pX1, 
                  final float pY1,
                  final float pX2,
                  final float pY2,
                  final float pX3,
                  final float pY3,
                  final float pX4,
                  final float pY4,
                  final IEaseFunction pEaseFunction) {
        super(pDuration);
        
        this.mX1 = pX1;
        this.mY1 = pY1;
        
        this.mX2 = pX2;
        this.mY2 = pY2;
        
        this.mX3 = pX3;
        this.mY3 = pY3;
        
        this.mX4 = pX4;
        this.mY4 = pY4;
        
        this.mEaseFunction = pEaseFunction;
    }
    
    public BezierModifier(final float pDuration, 
            final PointF p1, 
            final PointF p2,
            final PointF p3,
            final PointF p4,
            final IEaseFunction pEaseFunction) {
        super(pDuration);

        // Only the coordinates are kept, so later changes to the PointF arguments do not move the
        // curve.
        this.mX1 = p1.x;
        this.mY1 = p1.y;

        this.mX2 = p2.x;
        this.mY2 = p2.y;

        this.mX3 = p3.x;
        this.mY3 = p3.y;

        this.mX4 = p4.x;
        this.mY4 = p4.y;

        this.mEaseFunction = pEaseFunction;
}
    
    /**
     * Nothing needs preparing, because each position depends only on the fixed control points and
     * the current t.
     */
    @Override
    protected void onManagedInitialize(final IEntity pItem) {

    }
    
    @Override
    public CubicBezierCurveMoveModifier clone() {
        // The copy is built from the same duration, control points and ease function.
        return new CubicBezierCurveMoveModifier(this.mDuration, this.mX1, this.mY1, this.mX2, this.mY2, this.mX3, this.mY3, this.mX4, this.mY4, this.mEaseFunction);
    }
    
    @Override
    protected void onManagedUpdate(final float pSecondsSinceStart, final IEntity pItem) {
    
        // With a linear ease, 2 of 4 seconds elapsed gives t = 0.5.
        final float t = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
    /* Cubic Bezier curve:
     *  p14      = (1  - t)^3*P1 + 3*(1  - t)^2*t*P2 + 3*(1  - t)*t^2*P3 + t^3*P4
     *  for t = 0...1
     */
    
        final float invT = 1f - t;
        final float invT2 = invT * invT;
        final float invT3 = invT * invT * invT;
    
        final float t2 = t * t;
        final float t3 = t * t * t;
    
        // At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125, which sum to 1, so x is a
        // weighted average of the four X values.
        final float x = mX1 * invT3 
                      + mX2 * (3 * invT2 * t) 
                      + mX3 * (3 * invT * t2) 
                      + mX4 * t3;
        final float y = mY1 * invT3 
                      + mY2 * (3 * invT2 * t) 
                      + mY3 * (3 * invT * t2) 
                      + mY4 * t3;
    
        pItem.setPosition(x, y);
    }

@Override
public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
        return null;
}

public void updatePosition(float percentageDone, IEntity target) 
{
    // Same formula as onManagedUpdate, but percentageDone is used directly as t, so the caller
    // must apply any easing.
    final float invT = 1f - percentageDone;
    final float invT2 = invT * invT;
    final float invT3 = invT * invT * invT;

    final float t2 = percentageDone * percentageDone;
    final float t3 = percentageDone * percentageDone * percentageDone;

    final float x = mX1 * invT3 
                  + mX2 * (3 * invT2 * percentageDone) 
                  + mX3 * (3 * invT * t2) 
                  + mX4 * t3;
    final float y = mY1 * invT3 
                  + mY2 * (3 * invT2 * percentageDone) 
                  + mY3 * (3 * invT * t2) 
                  + mY4 * t3;

    target.setPosition(x, y);
}
}
