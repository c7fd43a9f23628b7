package org.andengine.opengl.texture.atlas.bitmap.source;

/**
 * Stands in for the engine's IBitmapTextureAtlasSource: what a region of an atlas is made from.
 */
public interface IBitmapTextureAtlasSource {

	int getTextureWidth();

	int getTextureHeight();
}
