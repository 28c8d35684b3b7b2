/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

/** The view the game shows in; nothing is rendered, and its touches go to the engine. */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return this.mEngine != null && this.mEngine.onTouch(this, pMotionEvent);
	}
}
