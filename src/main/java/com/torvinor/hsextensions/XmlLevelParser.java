/*
 * Drives level loading from a SAX parse by sending each element to a loader chosen by its local
 * name. The caller supplies the map, and the parser keeps that same map rather than a copy, so
 * loaders added to it later are also used. Both the start and the end event of a tag go to the
 * loader registered under that name.
 */
package com.torvinor.hsextensions;

import java.util.HashMap;

import org.andengine.util.level.constants.LevelConstants;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlLevelParser extends DefaultHandler implements LevelConstants {
        // ===========================================================
        // Fields
        // ===========================================================

        private final HashMap<String, IXmlEntityLoader> mEntityLoaders;

        // ===========================================================
        // Constructors
        // ===========================================================

        public XmlLevelParser(final HashMap<String, IXmlEntityLoader> pEntityLoaders) {
                // The map must not be null; a null map fails on the first element with a
                // NullPointerException.
                this.mEntityLoaders = pEntityLoaders;
        }

        // ===========================================================
        // Methods for/from SuperClass/Interfaces
        // ===========================================================

        @Override
        public void startElement(final String pNamespaceURI, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException {
                // The lookup uses only the local name and ignores the namespace URI and the
                // qualified name.
                final IXmlEntityLoader xmlEntityLoader = this.mEntityLoaders.get(pLocalName);
                if (xmlEntityLoader != null) {
                        xmlEntityLoader.onStartEntity(pLocalName, pAttributes);
                } else {
                        // Any tag without a registered loader stops the parse, so every tag in the
                        // file needs an entry in the map.
                        throw new IllegalArgumentException("Unexpected tag: '" + pLocalName + "'.");
                }
        }

        @Override
        public void endElement(final String pNamespaceURI, final String pLocalName, final String pQualifiedName) throws SAXException {
                final IXmlEntityLoader xmlEntityLoader = this.mEntityLoaders.get(pLocalName);
                if (xmlEntityLoader != null) {
                        // Loaders extending BaseXmlEntityLoader ignore this call unless they
                        // override it.
                        xmlEntityLoader.onEndEntity(pLocalName);
                } else {
                        throw new IllegalArgumentException("Unexpected tag: '" + pLocalName + "'.");
                }
        }
}
