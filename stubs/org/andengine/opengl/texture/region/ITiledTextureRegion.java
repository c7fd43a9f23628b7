package org.andengine.opengl.texture.region;

/**
 * Stands in for the engine's ITiledTextureRegion: a region split into equal tiles; its size is a
 * tile's.
 */
public interface ITiledTextureRegion extends ITextureRegion {

	int getTileCount();

	@Override
	ITiledTextureRegion deepCopy();
}
