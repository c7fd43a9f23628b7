package org.andengine.opengl.util;

/**
 * Stands in for the engine's GLState: nothing is drawn, so it holds no state.
 */
public class GLState {

	/**
	 * This does nothing, while AndEngine enables GL dithering.
	 */
	public void enableDither() {
	}
}
