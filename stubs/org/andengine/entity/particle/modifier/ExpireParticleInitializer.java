package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Stands in for the engine's ExpireParticleInitializer: it keeps the particles' lifetime.
 */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {

	private final float mLifeTime;

	public ExpireParticleInitializer(float pLifeTime) {
		mLifeTime = pLifeTime;
	}
}
