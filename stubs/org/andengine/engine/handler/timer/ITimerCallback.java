package org.andengine.engine.handler.timer;

/**
 * Stands in for the engine's ITimerCallback.
 */
public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
