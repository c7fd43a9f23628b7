package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Stands in for the engine's IOnSceneTouchListener.
 */
public interface IOnSceneTouchListener {

	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
