package org.andengine.engine.options;

/**
 * Stands in for the engine's ScreenOrientation.
 */
public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
