/*
 * Checks the back key in each scene, driven through Player. On the loading screen it does nothing.
 * From the shop, a running game and game over it returns to the menu, with the camera recentred
 * and the run sounds stopped. From the menu it finishes the activity.
 */
package com.example.rua2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

	/**
	 * Menu state as these checks expect it: scene code 1, no HUD, camera centred at (512, 300) and
	 * the activity still open.
	 */
	private static void assertAtMenu(Player player) {
		assertEquals(1, player.sceneCode());
		assertNull(player.camera().getHUD());
		assertEquals(512f, player.camera().getCenterX(), 0f);
		assertEquals(300f, player.camera().getCenterY(), 0f);
		assertFalse(player.rua.isFinishing());
	}

	@Test
	public void backFromRunShopAndGameOverGoesToMenuAndFromMenuLeaves() {
		Player player = new Player();
		player.back();
		assertEquals(0, player.sceneCode());
		assertFalse(player.rua.isFinishing());
		player.idle(2.1);

		player.tap(559, 444);
		player.drag(700, 100, 580);
		player.back();
		assertAtMenu(player);

		player.tap(559, 444);
		player.tap(896, 536);
		player.idle(2);
		assertTrue(player.audio().bgMusic.isPlaying());
		player.back();
		assertAtMenu(player);
		assertFalse(player.audio().bgMusic.isPlaying());
		assertFalse(player.audio().deerRun.isPlaying());

		player.tap(559, 444);
		player.tap(896, 536);
		player.runToEnd();
		player.back();
		assertAtMenu(player);

		player.back();
		assertTrue(player.rua.isFinishing());
	}
}
