/*
 * Runs the game activity. It builds a fixed-landscape engine with a bounded smooth camera, limited
 * to 60 frames per second, creates the texture, audio and preference managers once, and starts on
 * a LoadingScene. setScene swaps in a newly built scene for a Constants code. The back key reads
 * the current scene's user data as that code to choose where to go next. onPause and onResume
 * share two flags, so only music that was actually playing is resumed.
 */
package com.example.rua2;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import common.Constants;

import manager.AudioManager;
import manager.DataManager;
import manager.TextureManager;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import scene.GameOverScene;
import scene.GameScene;
import scene.LoadingScene;
import scene.MenuScene;
import scene.PowerUpSelectionScene;

public class Rua extends SimpleBaseGameActivity {

	private SmoothCamera mCamera;
	private Scene mScene;
	
	private TextureManager textureManager;
	private AudioManager audioManager;
	private DataManager dataManager;
	
	/**
	 * Set by onPause only for music that was really playing, and read by onResume.
	 */
	private boolean isBgMusicPlaying = false;
	private boolean isMenuBgMusicPlaying = false;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		//Create Camera
		mCamera = new SmoothCamera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, 1000, 1000, 1.0f);
		mCamera.setBoundsEnabled(true);
		mCamera.setBounds(0, -1000.0f, 1000000.0f, 1000.0f);

		//Create EngineOptions
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Asks for full screen and fixed landscape, and keeps the surface at the display's own
		// width-to-height ratio.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(display.getWidth(),display.getHeight()), mCamera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(false);
			
		return engineOptions;
	}
	
	@Override
	public Engine onCreateEngine(EngineOptions engineOptions) 
	{
		return new LimitedFPSEngine(engineOptions, 60);
	}
	
	@Override
	protected void onCreateResources() {
		textureManager = new TextureManager(this);
		textureManager.loadLoadingTexture();
		// Both managers take this activity to reach the engine's music and sound managers and the
		// activity's preferences.
		audioManager = new AudioManager(this);
		dataManager = new DataManager(this);
	}
	
	@Override
	protected Scene onCreateScene() {
		
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		mScene = new LoadingScene(textureManager, this);
		
		return mScene;
	}

	/**
	 * Builds a new scene instance on every call, so no scene state carries over. An unknown code,
	 * including LOADING_SCENE, leaves mScene unchanged and hands the current scene to the engine
	 * again.
	 */
	public void setScene(int sceneType) {
    	switch (sceneType) {
		case Constants.MENU_SCENE:
			mScene = new MenuScene(textureManager, this, dataManager, audioManager);
			break;
		case Constants.LEVEL_SELECT_SCENE:
			mScene = new PowerUpSelectionScene(textureManager, this, dataManager, audioManager);
			break;
		case Constants.GAME_SCENE:
			mScene = new GameScene(textureManager, this, dataManager, audioManager);
			break;
		case Constants.GAME_OVER_SCENE:
			mScene = new GameOverScene(textureManager, this, dataManager, audioManager);
			break;
			
		default:
			break;
		}
		
		getEngine().setScene(mScene);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = true;

		// Only back presses are consumed; every other key returns false without reaching the
		// superclass. The scene's user data must hold one of the Constants scene codes as text,
		// for example "3" for GAME_SCENE.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
		{
			int value = Integer.parseInt(mScene.getUserData().toString());

			switch (value) { // Get the scene type from here

			case Constants.GAME_SCENE:

				if (audioManager != null) {
					if (Constants.isSoundOn) {
						// Game music and the running sound pause together, and only when sound is
						// on and the game music is playing.
						if (audioManager.bgMusic.isPlaying()) {
							audioManager.bgMusic.pause();
							audioManager.deerRun.pause();
							
						}
					}
				}

				setScene(Constants.MENU_SCENE);
				// 512 and 300 are half of 1024 and 600, which re-centres the menu view.
				// onUpdate(1000) feeds a large elapsed time so the smooth camera reaches that
				// centre at once instead of gliding there. setHUD(null) drops any HUD left by the
				// scene being left.
				mCamera.setCenter(512.f, 300.f);
				mCamera.onUpdate(1000);
				mCamera.setHUD(null);
				break;

			case Constants.MENU_SCENE:
				finish();
				break;

			case Constants.GAME_OVER_SCENE:
				setScene(Constants.MENU_SCENE);
				mCamera.setCenter(512.f, 300.f);
				mCamera.onUpdate(1000);
				mCamera.setHUD(null);
				break;

			case Constants.LEVEL_SELECT_SCENE:
				
				if (audioManager != null) {
					if (Constants.isSoundOn) {
						if (audioManager.menuBgMusic.isPlaying()) {
							audioManager.menuBgMusic.pause();
						}
					}
				}
				
				setScene(Constants.MENU_SCENE);
				mCamera.setCenter(512.f, 300.f);
				mCamera.onUpdate(1000);
				mCamera.setHUD(null);
				break;

			default:
				break;
			}
		} else {
			flag = false;

		}
		return flag;
	}
	
	

	@Override
	protected void onPause() {
		// Both flags are cleared first, so a flag from an earlier pause can't resume music that
		// has since stopped.
		isBgMusicPlaying = false;
		isMenuBgMusicPlaying = false;
		if(audioManager != null && Constants.isSoundOn){
			if (audioManager.bgMusic.isPlaying()) {
				audioManager.bgMusic.pause();
				audioManager.deerRun.pause();
				isBgMusicPlaying = true;
			}
			if (audioManager.menuBgMusic.isPlaying()) {
				audioManager.menuBgMusic.pause();
				isMenuBgMusicPlaying = true;
			}
		}
		System.gc();
		super.onPause();
	}

	@Override
	protected void onResume() {
		if(audioManager != null){
			if(Constants.isSoundOn){
				// Resumes only what onPause paused, and nothing if sound was switched off in the
				// meantime.
				if(isBgMusicPlaying){
					audioManager.bgMusic.resume();
					audioManager.deerRun.resume();
				}
				if(isMenuBgMusicPlaying){
					audioManager.menuBgMusic.resume();
				}
			}
		}
		super.onResume();
	}
}
