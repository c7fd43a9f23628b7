package org.andengine.entity.scene.background;

/**
 * Stands in for the engine's AutoParallaxBackground: it keeps its scroll speed and draws nothing.
 */
public class AutoParallaxBackground extends ParallaxBackground {

	private final float mParallaxChangePerSecond;

	public AutoParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		// Kept but never applied here, unlike AndEngine, which advances the parallax by it every
		// second.
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}
}
