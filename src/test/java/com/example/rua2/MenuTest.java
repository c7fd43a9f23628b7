/*
 * Checks the menu's sound toggle and play button. The toggle's tile, the menu music and the
 * soundOn preference change together, and the stored choice is read again at the next start.
 */
package com.example.rua2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import common.Constants;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * The first animated sprite in the menu scene is the sound icon: tile 1 with sound on, 0 with
	 * it off.
	 */
	private static AnimatedSprite soundIcon(Player player) {
		return Player.find(player.scene(), AnimatedSprite.class).get(0);
	}

	@Test
	public void soundToggleFlipsMusicAndIsReadAtNextStart() {
		Player player = Player.atMenu();
		assertEquals(1, soundIcon(player).getCurrentTileIndex());
		assertTrue(player.audio().menuBgMusic.isPlaying());

		player.tap(988, 84);
		assertEquals(0, soundIcon(player).getCurrentTileIndex());
		assertFalse(player.audio().menuBgMusic.isPlaying());
		assertFalse(player.preferences().getBoolean("soundOn", true));

		// Quits first, so the restarted engine is the only one running and reads the preference
		// written above.
		player.quit();
		Player restarted = Player.atMenu();
		assertEquals(0, soundIcon(restarted).getCurrentTileIndex());
		assertFalse(restarted.audio().menuBgMusic.isPlaying());
		assertFalse(Constants.isSoundOn);

		restarted.tap(988, 84);
		assertEquals(1, soundIcon(restarted).getCurrentTileIndex());
		assertTrue(restarted.audio().menuBgMusic.isPlaying());
		assertTrue(restarted.preferences().getBoolean("soundOn", false));
	}

	@Test
	public void playOpensShopWithItsMusic() {
		Player player = Player.atMenu();
		player.tap(559, 444);
		assertEquals(2, player.sceneCode());
		assertTrue(player.audio().menuBgMusic.isPlaying());
		assertEquals(512f, player.camera().getCenterX(), 0f);
	}
}
