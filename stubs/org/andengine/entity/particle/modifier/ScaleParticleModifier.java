package org.andengine.entity.particle.modifier;

/**
 * Stands in for the engine's ScaleParticleModifier: it keeps its time span and scales.
 */
public class ScaleParticleModifier<T> implements IParticleModifier<T> {

	private final float mFromTime, mToTime, mFromScale, mToScale;

	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}
}
