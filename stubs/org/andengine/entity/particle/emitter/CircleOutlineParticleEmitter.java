package org.andengine.entity.particle.emitter;

/**
 * Stands in for the engine's CircleOutlineParticleEmitter: it keeps its centre and radius.
 */
public class CircleOutlineParticleEmitter {

	private final float mCenterX, mCenterY, mRadius;

	public CircleOutlineParticleEmitter(float pCenterX, float pCenterY, float pRadius) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mRadius = pRadius;
	}
}
