package org.andengine.entity.particle.modifier;

/**
 * Stands in for the engine's AlphaParticleModifier: it keeps its time span and alphas.
 */
public class AlphaParticleModifier<T> implements IParticleModifier<T> {

	private final float mFromTime, mToTime, mFromAlpha, mToAlpha;

	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}
}
