package org.andengine.opengl.texture.region;

/**
 * Stands in for the engine's TiledTextureRegion: a texture rectangle split into columns and rows
 * of equal tiles.
 */
public class TiledTextureRegion implements ITiledTextureRegion {

	private final float mWidth, mHeight;
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(float pWidth, float pHeight, int pTileColumns, int pTileRows) {
		mWidth = pWidth;
		mHeight = pHeight;
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public float getWidth() {
		return mWidth / mTileColumns;
	}

	@Override
	public float getHeight() {
		return mHeight / mTileRows;
	}

	@Override
	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mWidth, mHeight, mTileColumns, mTileRows);
	}
}
