package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/**
 * Stands in for the engine's LimitedFPSEngine: an Engine that ticks the given number of times a
 * second.
 */
public class LimitedFPSEngine extends Engine {

	public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);
		mTickMilliseconds = 1000 / pFramesPerSecond;
	}
}
