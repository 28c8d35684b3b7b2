/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of an entity tree. A touch goes to a child scene first, then to the touch areas that contain it
 * (the last registered first), then to the scene touch listener; an area or listener that handles a down
 * can be bound to the pointer so that it gets the rest of that touch.
 */
public class Scene extends Entity {
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;
	private Background mBackground;
	private boolean mBackgroundEnabled = true;
	private final ArrayList<IAreaShape> mTouchAreas = new ArrayList<IAreaShape>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
	private final SparseArray<IAreaShape> mTouchAreaBindings = new SparseArray<IAreaShape>();
	private final SparseArray<IOnSceneTouchListener> mOnSceneTouchListenerBindings = new SparseArray<IOnSceneTouchListener>();

	public Scene getChildScene() { return this.mChildScene; }

	/**
	 * pModalDraw is ignored in this stub, which draws nothing; in AndEngine it decides whether
	 * this scene is still drawn beneath the child scene.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	/**
	 * The background is only stored here and never drawn, unlike AndEngine, which draws an enabled
	 * background behind the scene's children.
	 */
	public void setBackground(final Background pBackground) { this.mBackground = pBackground; }
	public void setBackgroundEnabled(final boolean pEnabled) { this.mBackgroundEnabled = pEnabled; }

	public void registerTouchArea(final IAreaShape pTouchArea) { this.mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(final IAreaShape pTouchArea) { return this.mTouchAreas.remove(pTouchArea); }
	public void clearTouchAreas() { this.mTouchAreas.clear(); }
	public ArrayList<IAreaShape> getTouchAreas() { return this.mTouchAreas; }

	public IOnSceneTouchListener getOnSceneTouchListener() { return this.mOnSceneTouchListener; }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { this.mOnSceneTouchListener = pListener; }
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) { this.mTouchAreaBindingOnActionDownEnabled = pEnabled; }
	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) { this.mTouchAreaBindingOnActionMoveEnabled = pEnabled; }
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) { this.mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled; }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		final int pointerID = pSceneTouchEvent.getPointerID();
		final boolean ending = action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL;
		if (!pSceneTouchEvent.isActionDown()) {
			if (this.mOnSceneTouchListenerBindingOnActionDownEnabled) {
				final IOnSceneTouchListener bound = this.mOnSceneTouchListenerBindings.get(pointerID);
				if (bound != null) {
					if (ending) {
						this.mOnSceneTouchListenerBindings.remove(pointerID);
					}
					if (bound.onSceneTouchEvent(this, pSceneTouchEvent)) {
						return true;
					}
				}
			}
			if (this.mTouchAreaBindingOnActionDownEnabled) {
				final IAreaShape bound = this.mTouchAreaBindings.get(pointerID);
				if (bound != null) {
					if (ending) {
						this.mTouchAreaBindings.remove(pointerID);
					}
					if (this.onAreaTouchEvent(pSceneTouchEvent, bound)) {
						return true;
					}
				}
			}
		}
		final Scene childScene = this.mChildScene;
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			} else if (this.mChildSceneModalTouch) {
				return false;
			}
		}
		final ArrayList<IAreaShape> touchAreas = new ArrayList<IAreaShape>(this.mTouchAreas);
		// Areas are tried from the last registered back to the first; AndEngine by default tries
		// them in the order they were registered, and goes last-first only once front-to-back
		// traversal is switched on.
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final IAreaShape touchArea = touchAreas.get(i);
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && this.onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
				if ((this.mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) || (this.mTouchAreaBindingOnActionMoveEnabled && action == TouchEvent.ACTION_MOVE)) {
					this.mTouchAreaBindings.put(pointerID, touchArea);
				}
				return true;
			}
		}
		if (this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
			if (this.mOnSceneTouchListenerBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
				this.mOnSceneTouchListenerBindings.put(pointerID, this.mOnSceneTouchListener);
			}
			return true;
		}
		return false;
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final IAreaShape pTouchArea) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
