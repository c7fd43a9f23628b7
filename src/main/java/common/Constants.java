/*
 * Holds the scene codes, the camera size and the user-data tags for physics objects. It also holds
 * mutable static game state that the activity and scenes read and write directly: power-up flags,
 * distance counters, and the isSoundOn switch that Rua checks before pausing or resuming music.
 */
package common;

public class Constants {

	// Scenes codes
	public static final int LOADING_SCENE = 0;
	/**
	 * Rua uses these codes as switch case labels, so each must stay a distinct compile-time
	 * constant, and it reads a scene's user data as one of them.
	 */
	public static final int MENU_SCENE = 1;
	public static final int LEVEL_SELECT_SCENE = 2;
	public static final int GAME_SCENE = 3;
	public static final int GAME_OVER_SCENE = 4;

	// Screen metrics
	public static final int CAMERA_WIDTH = 1024;
	/**
	 * Rua builds its camera at this size and centres it at half of it, (512, 300), when returning
	 * to the menu.
	 */
	public static final int CAMERA_HEIGHT = 600;
	
	//User objects
	public static final String DEER = "DEER";
	public static final String TERRAIN = "TERRAIN";
	public static final String RING = "RING";
	public static final String FAIRIES = "FAIRIES";
	public static final String GREENSTONE = "GREENSTONE";
	public static final String STONE = "STONE";
	public static final String COLLUSIONTERRAIN = "COLLUSIONTERRAIN";

	public static final String DEERCOLLIED = "DEERCOLLIEDE";
	public static final String RINGDESTROYED = "RINGDESTROYED";
	public static final String FAIRIESDESTROYED = "FAIRIESDESTROYED";
	public static final String GREENSTONEDESTROYED = "GREENSTONEDESTROYED";
	public static final String STONEDESTROYED = "STONEDESTROYED";
	
	/**
	 * Plain static fields are shared by every scene and keep their values until code resets them
	 * or the process ends.
	 */
	public static int extraScore = 0;
	
//	------------------------------------------------------------------
//  --------------------------- Powerups -----------------------------
//	------------------------------------------------------------------
	
	//Speed power-up
	public static boolean isDeerGrounded = false;
	public static boolean isSpeedUp = false;
	public static boolean isSlowDown = true;

	//jump power-up
	public static boolean isJumpExtraPowerUpUsed = false;
	//one up power up
	public static boolean isOneUpPowerUpUsed = false;
	//magnet orb
	public static boolean isMagnetOn = true;
	//stone destroyer
	public static boolean isAutoSmashOneStarPowerUpUsed = false;
	//Auto run
	public static boolean isAutoRunnerPowerUpUsed = false;
	
		
//	------------------------------------------------------------------
//  --------------------------- Distances & Counters -----------------
//	------------------------------------------------------------------

	public static int gameSceneDistance = 0;
	public static int distance1 = 0;
	public static int distance2 = 0;
	public static int distance3 = 0;
	
	public static int stoneCounter = 0;
	public static int tryCounter = 0;
	public static boolean isSoundOn = true;
	public static int levelId = 1;
	public static int loopOffsetX = 0;
}
