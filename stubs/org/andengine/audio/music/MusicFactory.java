package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/**
 * Stands in for the engine's MusicFactory: it opens the asset under the static base path, so a
 * missing file throws IOException, and gives a Music that keeps its state.
 */
public class MusicFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext,
			String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
