/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();

	/**
	 * Only the camera is kept, while AndEngine's EngineOptions also stores fullscreen, orientation
	 * and resolution policy.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public AudioOptions getAudioOptions() {
		return this.mAudioOptions;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	/**
	 * The wake lock option is ignored here, unlike AndEngine, which keeps it for the activity to
	 * apply.
	 */
	public EngineOptions setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
		return this;
	}
}
