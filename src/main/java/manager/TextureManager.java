/*
 * Loads the bitmap texture regions and fonts for each scene of the game and keeps them in public
 * fields that other code reads directly. Each of the five public load methods first sets the asset
 * base path, a static setting on BitmapTextureAtlasTextureRegionFactory, and then loads file paths
 * relative to it through Utility. Because that path is shared, one load method must finish before
 * another changes it. A field stays null until the method that assigns it has run. loadGameTexture
 * also fills the parallax regions and the three wall arrays through private helpers that rely on
 * the "game/" path it has just set.
 */
package manager;

import android.graphics.Color;

import com.example.rua2.Rua;

import common.Utility;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class TextureManager {
	/**
	 * Held for the object's lifetime and passed to every Utility load call in this class.
	 */
	private Rua rua;
	public ITextureRegion menuBgRegion;
	public ITextureRegion levelSelectBgRegion;
	public ITextureRegion gameBgRegion;
	public ITextureRegion loadingBgRegion;
	public ITextureRegion gameOverBgRegion;
	public ITextureRegion backTreeITextureRegion;
	public ITextureRegion replayITextureRegion;
	public ITextureRegion jumpITextureRegion;
	public ITextureRegion smashITextureRegion;
	public ITextureRegion greenStoneITextureRegion;
	public ITextureRegion starStoneITextureRegion;
	public ITextureRegion ring1ITextureRegion;
	public ITextureRegion ring2ITextureRegion;
	public ITextureRegion particlePointForRingITextureRegion;
	public ITextureRegion leafITextureRegion;
	public Font gameSceneText;
	public Font powerDesFont;
	public Font tryScoreTextFont;
	public Font finalScoreFont;
	
	//for menu scene
	public ITextureRegion playButtonITextureRegion;
	public ITextureRegion homeITextureRegion;
	public ITextureRegion previousITextureRegion;
	public ITiledTextureRegion soundITiledTextureRegion;
	
	//for level selection scene
	public ITextureRegion powerUpTitleITextureRegion;
	public ITextureRegion powerSelectedbgITextureRegion;
	public ITextureRegion powerIconBgITextureRegion;
	public ITextureRegion starForPowerBgITextureRegion;
	public ITextureRegion chooseITextureRegion;
	public ITextureRegion magnetPowerUpITextureRegion;
	public ITextureRegion starPowerUpITextureRegion;
	public ITextureRegion extraJumpPowerUpITextureRegion;
	public ITextureRegion speedDownPowerUpITextureRegion;
	public ITextureRegion speedUpPowerUpITextureRegion;
	public ITextureRegion oneUpPowerUpITextureRegion;
	public ITextureRegion autoRunnerPowerUpITextureRegion;
	
	//for game over scene
	public ITextureRegion firstTryITextureRegion;
	public ITextureRegion secondTryITextureRegion;
	public ITextureRegion thirdTryITextureRegion;
	public ITextureRegion previousITextureRegionreplayITextureRegion;
	public ITextureRegion barITextureRegion;
	public ITextureRegion bar2ITextureRegion;
	public ITextureRegion finalITextureRegion;
	public ITextureRegion chaseAgainITextureRegion;
	public ITextureRegion highScoreITextureRegion;
	
	//for all animated object only
	public ITiledTextureRegion deerITiledTextureRegion;
	public ITiledTextureRegion deerRunningAndJumpITiledTextureRegion;
	public ITiledTextureRegion deerSmashedITiledTextureRegion;
	public ITiledTextureRegion fairyITiledTextureRegion;
	public ITiledTextureRegion fairyDestroyedITiledTextureRegion;
	//for parallax bg object
	public ITextureRegion frontParallaxITextureRegion;
	public ITextureRegion midParallaxITextureRegion;
	public ITextureRegion backParallaxITextureRegion;
	//for wall objects
	public ITextureRegion[] wallLargeITextureRegion;
	public ITextureRegion[] wallMediumITextureRegion;
	public ITextureRegion[] wallSmallITextureRegion;
	
	
	
	
	/**
	 * Only stores the reference and loads nothing, so callers must run the load method for a scene
	 * before that scene reads its fields.
	 */
	public TextureManager(Rua rua){
		this.rua = rua;
	}
	
	/**
	 * Setting the base path to "game/" makes every relative path below, including those in the
	 * private helpers, resolve under that folder. For example, "Buttons/replay.png" is read as
	 * game/Buttons/replay.png.
	 */
	public void loadGameTexture(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
		
		// The two leading numbers in every load call in this class are powers of two, such as
		// 1024, 512, 256, 128, 64 or 32. The tiled calls pass two further counts, 4 and 7 here,
		// that describe the tile grid of the sheet.
		deerITiledTextureRegion = Utility.loadTiledTexture(1024, 1024, 4, 7, "deer.png", rua);
		replayITextureRegion = Utility.loadTexture(128, 128, "Buttons/replay.png", rua);
		jumpITextureRegion = Utility.loadTexture(512, 256, "Buttons/btn_jump.png", rua);
		smashITextureRegion = Utility.loadTexture(512, 256,  "Buttons/smash_btn.png", rua);
		
		starStoneITextureRegion = Utility.loadTexture(128, 128, "otherObjects/starStone.png", rua);
		ring1ITextureRegion = Utility.loadTexture(256, 256, "otherObjects/ring1.png", rua);
		ring2ITextureRegion = Utility.loadTexture(256, 256, "otherObjects/ring2.png", rua);
		// Both fairy sheets use a 1024 by 1024 size but different tile counts, 6 and 2 here and 4
		// and 3 for the destroyed sheet. A new frame layout therefore needs its counts changed
		// here.
		fairyITiledTextureRegion = Utility.loadTiledTexture(1024, 1024, 6, 2, "otherObjects/fairy.png", rua);
		fairyDestroyedITiledTextureRegion = Utility.loadTiledTexture(1024, 1024, 4, 3, "otherObjects/fairyDestroyed.png", rua);
		greenStoneITextureRegion = Utility.loadTexture(256, 256, "otherObjects/greenStone.png", rua);
		
		leafITextureRegion = Utility.loadTexture(32, 64, "leaf.png", rua);
		particlePointForRingITextureRegion = Utility.loadTexture(32, 32, "particle_point.png", rua);
		// Loaded in the same pass as the game textures, so the font is ready when the game scene
		// is built. It uses size 30 and white.
		gameSceneText = Utility.loadFont(30, Color.WHITE, rua);
		
		//load parallax background
		loadParallaxBg();
		loadWallLargeTextures();
		loadWallMediumTextures();
		loadWallSmallTextures();
	}
	
	private void loadParallaxBg(){
		// The back layers use 1024 by 1024 and the mid and front strips use 1024 by 128. This
		// matches the shapes of the files loaded here.
		backParallaxITextureRegion = Utility.loadTexture(1024, 1024, "parallax/back.png", rua);
		midParallaxITextureRegion = Utility.loadTexture(1024, 128, "parallax/Layer-4.png", rua);
		frontParallaxITextureRegion = Utility.loadTexture(1024, 128, "parallax/Layer-2.png", rua);
		backTreeITextureRegion = Utility.loadTexture(1024, 1024, "parallax/bigLayer.png", rua);
	}
	
	private void loadWallLargeTextures(){
	
		// The array length must equal the number of assignments below. Adding a twelfth-plus wall
		// means raising the length, or the new index throws ArrayIndexOutOfBoundsException.
		wallLargeITextureRegion = new ITextureRegion[12];
		
		wallLargeITextureRegion[0] = Utility.loadTexture(1024, 512, "largeWalls/wall_large_1.png", rua);
		wallLargeITextureRegion[1] = Utility.loadTexture(1024, 512, "largeWalls/wall_large_2.png", rua);
		wallLargeITextureRegion[2] = Utility.loadTexture(1024, 512, "largeWalls/wall_large_3.png", rua);
		wallLargeITextureRegion[3] = Utility.loadTexture(1024, 256, "largeWalls/wall_large_4.png", rua);
		wallLargeITextureRegion[4] = Utility.loadTexture(1024, 1024, "largeWalls/wall_large_5.png", rua);
		wallLargeITextureRegion[5] = Utility.loadTexture(1024, 128, "largeWalls/wall_large_6.png", rua);
		wallLargeITextureRegion[6] = Utility.loadTexture(1024, 256, "largeWalls/wall_large_7.png", rua);
		wallLargeITextureRegion[7] = Utility.loadTexture(1024, 512, "largeWalls/wall_large_8.png", rua);
		wallLargeITextureRegion[8] = Utility.loadTexture(1024, 512, "largeWalls/wall_large_9.png", rua);
		wallLargeITextureRegion[9] = Utility.loadTexture(1024, 512, "largeWalls/wall_large_10.png", rua);
		wallLargeITextureRegion[10] = Utility.loadTexture(1024, 1024, "largeWalls/wall_large_11.png", rua);
		wallLargeITextureRegion[11] = Utility.loadTexture(1024, 512, "largeWalls/wall_large_12.png", rua);
		
	}
	
	private void loadWallMediumTextures(){
		// Sized to six medium walls. The length and the assignments must be changed together, as
		// with the large walls.
		wallMediumITextureRegion = new ITextureRegion[6];
		wallMediumITextureRegion[0] = Utility.loadTexture(1024, 256, "mediumWall/wall_medium_01.png", rua);
		wallMediumITextureRegion[1] = Utility.loadTexture(1024, 512, "mediumWall/wall_medium_02.png", rua);
		wallMediumITextureRegion[2] = Utility.loadTexture(512, 256, "mediumWall/wall_medium_03.png", rua);
		wallMediumITextureRegion[3] = Utility.loadTexture(512, 512, "mediumWall/wall_medium_04.png", rua);
		wallMediumITextureRegion[4] = Utility.loadTexture(512, 512, "mediumWall/wall_medium_05.png", rua);
		wallMediumITextureRegion[5] = Utility.loadTexture(512, 256, "mediumWall/wall_medium_06.png", rua);
	}
	
	private void loadWallSmallTextures(){
		// Sized to four small walls. These use the smallest sizes among the wall textures, with
		// 128 or 256 on at least one side.
		wallSmallITextureRegion = new ITextureRegion[4];
		wallSmallITextureRegion[0] = Utility.loadTexture(256, 128, "smallWall/wall_0001.png", rua);
		wallSmallITextureRegion[1] = Utility.loadTexture(512, 256, "smallWall/wall_0002.png", rua);
		wallSmallITextureRegion[2] = Utility.loadTexture(128, 256, "smallWall/wall_0003.png", rua);
		wallSmallITextureRegion[3] = Utility.loadTexture(256, 256, "smallWall/wall_0004.png", rua);
	}
	
	public void loadMenuTexture(){
		// Switches the shared base path to "menu/". Paths such as "bg/bg.png" therefore resolve to
		// menu/bg/bg.png, independent of any path set earlier.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");
		menuBgRegion = Utility.loadTexture(1024, 1024, "bg/bg.png", rua);
		playButtonITextureRegion = Utility.loadTexture(256, 128, "btn_play.png", rua);
		homeITextureRegion = Utility.loadTexture(128, 128, "btn_home.png", rua);
		previousITextureRegion = Utility.loadTexture(128, 128, "btn_previous.png", rua);
		// The sound button is a tiled region with counts 2 and 1 inside a 256 by 128 size, unlike
		// the other menu images, which are single regions.
		soundITiledTextureRegion = Utility.loadTiledTexture(256, 128, 2, 1, "sound.png", rua);
	}
	
	public void loadLevelSelectTexture(){
		// The power-up icons all share 256 by 256, while the title, star strip and choose label
		// use wider, shorter sizes. The description font is size 27 and red.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("powerSelection/");
		levelSelectBgRegion = Utility.loadTexture(1024, 1024, "bg/levelbg.png", rua);
		powerUpTitleITextureRegion = Utility.loadTexture(1024, 256, "powers.png", rua);
		powerSelectedbgITextureRegion = Utility.loadTexture(256, 256, "power_selected.png", rua);
		powerIconBgITextureRegion = Utility.loadTexture(256, 256, "power_icon.png", rua);
		starForPowerBgITextureRegion = Utility.loadTexture(256, 64, "power_icon2.png", rua);
		
		magnetPowerUpITextureRegion = Utility.loadTexture(256, 256, "magnet.png", rua);
		starPowerUpITextureRegion = Utility.loadTexture(256, 256, "autoSmashStar.png", rua);
		extraJumpPowerUpITextureRegion = Utility.loadTexture(256, 256, "extraJump.png", rua);
		speedDownPowerUpITextureRegion = Utility.loadTexture(256, 256, "slowDown.png", rua);
		speedUpPowerUpITextureRegion = Utility.loadTexture(256, 256, "speedUp.png", rua);
		oneUpPowerUpITextureRegion = Utility.loadTexture(256, 256, "oneUp.png", rua);
		autoRunnerPowerUpITextureRegion = Utility.loadTexture(256, 256, "autoRunner.png", rua);
		powerDesFont = Utility.loadFont(27, Color.RED, rua);
		
		// Loaded after the font, but still under "powerSelection/", because the base path has not
		// changed since the start of this method.
		chooseITextureRegion = Utility.loadTexture(256, 64, "choose.png", rua);
	}
	
	public void loadLoadingTexture(){
		// Assigns only the loading background. This scene can therefore be prepared on its own
		// without loading any other scene's textures.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");
		loadingBgRegion = Utility.loadTexture(1024, 1024, "bg/loadingbg.png", rua);
	}
	
	public void loadGameOverTexture(){
		// The game-over assets resolve under "gameover/". The try labels share 256 by 64, and the
		// wide bars and banners use a width of 1024.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");
		firstTryITextureRegion = Utility.loadTexture(256, 64, "1_try.png", rua);
		secondTryITextureRegion = Utility.loadTexture(256, 64, "2_try.png", rua);
		thirdTryITextureRegion = Utility.loadTexture(256, 64, "3_try.png", rua);
		bar2ITextureRegion = Utility.loadTexture(1024, 256, "bar_2.png", rua);
		barITextureRegion = Utility.loadTexture(1024, 128, "bar.png", rua);
		finalITextureRegion = Utility.loadTexture(256, 64, "final.png", rua);
		chaseAgainITextureRegion = Utility.loadTexture(1024, 64, "chase.png", rua);
		highScoreITextureRegion = Utility.loadTexture(1024, 64, "high_score.png", rua);
		
		// Color.rgb(255, 255, 0) gives full red and green with no blue, which is yellow. Both
		// score fonts use this color and differ only in size, 30 for the try scores and 60 for the
		// final score.
		tryScoreTextFont = Utility.loadFont(30, Color.rgb(255, 255, 0), rua);
		finalScoreFont = Utility.loadFont(60, Color.rgb(255, 255, 0), rua);
	}
}
