/* Stand-in for the AndEngine TexturePacker extension (GLES2), written for this project: only the members the game calls. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** Reads a TexturePacker XML (a texture tag holding textureregion tags) and checks that its image opens. */
public class TexturePackLoader {
	private final String mAssetBasePath;

	public TexturePackLoader(final org.andengine.opengl.texture.TextureManager pTextureManager, final String pAssetBasePath) {
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		final BitmapTextureAtlas[] texture = new BitmapTextureAtlas[1];
		try (InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath)) {
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQName, final Attributes pAttributes) {
					if (pLocalName.equals("texture")) {
						final BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						try (InputStream image = pAssetManager.open(TexturePackLoader.this.mAssetBasePath + pAttributes.getValue("file"))) {
							BitmapFactory.decodeStream(image, null, options);
						} catch (final java.io.IOException e) {
							throw new IllegalStateException(e);
						}
						// Unlike AndEngine's TexturePack loader, this stub always uses bilinear
						// filtering with premultiplied alpha. It ignores the texture tag's filter,
						// wrap and alpha attributes, and decodes only the image's bounds here.
						texture[0] = new BitmapTextureAtlas(null, options.outWidth, options.outHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					} else if (pLocalName.equals("textureregion")) {
						final TextureRegion region = new TextureRegion(texture[0], number(pAttributes, "x"), number(pAttributes, "y"), number(pAttributes, "width"), number(pAttributes, "height"));
						library.put(number(pAttributes, "id"), pAttributes.getValue("src"), region);
					} else {
						throw new IllegalArgumentException("Unknown tag " + pLocalName + " in the pack " + pAssetPath);
					}
				}
			});
		} catch (final Exception e) {
			throw new TexturePackParseException(e);
		}
		return new TexturePack(texture[0], library);
	}

	private static int number(final Attributes pAttributes, final String pName) {
		return Integer.parseInt(pAttributes.getValue(pName));
	}
}
