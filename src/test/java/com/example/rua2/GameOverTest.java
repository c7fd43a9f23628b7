/*
 * Plays three crashed runs in a row and checks the game-over scene after each. Its texts hold one
 * distance slot per try plus their total. The high-score sprite shows only when the stored maxDist
 * is beaten. Its button reads RELOAD until the third try, then HOME. Each crash waits in runToEnd
 * until scene code 4.
 */
package com.example.rua2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import common.Constants;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	private static void crash(Player player) {
		player.runToEnd();
		assertEquals(4, player.sceneCode());
	}

	/**
	 * Finds the high-score sprite by position and size alone: y 30 and 64 high.
	 */
	private static boolean showsHighScore(Player player) {
		for (Sprite sprite : Player.find(player.scene(), Sprite.class)) {
			if (sprite.getY() == 30 && sprite.getHeight() == 64) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the user data of the first sprite that carries any, which the checks below compare
	 * with the button names.
	 */
	private static String button(Player player) {
		for (Sprite sprite : Player.find(player.scene(), Sprite.class)) {
			if (sprite.getUserData() != null) {
				return sprite.getUserData().toString();
			}
		}
		return null;
	}

	@Test
	public void threeTriesFillTheirSlotsAndTotalThenOnlyHome() {
		Player player = Player.running();
		crash(player);
		// Each try runs the same way, so each ends at the same distance.
		int tryDistance = Constants.gameSceneDistance;
		assertTrue(tryDistance > 0);
		assertEquals(List.of("" + tryDistance, "0", "0", "" + tryDistance), Player.texts(player.scene()));
		assertTrue(showsHighScore(player));
		assertEquals(tryDistance, player.preferences().getFloat("maxDist", 0), 0f);
		assertEquals("RELOAD", button(player));

		player.tap(512, 562);
		assertEquals(3, player.sceneCode());
		crash(player);
		assertEquals(List.of("" + tryDistance, "" + tryDistance, "0", "" + 2 * tryDistance), Player.texts(player.scene()));
		// The second try only equals the stored best, so the sprite stays hidden.
		assertFalse(showsHighScore(player));
		assertEquals("RELOAD", button(player));

		// Lowers the stored best below one try's distance, so the third try beats it again.
		player.preferences().edit().putFloat("maxDist", tryDistance - 1).commit();
		player.tap(512, 562);
		crash(player);
		assertEquals(List.of("" + tryDistance, "" + tryDistance, "" + tryDistance, "" + 3 * tryDistance), Player.texts(player.scene()));
		assertTrue(showsHighScore(player));
		assertEquals("HOME", button(player));

		player.tap(100, 562);
		assertEquals(4, player.sceneCode());
		player.tap(512, 574);
		assertEquals(1, player.sceneCode());
	}
}
