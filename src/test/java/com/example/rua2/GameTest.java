/*
 * Runs the game scene under Robolectric and checks its rules: grounding and jumps, stone and fairy
 * pickups, crashes at green stones and walls, level loading and the wrap from level 8 to 1, speed
 * changes, and what each bought power does. Each run starts through Player.running, with the
 * powers named by their shop icon x. Most checks read flags in Constants or fields reached by
 * reflection.
 */
package com.example.rua2;

import static com.example.rua2.Player.AUTORUNNER;
import static com.example.rua2.Player.EXTRAJUMP;
import static com.example.rua2.Player.MAGNET;
import static com.example.rua2.Player.ONEUP;
import static com.example.rua2.Player.SPEEDDOWN;
import static com.example.rua2.Player.SPEEDUP;
import static com.example.rua2.Player.STARSMASH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import common.Constants;

import object.Deer;
import object.GreenStone;
import object.Terrain;

import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private static final float JUMP_X = 200, SMASH_X = 800, BUTTON_Y = 520;

	/**
	 * Lists every body of the Box2D world inside the scene's physicsWorld field, so a test can
	 * tell whether a removed terrain's body was destroyed too.
	 */
	private static boolean inWorld(Player player, Body body) {
		World world = ReflectionHelpers.getField(ReflectionHelpers.getField(player.scene(), "physicsWorld"), "mWorld");
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		return bodies.contains(body, true);
	}

	private static int hudDistance(Player player) {
		return Integer.parseInt(Player.texts(player.camera().getHUD()).get(1));
	}

	private static float lastTerrainX(Player player) {
		float lastTerrainX = 0;
		for (Terrain terrain : Player.find(player.scene(), Terrain.class)) {
			lastTerrainX = Math.max(lastTerrainX, terrain.getX());
		}
		return lastTerrainX;
	}

	@Test
	public void runWithoutInputCollectsStoneRingFairiesThenCrashesIntoGreenStone() {
		Player player = Player.running();
		Terrain firstTerrain = Player.find(player.scene(), Terrain.class).get(0);
		GreenStone greenStone = Player.find(player.scene(), GreenStone.class).get(0);
		Body firstGround = ReflectionHelpers.getField(firstTerrain, "terrainGroundBody");
		Deer deer = player.deer();
		int stones = player.savedStones();
		player.idle(1);
		assertTrue(Constants.isDeerGrounded);
		// After one second the deer is grounded, and the HUD distance is its x over 32, give or
		// take one.
		assertEquals(255f, deer.getY(), 1f);
		assertEquals((int) (deer.getX() / 32), hudDistance(player), 1);
		assertFalse(greenStone.isVisible());

		player.runUntilDeerX(1400);
		// By x 1400 one stone is saved at once and shown as the HUD's first text, and extraScore
		// is 50. The first terrain has left both the scene and the physics world.
		assertEquals(stones + 1, player.savedStones());
		assertEquals("" + (stones + 1), Player.texts(player.camera().getHUD()).get(0));
		assertEquals(50, Constants.extraScore);
		assertNull(firstTerrain.getParent());
		assertFalse(inWorld(player, firstGround));

		player.runUntilDeerX(2000);
		// Fairies by x 2000 raise extraScore to 80, which is added to the distance: at deer x 2048
		// the HUD reads 64 + 80 = 144.
		assertEquals(80, Constants.extraScore);
		assertEquals((int) (deer.getX() / 32) + 80, hudDistance(player), 1);
		assertTrue(greenStone.isVisible());

		player.runToEnd();
		assertEquals(4, player.sceneCode());
		// The green stone ends the run at scene 4, and the same distance is kept in
		// gameSceneDistance.
		assertEquals((int) (deer.getX() / 32) + 80, Constants.gameSceneDistance, 1);
		assertEquals(2600 + 256 / 1.5f - 100 - 112.5f, deer.getX(), 10f);
		assertFalse(player.audio().bgMusic.isPlaying());
	}

	@Test
	public void jumpWorksTwiceInTheAirOrThriceWithExtraJump() {
		for (boolean extraJump : new boolean[] { false, true }) {
			Player player = extraJump ? Player.running(EXTRAJUMP) : Player.running();
			player.idle(1);
			Body body = player.deer().getDeerBody();
			for (int jump = 1; jump <= 3; jump++) {
				player.tap(JUMP_X, BUTTON_Y);
				boolean lifted = body.getLinearVelocity().y < -15;
				// Jumps 1 and 2 lift the deer, and jump 3 does so only with the extra jump. Lifted
				// means a y speed below -15 right after the tap.
				assertEquals("jump " + jump + (extraJump ? " with extra jump" : ""), jump < 3 || extraJump, lifted);
				assertFalse(Constants.isDeerGrounded);
			}
			player.idle(3);
			assertTrue(Constants.isDeerGrounded);
			assertEquals(0, player.deer().getJumpCounter());
			player.quit();
		}
	}

	@Test
	public void smashAndJumpsCarryTheDeerIntoTheNextLevelWhereSpeedRises() {
		Player player = Player.running();
		player.runUntilDeerX(2300);
		// The smash tapped near x 2300 breaks the green stone, which is gone from the scene by x
		// 3650. The two jumps after it carry the deer into the next level.
		player.tap(SMASH_X, BUTTON_Y);
		assertTrue(player.deer().isSmashing());
		player.runUntilDeerX(3650);
		assertTrue(Player.find(player.scene(), GreenStone.class).isEmpty());
		player.tap(JUMP_X, BUTTON_Y);
		player.runUntilDeerX(4950);
		assertEquals(155f, player.deer().getY(), 1f);
		player.tap(JUMP_X, BUTTON_Y);

		player.runUntilCameraX(11404);
		player.idle(0.1);
		assertEquals(2, Constants.levelId);
		assertEquals(11904 + 8621, lastTerrainX(player), 0f);

		assertEquals(15f, player.deer().getVelocityX(), 0f);
		player.runUntilCameraX(15100);
		// The speed rises from 15 to 16 before the camera passes 15100.
		assertEquals(3, player.sceneCode());
		assertEquals(16f, player.deer().getVelocityX(), 0f);
	}

	@Test
	public void wallFrontEndsRunUnlessJumpedAndFallingBelowTheLevelEndsIt() {
		Player player = Player.running();
		Deer deer = player.deer();
		player.runUntilDeerX(2300);
		player.tap(SMASH_X, BUTTON_Y);
		// Without a jump after the smash, the run ends at a wall.
		player.runToEnd();
		assertEquals(4, player.sceneCode());
		assertEquals(4097 - 55 - 112.5f, deer.getX(), 10f);
		player.quit();

		Player faller = Player.running();
		Deer fallen = faller.deer();
		faller.runUntilDeerX(2300);
		faller.tap(SMASH_X, BUTTON_Y);
		faller.runUntilDeerX(3650);
		faller.tap(JUMP_X, BUTTON_Y);
		// With the jump, the deer clears the wall, then falls below the level, which ends the run.
		faller.runToEnd();
		assertTrue(fallen.getY() > 1000);
		assertTrue(fallen.getX() > 5121 - 112.5f);
	}

	@Test
	public void magnetPullsInTheStoneAboveThePath() {
		Player player = Player.running(MAGNET);
		int stones = player.savedStones();
		player.runToEnd();
		// With the magnet the run has saved two stones by its end, one more than the single stone
		// the plain path gives.
		assertEquals(stones + 2, player.savedStones());
	}

	@Test
	public void oneUpSurvivesTheFirstCrashOnly() {
		Player player = Player.running(ONEUP);
		Deer deer = player.deer();
		player.runToEnd();
		// One-up survives the green stone, and the run then ends at the same wall x as a smashed
		// run.
		assertEquals(4097 - 55 - 112.5f, deer.getX(), 10f);
		player.quit();

		// A rounded edge: two collision bodies that the deer meets in the same step.
		Player edge = Player.running(ONEUP);
		edge.idle(1);
		float edgeX = edge.deer().getX() + 112.5f + 300;
		PhysicsWorld world = ReflectionHelpers.getField(edge.scene(), "physicsWorld");
		// Two static circles at one point, tagged COLLUSIONTERRAIN, meet the deer in the same
		// step. The run is still on, scene 3, once the deer is past them.
		for (int i = 0; i < 2; i++) {
			PhysicsFactory.createCircleBody(world, edgeX, 345, 10, BodyDef.BodyType.StaticBody,
					PhysicsFactory.createFixtureDef(1.5f, 0, 1)).setUserData("COLLUSIONTERRAIN");
		}
		edge.runUntilDeerX(edgeX + 200);
		assertEquals(3, edge.sceneCode());
	}

	@Test
	public void starSmashDashesThroughTheFirstGreenStoneByItself() {
		Player player = Player.running(STARSMASH);
		Deer deer = player.deer();
		player.runUntilDeerX(2400);
		assertTrue(deer.isSmashing());
		player.runToEnd();
		assertEquals(4097 - 55 - 112.5f, deer.getX(), 10f);
	}

	@Test
	public void autoRunHidesTheDeerAndRunsItFastUntilTheCameraPasses7000() {
		Player player = Player.running(AUTORUNNER);
		player.idle(1);
		Deer deer = player.deer();
		// During auto-run the deer is hidden, its first fixture is a sensor and its speed is 36.
		// Once the camera passes 7000 it is visible, solid, grounded and back at 15.
		assertFalse(deer.isVisible());
		assertTrue(deer.getDeerBody().getFixtureList().get(0).isSensor());
		assertEquals(36f, deer.getDeerBody().getLinearVelocity().x, 0.01f);
		player.runUntilCameraX(7000);
		player.idle(1);
		assertEquals(3, player.sceneCode());
		assertTrue(deer.isVisible());
		assertFalse(deer.getDeerBody().getFixtureList().get(0).isSensor());
		assertEquals(15f, deer.getDeerBody().getLinearVelocity().x, 0.01f);
		assertTrue(Constants.isDeerGrounded);
	}

	@Test
	public void speedUpRaisesSpeedAt10000AndSlowDownNotBefore30000() {
		Player fast = Player.running(AUTORUNNER, SPEEDUP);
		// Speed-up gives 16 once the camera passes 10100; slow-down still has 15 at 15100.
		fast.runUntilCameraX(10100);
		assertEquals(16f, fast.deer().getVelocityX(), 0f);
		fast.quit();

		Player slow = Player.running(AUTORUNNER, SPEEDDOWN);
		Deer deer = slow.deer();
		slow.runUntilCameraX(15100);
		assertEquals(3, slow.sceneCode());
		assertEquals(15f, deer.getVelocityX(), 0f);
	}

	@Test
	public void levelEightWrapsToLevelOneOneLoopFurther() {
		Player player = Player.running();
		player.idle(0.5);
		// Forces level 8 and moves the camera to 400 before 86646. The next update wraps to level
		// 1 with loopOffsetX 86646, and its last terrain sits at 86646 + 11665.
		Constants.levelId = 8;
		player.camera().setCenter(86646 - 400, 300);
		player.camera().onUpdate(1000);
		player.idle(0.02);
		assertEquals(1, Constants.levelId);
		assertEquals(86646, Constants.loopOffsetX);
		assertEquals(86646 + 11665, lastTerrainX(player), 0f);

		player.runToEnd();
		// RELOAD from game over starts a fresh run, grounded at the start height.
		player.tap(512, 562);
		player.idle(1);
		assertEquals(3, player.sceneCode());
		assertEquals(255f, player.deer().getY(), 1f);
	}

	@Test
	public void homeDuringRunReturnsToMenu() {
		Player player = Player.running();
		player.idle(1);
		// Home at (64, 64) ends the run: menu scene, no HUD, camera back at 512, and menu music in
		// place of run music.
		player.tap(64, 64);
		assertEquals(1, player.sceneCode());
		assertNull(player.camera().getHUD());
		assertEquals(512f, player.camera().getCenterX(), 0f);
		assertFalse(player.audio().bgMusic.isPlaying());
		assertTrue(player.audio().menuBgMusic.isPlaying());
	}
}
