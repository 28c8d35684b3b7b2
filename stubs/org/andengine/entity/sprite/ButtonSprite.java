/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Shows tile 0 normally and tile 1 while pressed; a touch that goes down and up on it is a click. */
public class ButtonSprite extends TiledSprite {
	private final OnClickListener mOnClickListener;
	private boolean mPressed;

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final ITextureRegion pDisabledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		super(pX, pY, new TiledTextureRegion(pNormalTextureRegion.getTexture(), pNormalTextureRegion, pPressedTextureRegion, pDisabledTextureRegion), pVertexBufferObjectManager);
		this.mOnClickListener = pOnClickListener;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Unlike AndEngine's ButtonSprite, this stub has no enabled state, so tile 2, the disabled
		// region, is never shown. A cancel touch inside the button also leaves it pressed.
		final boolean inside = pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= this.mWidth && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= this.mHeight;
		if (pSceneTouchEvent.isActionDown()) {
			this.mPressed = true;
		} else if (pSceneTouchEvent.isActionUp() && this.mPressed) {
			this.mPressed = false;
			if (inside && this.mOnClickListener != null) {
				this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		} else if (!inside) {
			this.mPressed = false;
		}
		this.setCurrentTileIndex(this.mPressed ? 1 : 0);
		return true;
	}

	public interface OnClickListener {
		public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}
}
