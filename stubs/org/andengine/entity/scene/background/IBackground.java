package org.andengine.entity.scene.background;

/**
 * Stands in for the engine's IBackground.
 */
public interface IBackground {
}
