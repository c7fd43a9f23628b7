package org.andengine.entity.particle.initializer;

/**
 * Stands in for the engine's RotationParticleInitializer: it keeps its rotation range.
 */
public class RotationParticleInitializer<T> implements IParticleInitializer<T> {

	private final float mMinRotation, mMaxRotation;

	public RotationParticleInitializer(float pMinRotation, float pMaxRotation) {
		mMinRotation = pMinRotation;
		mMaxRotation = pMaxRotation;
	}
}
