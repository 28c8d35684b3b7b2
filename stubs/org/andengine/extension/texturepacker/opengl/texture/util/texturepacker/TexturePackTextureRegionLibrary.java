/* Stand-in for the AndEngine TexturePacker extension (GLES2), written for this project: only the members the game calls. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

import org.andengine.opengl.texture.region.TextureRegion;

/** The regions of a pack by id and by source name; both must be unique. */
public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TextureRegion> mIDMapping = new HashMap<Integer, TextureRegion>();
	private final HashMap<String, TextureRegion> mSourceMapping = new HashMap<String, TextureRegion>();

	public void put(final int pID, final String pSource, final TextureRegion pTextureRegion) {
		if (this.mIDMapping.containsKey(pID)) {
			throw new IllegalArgumentException("Two regions have the id " + pID);
		}
		if (this.mSourceMapping.containsKey(pSource)) {
			throw new IllegalArgumentException("Two regions come from " + pSource);
		}
		this.mIDMapping.put(pID, pTextureRegion);
		this.mSourceMapping.put(pSource, pTextureRegion);
	}

	public TextureRegion get(final int pID) {
		return this.mIDMapping.get(pID);
	}

	public TextureRegion get(final String pSource) {
		return this.mSourceMapping.get(pSource);
	}
}
