package org.andengine.entity.particle.initializer;

/**
 * Stands in for the engine's IParticleInitializer.
 */
public interface IParticleInitializer<T> {
}
