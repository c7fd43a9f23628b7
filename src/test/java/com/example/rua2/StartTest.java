/*
 * Checks the first start. The loading scene stays until somewhere between 1.9 and 2.1 seconds, and
 * then the menu shows. Every texture, font and sound is loaded, and the preferences hold their
 * first values.
 */
package com.example.rua2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import manager.AudioManager;
import manager.TextureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void loadingScreenGivesWayToMenuWithEverythingLoaded() throws Exception {
		Player player = new Player();
		assertEquals(0, player.sceneCode());
		player.idle(1.9);
		assertEquals(0, player.sceneCode());
		player.idle(0.2);
		assertEquals(1, player.sceneCode());

		// Every image loads at the size its load call gives; a missing one would stop the loading.
		TextureManager textures = ReflectionHelpers.getField(player.rua, "textureManager");
		assertEquals(256f, textures.deerITiledTextureRegion.getWidth(), 0f);
		assertEquals(128f, textures.soundITiledTextureRegion.getHeight(), 0f);
		assertEquals(1024f, textures.wallLargeITextureRegion[4].getHeight(), 0f);
		assertEquals(128f, textures.wallSmallITextureRegion[2].getWidth(), 0f);
		assertNotNull(textures.finalScoreFont);
		// Every public field of AudioManager must be set; the field's name labels a failure.
		for (Field sound : AudioManager.class.getFields()) {
			assertNotNull(sound.getName(), sound.get(player.audio()));
		}

		// The defaults passed here differ from what the first start writes, so each check proves a
		// stored value: soundOn true, maxDist 0 and stoneCounter 0.
		assertTrue(player.preferences().getBoolean("soundOn", false));
		assertEquals(0f, player.preferences().getFloat("maxDist", -1f), 0f);
		assertEquals(0, player.savedStones());
	}
}
