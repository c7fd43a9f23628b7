package org.andengine.entity.particle.initializer;

/**
 * Stands in for the engine's VelocityParticleInitializer: it keeps its velocity ranges.
 */
public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {

	private final float mMinVelocityX, mMaxVelocityX, mMinVelocityY, mMaxVelocityY;

	public VelocityParticleInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY,
			float pMaxVelocityY) {
		mMinVelocityX = pMinVelocityX;
		mMaxVelocityX = pMaxVelocityX;
		mMinVelocityY = pMinVelocityY;
		mMaxVelocityY = pMaxVelocityY;
	}
}
