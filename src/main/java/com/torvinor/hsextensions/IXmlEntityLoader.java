/*
 * Lets a SAX level parse hand each tag's opening, with its attributes, and its closing to code
 * registered for that tag name.
 */
package com.torvinor.hsextensions;

import org.xml.sax.Attributes;

public interface IXmlEntityLoader {
        // ===========================================================
        // Methods
        // ===========================================================

        public void onStartEntity(final String pLocalName, final Attributes pAttributes);
        public void onEndEntity(final String pLocalName);
}
