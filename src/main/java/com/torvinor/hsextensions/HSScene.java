package com.torvinor.hsextensions;

import org.andengine.entity.scene.Scene;

/**
 * Base of the game's scenes. LoadResources runs onLoadResources, then onLoadScene when asked to (scenes
 * that build themselves at the end of onLoadResources are loaded without it), then onLoadComplete.
 */
public abstract class HSScene extends Scene {
        // ===========================================================
        // Methods
        // ===========================================================

        public void LoadResources(boolean loadScene) {
                // Resources load first so onLoadScene can build entities that use them.
                // onLoadComplete always runs last, whether or not the scene was built.
                onLoadResources();
                if (loadScene) {
                        onLoadScene();
                }
                onLoadComplete();
        }

        protected abstract void onLoadResources();

        protected abstract void onLoadScene();

        protected abstract void onLoadComplete();

        /**
         * Called when another scene replaces this one; each scene frees its own entities and textures.
         */
        public void unloadScene() {
        }
}
