package org.andengine.entity.scene;

/**
 * Stands in for the engine's ITouchArea.
 */
public interface ITouchArea {

	boolean contains(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
