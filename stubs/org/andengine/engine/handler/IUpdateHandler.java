package org.andengine.engine.handler;

/**
 * Stands in for the engine's IUpdateHandler: called on every update with the seconds elapsed.
 */
public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);
}
