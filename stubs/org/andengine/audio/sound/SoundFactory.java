package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/**
 * Stands in for the engine's SoundFactory: it opens the asset under the static base path, so a
 * missing file throws IOException, and gives a silent Sound.
 */
public class SoundFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext,
			String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound();
	}
}
