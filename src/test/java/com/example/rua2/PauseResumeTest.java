/*
 * Checks that pausing the activity stops the music and freezes the run. Resuming restarts only
 * music that was playing, and leaves it off once the sound toggle has turned it off.
 */
package com.example.rua2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import object.Deer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {

	@Test
	public void musicPlayingAtPauseResumesUnlessSoundIsOff() {
		Player player = Player.running();
		player.idle(1);
		Deer deer = player.deer();
		player.controller.pause();
		assertFalse(player.audio().bgMusic.isPlaying());
		assertFalse(player.audio().deerRun.isPlaying());
		float x = deer.getX();
		player.idle(1);
		// Idle time while paused must not move the deer at all.
		assertEquals(x, deer.getX(), 0f);
		player.controller.resume();
		assertTrue(player.audio().bgMusic.isPlaying());
		assertTrue(player.audio().deerRun.isPlaying());
		player.idle(0.5);
		assertTrue(deer.getX() > x);
		player.quit();

		Player menu = Player.atMenu();
		menu.controller.pause();
		assertFalse(menu.audio().menuBgMusic.isPlaying());
		menu.controller.resume();
		assertTrue(menu.audio().menuBgMusic.isPlaying());
		menu.tap(988, 84);
		// After the toggle turns sound off, pause and resume leave the menu music off.
		menu.controller.pause().resume();
		assertFalse(menu.audio().menuBgMusic.isPlaying());
	}
}
