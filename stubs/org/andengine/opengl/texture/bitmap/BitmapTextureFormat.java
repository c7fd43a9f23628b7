package org.andengine.opengl.texture.bitmap;

/**
 * Stands in for the engine's BitmapTextureFormat.
 */
public enum BitmapTextureFormat {
	RGBA_8888
}
