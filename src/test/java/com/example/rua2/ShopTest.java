/*
 * Checks the power-up shop: drag scrolling, a first tap that chooses an icon and a second that
 * buys it into the first free HUD slot, and the price taken from the saved stoneCounter. It also
 * covers refusals shown as toasts, the limit of three slots, and refunds from a tapped slot.
 * Bought powers appear as flags in Constants, which the run reads.
 */
package com.example.rua2;

import static com.example.rua2.Player.AUTORUNNER;
import static com.example.rua2.Player.EXTRAJUMP;
import static com.example.rua2.Player.MAGNET;
import static com.example.rua2.Player.SPEEDDOWN;
import static com.example.rua2.Player.SPEEDUP;
import static com.example.rua2.Player.STARSMASH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import common.Constants;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/** The x of the filled slots, left to right as they were filled. */
	private static List<Float> filledSlots(Player player) {
		List<Float> slots = new ArrayList<Float>();
		// Slot sprites are told apart by their user data INSELECTEDMENU, in HUD child order.
		for (Sprite sprite : Player.find(player.camera().getHUD(), Sprite.class)) {
			if ("INSELECTEDMENU".equals(sprite.getUserData())) {
				slots.add(sprite.getX());
			}
		}
		return slots;
	}

	/**
	 * An icon counts as chosen when a 64-high sprite stands at its x at y 300.
	 */
	private static boolean isChosen(Player player, float iconX) {
		for (Sprite sprite : Player.find(player.scene(), Sprite.class)) {
			if (sprite.getHeight() == 64 && sprite.getX() == iconX && sprite.getY() == 300) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The first HUD text shows the stone count.
	 */
	private static String stoneCounter(Player player) {
		return Player.texts(player.camera().getHUD()).get(0);
	}

	@Test
	public void dragScrollsIconsWithinBoundsAndTapShowsDescription() {
		Player player = Player.inShop(600);
		// A drag on the icon row at y 428 scrolls the icons but chooses nothing.
		player.drag(700, 100, 428);
		assertTrue(player.camera().getCenterX() > 700);
		assertFalse(isChosen(player, AUTORUNNER));
		for (int i = 0; i < 4; i++) {
			player.drag(700, 100, 580);
		}
		// Further drags stop at centre 1285 going right and at 512 going back.
		assertEquals(1285f, player.camera().getCenterX(), 0.5f);
		for (int i = 0; i < 5; i++) {
			player.drag(100, 700, 580);
		}
		assertEquals(512f, player.camera().getCenterX(), 0.5f);

		player.tapIcon(STARSMASH);
		String description = Player.texts(player.camera().getHUD()).get(1);
		assertTrue(description.trim().startsWith("StarDust\n"));
		assertTrue(description.endsWith("Automatically dash through 1 star"));
	}

	@Test
	public void firstTapChoosesSecondTapBuysIntoFirstFreeSlot() {
		Player player = Player.inShop(600);
		player.tapIcon(STARSMASH);
		assertTrue(isChosen(player, STARSMASH));
		assertFalse(Constants.isAutoSmashOneStarPowerUpUsed);
		assertEquals(600, player.savedStones());

		player.tapIcon(STARSMASH);
		assertTrue(Constants.isAutoSmashOneStarPowerUpUsed);
		// Star smash costs 269: 600 - 269 = 331, written to the preference and the HUD at once.
		// The icon loses its chosen mark, and the slot at x 218 fills.
		assertEquals(331, player.savedStones());
		assertEquals("331", stoneCounter(player));
		assertEquals(List.of(218f), filledSlots(player));
		assertFalse(isChosen(player, STARSMASH));
	}

	@Test
	public void choosingAnotherPowerDropsTheFirstChoice() {
		Player player = Player.inShop(600);
		player.tapIcon(AUTORUNNER);
		player.tapIcon(STARSMASH);
		// Choosing star smash in between drops the first choice, so this tap only chooses
		// auto-runner again instead of buying it.
		player.tapIcon(AUTORUNNER);
		assertFalse(Constants.isAutoRunnerPowerUpUsed);
		assertTrue(isChosen(player, AUTORUNNER));
		assertEquals(600, player.savedStones());
	}

	@Test
	public void tooFewStonesShowsToastAndBuysNothing() {
		Player player = Player.inShop(268);
		player.tapIcon(STARSMASH);
		player.tapIcon(STARSMASH);
		// 268 is one stone short of the 269 price, so nothing is bought.
		assertEquals("You havent enough Stones to purchase this power", ShadowToast.getTextOfLatestToast());
		assertFalse(Constants.isAutoSmashOneStarPowerUpUsed);
		assertEquals(268, player.savedStones());
		assertTrue(filledSlots(player).isEmpty());
	}

	@Test
	public void speedUpAndSlowDownExcludeEachOtherAndThreeSlotsAtMost() {
		Player player = Player.inShop(3000);
		player.tapIcon(SPEEDDOWN);
		player.tapIcon(SPEEDDOWN);
		player.tapIcon(SPEEDUP);
		player.tapIcon(SPEEDUP);
		// Slow-down bought first blocks speed-up, with a toast.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("SPEED UP and SPEED DOWN"));
		assertTrue(Constants.isSlowDown);
		assertFalse(Constants.isSpeedUp);

		player.tapIcon(MAGNET);
		player.tapIcon(MAGNET);
		player.tapIcon(STARSMASH);
		player.tapIcon(STARSMASH);
		// Slow-down and star smash cost 269 each and magnet 369, so 3000 - 369 - 269 - 269 = 2093
		// remain. The fourth buy then finds all three slots full and costs nothing.
		assertEquals(3000 - 369 - 269 - 269, player.savedStones());
		player.tapIcon(EXTRAJUMP);
		player.tapIcon(EXTRAJUMP);
		assertFalse(Constants.isJumpExtraPowerUpUsed);
		assertEquals(3000 - 369 - 269 - 269, player.savedStones());
		assertEquals(3, filledSlots(player).size());
	}

	@Test
	public void tappingFilledSlotRefundsAndFreesIt() {
		Player player = Player.inShop(1000);
		player.tapIcon(STARSMASH);
		player.tapIcon(STARSMASH);
		player.tapIcon(EXTRAJUMP);
		player.tapIcon(EXTRAJUMP);
		assertEquals(List.of(218f, 424f), filledSlots(player));

		// Tapping the first slot, at (346, 248), refunds star smash, so only extra jump's 269
		// stays spent.
		player.tap(346, 248);
		assertFalse(Constants.isAutoSmashOneStarPowerUpUsed);
		assertTrue(Constants.isJumpExtraPowerUpUsed);
		assertEquals(1000 - 269, player.savedStones());
		assertEquals(List.of(424f), filledSlots(player));

		player.tapIcon(AUTORUNNER);
		player.tapIcon(AUTORUNNER);
		// The freed slot at 218 fills next, so the list reads 424 then 218; auto-runner costs 569.
		assertEquals(List.of(424f, 218f), filledSlots(player));
		assertEquals(1000 - 269 - 569, player.savedStones());
	}

	@Test
	public void playStartsRunWithBoughtPowersAndHomeGoesToMenu() {
		Player player = Player.inShop(300);
		player.tapIcon(MAGNET);
		player.tapIcon(MAGNET);
		player.tap(896, 536);
		// Play starts the run with the magnet on and the camera at 512. Home leaves the shop for
		// the menu even with no stones.
		assertEquals(3, player.sceneCode());
		assertTrue(Constants.isMagnetOn);
		assertEquals(512f, player.camera().getCenterX(), 0f);
		player.quit();

		Player home = Player.inShop(0);
		home.tap(64, 64);
		assertEquals(1, home.sceneCode());
		assertNull(home.camera().getHUD());
	}
}
