package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stands in for the engine's Font: it keeps its texture, typeface, size and colour, and draws no
 * glyphs.
 */
public class Font {

	private final BitmapTextureAtlas mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(FontManager pFontManager, BitmapTextureAtlas pTexture, Typeface pTypeface, float pSize,
			boolean pAntiAlias, int pColor) {
		// pAntiAlias is ignored, unlike AndEngine.
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
	}
}
