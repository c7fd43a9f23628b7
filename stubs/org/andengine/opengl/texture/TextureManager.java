package org.andengine.opengl.texture;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stands in for the engine's TextureManager: it keeps the textures loaded into it.
 */
public class TextureManager {

	private final ArrayList<BitmapTextureAtlas> mTextures = new ArrayList<BitmapTextureAtlas>();

	public void loadTexture(BitmapTextureAtlas pTexture) {
		// Duplicates are kept, while AndEngine loads each texture once.
		mTextures.add(pTexture);
	}
}
