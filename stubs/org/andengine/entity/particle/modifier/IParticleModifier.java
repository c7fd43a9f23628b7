package org.andengine.entity.particle.modifier;

/**
 * Stands in for the engine's IParticleModifier.
 */
public interface IParticleModifier<T> {
}
