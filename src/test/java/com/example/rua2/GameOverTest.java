package com.example.rua2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	private static final int TRY = 159;

	private static void crash(Player player) {
		while (player.sceneCode() == 3) {
			player.idle(0.1);
		}
		assertEquals(4, player.sceneCode());
	}

	private static boolean showsHighScore(Player player) {
		for (Sprite sprite : Player.find(player.scene(), Sprite.class)) {
			if (sprite.getY() == 30 && sprite.getHeight() == 64) {
				return true;
			}
		}
		return false;
	}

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
		assertEquals(List.of("" + TRY, "0", "0", "" + TRY), Player.texts(player.scene()));
		assertTrue(showsHighScore(player));
		assertEquals(TRY, player.preferences().getFloat("maxDist", 0), 0f);
		assertEquals("RELOAD", button(player));

		player.tap(512, 562);
		assertEquals(3, player.sceneCode());
		crash(player);
		assertEquals(List.of("" + TRY, "" + TRY, "0", "" + 2 * TRY), Player.texts(player.scene()));
		assertFalse(showsHighScore(player));
		assertEquals("RELOAD", button(player));

		player.preferences().edit().putFloat("maxDist", TRY - 1).commit();
		player.tap(512, 562);
		crash(player);
		assertEquals(List.of("" + TRY, "" + TRY, "" + TRY, "" + 3 * TRY), Player.texts(player.scene()));
		assertTrue(showsHighScore(player));
		assertEquals("HOME", button(player));

		player.tap(100, 562);
		assertEquals(4, player.sceneCode());
		player.tap(512, 574);
		assertEquals(1, player.sceneCode());
	}
}
