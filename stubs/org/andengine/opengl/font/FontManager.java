package org.andengine.opengl.font;

import java.util.ArrayList;

/**
 * Stands in for the engine's FontManager: it keeps the fonts loaded into it.
 */
public class FontManager {

	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(Font pFont) {
		mFonts.add(pFont);
	}
}
