package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Stands in for the engine's FPSLogger: an update handler that logs nothing.
 */
public class FPSLogger implements IUpdateHandler {

	/**
	 * This logs nothing, unlike AndEngine, which logs the frames per second.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
	}
}
