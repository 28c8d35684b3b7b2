/*
 * Gives loaders that only act when a tag opens a default for tag ends: ending a tag does nothing
 * unless a subclass overrides onEndEntity.
 */
package com.torvinor.hsextensions;

public abstract class BaseXmlEntityLoader implements IXmlEntityLoader {
        // ===========================================================
        // Methods for/from SuperClass/Interfaces
        // ===========================================================

        @Override
        public void onEndEntity(String pLocalName) {
                // NOP: Can be overriden!
        }

}
