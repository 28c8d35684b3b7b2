/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/** A text in a bitmap font, as wide as its widest line and as high as its lines. */
public class Text extends Shape {
	private final BitmapFont mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final BitmapFont pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	/**
	 * pCharactersMaximum is ignored here. AndEngine's Text throws when setText gets more
	 * characters than its maximum, but this stub takes text of any length.
	 */
	public Text(final float pX, final float pY, final BitmapFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final BitmapFont pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		this.mText = pText;
		final String[] lines = pText.toString().split("\n", -1);
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, this.mFont.getTextWidth(line));
		}
		this.setSize(width, lines.length * this.mFont.getLineHeight());
		this.setRotationCenter(this.mWidth * 0.5f, this.mHeight * 0.5f);
		this.setScaleCenter(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}
}
