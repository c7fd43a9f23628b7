package org.andengine.ui.activity;

import android.os.Bundle;

import org.andengine.entity.scene.Scene;

/**
 * Stands in for the engine's SimpleBaseGameActivity: once the engine is built it loads the
 * resources, creates the scene and shows it.
 */
public abstract class SimpleBaseGameActivity extends BaseGameActivity {

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// This runs here in onCreate, while AndEngine waits for the GL surface.
		onCreateResources();
		mEngine.setScene(onCreateScene());
	}
}
