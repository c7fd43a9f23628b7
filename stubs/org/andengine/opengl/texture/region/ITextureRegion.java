package org.andengine.opengl.texture.region;

/**
 * Stands in for the engine's ITextureRegion.
 */
public interface ITextureRegion {

	float getWidth();

	float getHeight();

	ITextureRegion deepCopy();
}
