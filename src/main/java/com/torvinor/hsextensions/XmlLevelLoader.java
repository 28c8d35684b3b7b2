/*
 * Reads an XML level file from the app's assets and hands each element to the loader registered
 * under its tag name. Callers set an optional path prefix and register loaders first, then call
 * loadLevelFromAsset, which opens the prefixed asset and runs a namespace-aware SAX parser with an
 * XmlLevelParser over the shared loader map. Parser setup errors and SAX errors reach the caller
 * as IOException.
 */
package com.torvinor.hsextensions;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Reads a level file from the assets with an XmlLevelParser, which hands each tag to the loader
 * registered under its name.
 */
public class XmlLevelLoader {
        // ===========================================================
        // Fields
        // ===========================================================

        private final HashMap<String, IXmlEntityLoader> mEntityLoaders = new HashMap<String, IXmlEntityLoader>();
        /**
         * Joined to each asset path by plain concatenation, so it needs its own trailing slash, as
         * in "level/" + "menu_training.xml"; when empty, paths are used as given.
         */
        private String mAssetBasePath = "";

        // ===========================================================
        // Methods
        // ===========================================================

        public void setAssetBasePath(final String pAssetBasePath) {
                this.mAssetBasePath = pAssetBasePath;
        }

        public void registerEntityLoader(final String pEntityName, final IXmlEntityLoader pEntityLoader) {
                // A second registration under the same name replaces the first, as HashMap.put
                // does.
                this.mEntityLoaders.put(pEntityName, pEntityLoader);
        }

        public void loadLevelFromAsset(final Context pContext, final String pAssetPath) throws IOException {
                // try-with-resources closes the asset stream whether parsing ends or throws; a
                // missing asset already throws IOException from open.
                try (InputStream in = pContext.getAssets().open(this.mAssetBasePath + pAssetPath)) {
                        final SAXParserFactory factory = SAXParserFactory.newInstance();
                        factory.setNamespaceAware(true);
                        factory.newSAXParser().parse(in, new XmlLevelParser(this.mEntityLoaders));
                } catch (final SAXException | ParserConfigurationException e) {
                        // Unchecked exceptions thrown by the loaders are not caught here and pass
                        // through unwrapped.
                        throw new IOException(e);
                }
        }
}
