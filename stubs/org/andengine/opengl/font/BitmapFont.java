/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.util.SparseIntArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.andengine.opengl.texture.TextureManager;

/** Reads an AngelCode text .fnt for its line height and each letter's advance; a font that can't be read throws. */
public class BitmapFont {
	private final SparseIntArray mAdvances = new SparseIntArray();
	private int mLineHeight;
	private boolean mLoaded;

	/**
	 * The texture manager and the page lines go unused, so no texture is made; AndEngine's font
	 * makes a texture for each page the file names.
	 */
	public BitmapFont(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(pAssetManager.open(pAssetPath), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("common ")) {
					this.mLineHeight = value(line, "lineHeight");
				} else if (line.startsWith("char ")) {
					this.mAdvances.put(value(line, "id"), value(line, "xadvance"));
				}
			}
		} catch (final IOException e) {
			throw new RuntimeException("Could not read the font " + pAssetPath, e);
		}
	}

	private static int value(final String pLine, final String pKey) {
		for (final String part : pLine.split(" +")) {
			if (part.startsWith(pKey + "=")) {
				return Integer.parseInt(part.substring(pKey.length() + 1));
			}
		}
		throw new IllegalArgumentException("Missing " + pKey + " in: " + pLine);
	}

	public void load() {
		this.mLoaded = true;
	}

	public void unload() {
		this.mLoaded = false;
	}

	public int getLineHeight() {
		return this.mLineHeight;
	}

	public float getTextWidth(final String pText) {
		float width = 0;
		for (int i = 0; i < pText.length(); i++) {
			width += this.mAdvances.get(pText.charAt(i));
		}
		return width;
	}
}
