package org.andengine.opengl.texture.region;

/**
 * Stands in for the engine's TextureRegion: a rectangle of a texture.
 */
public class TextureRegion implements ITextureRegion {

	private final float mWidth, mHeight;

	public TextureRegion(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(mWidth, mHeight);
	}
}
