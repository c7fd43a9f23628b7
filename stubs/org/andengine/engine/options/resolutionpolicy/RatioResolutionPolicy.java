package org.andengine.engine.options.resolutionpolicy;

/**
 * Stands in for the engine's RatioResolutionPolicy: it keeps the ratio it is given.
 */
public class RatioResolutionPolicy {

	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}
}
