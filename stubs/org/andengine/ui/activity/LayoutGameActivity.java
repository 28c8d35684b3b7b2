/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * Builds the engine, shows the layout and creates the game at once (there is no GL surface to wait for):
 * resources, scene, populated scene. Resuming starts the engine and pausing stops it.
 */
public abstract class LayoutGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private boolean mGamePaused = true;
	private boolean mGameCreated;

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		this.setContentView(this.getLayoutID());
		((RenderSurfaceView) this.findViewById(this.getRenderSurfaceViewID())).setRenderer(this.mEngine);
		// A failure in any creation step is rethrown here as an unchecked exception; AndEngine's
		// activity logs such a failure instead.
		try {
			this.onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					LayoutGameActivity.this.createScene();
				}
			});
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void createScene() {
		try {
			this.onCreateScene(new OnCreateSceneCallback() {
				@Override
				public void onCreateSceneFinished(final Scene pScene) {
					LayoutGameActivity.this.mEngine.setScene(pScene);
					try {
						LayoutGameActivity.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
							@Override
							public void onPopulateSceneFinished() {
								// Only the flag is set here; AndEngine's activity also calls
								// onGameCreated and resumes the game at this point.
								LayoutGameActivity.this.mGameCreated = true;
							}
						});
					} catch (final Exception e) {
						throw new RuntimeException(e);
					}
				}
			});
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Engine getEngine() { return this.mEngine; }
	public TextureManager getTextureManager() { return this.mTextureManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mVertexBufferObjectManager; }

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.mGamePaused && this.mGameCreated) {
			this.onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!this.mGamePaused) {
			this.onPauseGame();
		}
	}

	@Override
	public void onWindowFocusChanged(final boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		if (pHasWindowFocus && this.mGamePaused && this.mGameCreated) {
			this.onResumeGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the engine stops here; AndEngine's activity also destroys the game's resources and
		// calls onGameDestroyed.
		this.mEngine.stop();
	}

	@Override
	public void onResumeGame() {
		this.mEngine.start();
		this.mGamePaused = false;
	}

	@Override
	public void onPauseGame() {
		this.mGamePaused = true;
		this.mEngine.stop();
	}
}
