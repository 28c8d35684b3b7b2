/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.util.level;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** SAX-parses an asset XML, handing each tag to the loader registered for it; an entity a loader returns is attached to its parent tag's entity. */
public class LevelLoader {
	private final HashMap<String, IEntityLoader> mEntityLoaders = new HashMap<String, IEntityLoader>();
	private String mAssetBasePath = "";

	public void setAssetBasePath(final String pAssetBasePath) {
		// Any path is taken here; AndEngine throws unless the path is empty or ends with a slash.
		this.mAssetBasePath = pAssetBasePath;
	}

	public void registerEntityLoader(final String pEntityName, final IEntityLoader pEntityLoader) {
		this.mEntityLoaders.put(pEntityName, pEntityLoader);
	}

	public void loadLevelFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		final ArrayDeque<IEntity[]> parents = new ArrayDeque<IEntity[]>();
		try (InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath)) {
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQName, final Attributes pAttributes) {
					final IEntityLoader entityLoader = LevelLoader.this.mEntityLoaders.get(pLocalName);
					if (entityLoader == null) {
						// A tag with no registered loader always throws here; AndEngine first
						// falls back to a default loader when one is set.
						throw new IllegalArgumentException("No loader for the tag " + pLocalName + " in " + pAssetPath);
					}
					final IEntity entity = entityLoader.onLoadEntity(pLocalName, pAttributes);
					final IEntity parent = parents.isEmpty() ? null : parents.peek()[0];
					if (parent != null && entity != null) {
						parent.attachChild(entity);
					}
					parents.push(new IEntity[] { entity });
				}

				@Override
				public void endElement(final String pUri, final String pLocalName, final String pQName) {
					parents.pop();
				}
			});
		} catch (final SAXException | javax.xml.parsers.ParserConfigurationException e) {
			throw new IOException(e);
		}
	}
}
