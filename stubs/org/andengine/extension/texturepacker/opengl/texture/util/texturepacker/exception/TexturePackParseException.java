/* Stand-in for the AndEngine TexturePacker extension (GLES2), written for this project: only the members the game calls. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

import org.xml.sax.SAXException;

public class TexturePackParseException extends SAXException {
	private static final long serialVersionUID = 1L;

	public TexturePackParseException(final Exception pCause) {
		super(pCause);
	}
}
