package org.andengine.opengl.texture;

/**
 * Stands in for the engine's TextureOptions.
 */
public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
