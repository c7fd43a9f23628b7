package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stands in for the engine's FontFactory: a Font of the typeface in the given asset file.
 */
public class FontFactory {

	public static Font createFromAsset(FontManager pFontManager, BitmapTextureAtlas pTexture,
			AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias, int pColor) {
		// There is no asset base path here, unlike AndEngine.
		return new Font(pFontManager, pTexture, Typeface.createFromAsset(pAssetManager, pAssetPath),
				pSize, pAntiAlias, pColor);
	}
}
