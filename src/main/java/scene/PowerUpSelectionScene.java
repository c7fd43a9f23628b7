/*
 * Builds the screen where the player spends stones on up to three power-ups before a run. Power
 * icons sit in the scene and scroll sideways with the camera, while the stone counter, three slot
 * backgrounds, description bar and buttons sit on a HUD that stays fixed on screen. Each power
 * moves through states in powerSelectionStatus. A first tap marks it CHOOSED and moves the
 * highlight onto it. A second tap puts a copy in the first empty slot, sets its Constants flag and
 * deducts its cost, and tapping that slot copy undoes all of this and refunds the cost. The
 * constructor must run initializeData before addObjects and addButtons, because those two read the
 * fields it sets.
 */
package scene;

import android.widget.Toast;

import com.example.rua2.Rua;

import common.Constants;

import java.util.HashMap;

import manager.AudioManager;
import manager.DataManager;
import manager.TextureManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

/**
 * Serves as its own listener for area touches on both the scene and the HUD, for scroll and click
 * detection, and for raw scene touches.
 */
public class PowerUpSelectionScene extends Scene implements IOnAreaTouchListener,
		ScrollDetector.IScrollDetectorListener, ClickDetector.IClickDetectorListener, IOnSceneTouchListener{

	/**
	 * Both onSceneTouchEvent and onAreaTouched feed this detector, so a drag scrolls whether it
	 * starts on empty space or on a scene icon.
	 */
	private SurfaceScrollDetector mScrollDetector;
	private ClickDetector mClickDetector;
	private Rua rua;
	private DataManager dataManager;
	private TextureManager textureManager;
	private AudioManager audioManager;
	/**
	 * The three fixed slot backgrounds on the HUD; they are the keys of
	 * isPowerSelectionMenuPlaceEmpty and are filled in the order 1, 2, 3.
	 */
	private Sprite powerSelected1,powerSelected2,powerSelected3;
	private HUD hud;
	private Text stoneCounterText,desc;
	/**
	 * Highlight that marks the power currently in the CHOOSED state; it is parked at negative
	 * coordinates when nothing is chosen.
	 */
	private Sprite choosed;
	
	/**
	 * onAreaTouched compares these tags case-insensitively against a sprite's user data to tell
	 * buttons, slot copies and power icons apart.
	 */
	private String PLAY = "PLAY";
	private String HOME = "HOME";
		
	private String MAGNET = "MAGNET";
	private String STARSMASH = "STARSMASH";
	private String EXTRAJUMP = "EXTRAJUMP";
	private String AUTORUNNER = "AUTORUNNER";
	private String SPEEDUP = "SPEEDUP";
	private String SPEEDDOWN = "SPEEDDOWN";
	private String ONEUP = "ONEUP";
	/**
	 * These are the values of powerSelectionStatus. INSELECTEDMENU is also the user data of every
	 * slot copy, and that is how a tap on a slot is recognised.
	 */
	private String CHOOSED = "CHOOSED";
	private String NOSELECTION = "NOSELECTION";
	private String INSELECTEDMENU = "INSELECTEDMENU";
	
	/**
	 * Maps a power name to its state; addPowerIcon seeds each power with NOSELECTION.
	 */
	private HashMap<String, String> powerSelectionStatus;
	/**
	 * Maps a slot copy sprite to the power name it holds; the entry is removed when the copy is
	 * tapped away.
	 */
	private HashMap<Sprite, String> selectedPowersList;
	/**
	 * Maps a slot background to whether it is free; all three start as true.
	 */
	private HashMap<Sprite, Boolean> isPowerSelectionMenuPlaceEmpty;
	/**
	 * Maps a slot copy to the slot background it occupies, so that slot can be freed when the copy
	 * is removed.
	 */
	private HashMap<Sprite, Sprite> selectedPowerAtCurrentPowerMenu;
	
	/**
	 * Cost, title and description for each power name, all filled by addPowerIcon.
	 */
	private HashMap<String, Integer> stoneNeededForPowerList;
	private HashMap<String, String> powerTitleList;
	private HashMap<String, String> powerDesList;
	/**
	 * Number of powers currently in slots; a power can only be chosen while this is below 3.
	 */
	private int selectedPowerCounter;
	/**
	 * Set when a scroll starts and cleared on each finger down, so the lift that ends a drag is
	 * not taken as a tap.
	 */
	private boolean isScrolled;
	
	public PowerUpSelectionScene(TextureManager textureManager, Rua rua,
			DataManager dataManager, AudioManager audioManager) {	
		// addBackground takes its arguments directly because the fields are not set yet.
		addBackground(textureManager,rua);
		initializeData(textureManager, rua, dataManager, audioManager);
		if (audioManager != null && Constants.isSoundOn) {
			// Restarts the menu track from the beginning and loops it.
			audioManager.menuBgMusic.seekTo(0);
			audioManager.menuBgMusic.play();
			audioManager.menuBgMusic.setLooping(true);
		}		
		addObjects();
		addButtons();
	}	

	private void initializeData(final TextureManager textureManager,
			Rua rua, final DataManager dataManager,
			AudioManager audioManager) {
		// Tags the scene with the LEVEL_SELECT_SCENE constant as its user data.
		setUserData(Constants.LEVEL_SELECT_SCENE);
		this.rua = rua;
		this.dataManager = dataManager;
		this.textureManager = textureManager;
		this.audioManager = audioManager;
		powerSelectionStatus = new HashMap<String, String>();
		selectedPowersList = new HashMap<Sprite, String>();
		isPowerSelectionMenuPlaceEmpty = new HashMap<Sprite, Boolean>();
		selectedPowerAtCurrentPowerMenu = new HashMap<Sprite, Sprite>();
		stoneNeededForPowerList = new HashMap<String, Integer>();
		powerTitleList = new HashMap<String, String>();
		powerDesList = new HashMap<String, String>();
		hud=new HUD();
		// With the HUD on the shared camera, its children stay on screen while the camera scrolls;
		// PLAY and HOME set the camera's HUD back to null.
		rua.getEngine().getCamera().setHUD(hud);		
		hud.setOnAreaTouchListener(this);
		mScrollDetector = new SurfaceScrollDetector(this);
		mClickDetector = new ClickDetector(this);		
		this.setOnAreaTouchListener(this);
		// Binding sends move and up events to the area that received the down, so a drag that
		// begins on an icon keeps reaching onAreaTouched.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		setOnSceneTouchListener(this);
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
	}

	private void addBackground(final TextureManager textureManager,
			Rua rua) {		
		// Background the size of the camera, with dithering switched on just before each draw.
		this.setBackground(new SpriteBackground(new Sprite(0, 0,
				Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT,
				textureManager.levelSelectBgRegion.deepCopy(),
				rua.getVertexBufferObjectManager()) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				pGLState.enableDither();
				super.preDraw(pGLState, pCamera);
			}
		}));
	}

	private void addObjects() {
		// Stone total at the top right of the HUD; its Text is created with room for 5 characters.
		Sprite stoneSprite = new Sprite(850	,-25,
				textureManager.starStoneITextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager());
		stoneSprite.setScale(0.75f);
		hud.attachChild(stoneSprite);
		stoneCounterText = new Text(930, 10,
				textureManager.gameSceneText,
				"" + dataManager.getStoneCount(), 5,
				rua.getVertexBufferObjectManager());
		hud.attachChild(stoneCounterText);
		
		// Centres the title on x 512 by subtracting half the texture width.
		Sprite powerUpTitle = new Sprite(512-
							(textureManager.powerUpTitleITextureRegion.getWidth()*0.5f)
							, -40,
				textureManager.powerUpTitleITextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager());
		hud.attachChild(powerUpTitle);
		
		// The slot backgrounds are spaced 206 apart, at x 218, 424 and 630.
		powerSelected1 = new Sprite(218, 120,
				textureManager.powerSelectedbgITextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager());
		hud.attachChild(powerSelected1);
		isPowerSelectionMenuPlaceEmpty.put(powerSelected1, true);
		
		powerSelected2 = new Sprite(424, 120,
				textureManager.powerSelectedbgITextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager());
		hud.attachChild(powerSelected2);
		isPowerSelectionMenuPlaceEmpty.put(powerSelected2, true);
		
		powerSelected3 = new Sprite(630, 120,
				textureManager.powerSelectedbgITextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager());
		hud.attachChild(powerSelected3);
		isPowerSelectionMenuPlaceEmpty.put(powerSelected3, true);
		
		
		
		
		// The icons are spaced 250 apart, from x 70 to 1570, which is why the camera scrolls. The
		// numbers are stone costs, and the padded strings are the title and description shown in
		// the bar.
		addPowerIcon(70,300, textureManager.starPowerUpITextureRegion, 
				STARSMASH, 269, "                               StarDust", "          Automatically dash through 1 star");
		addPowerIcon(320,300, textureManager.extraJumpPowerUpITextureRegion, 
				EXTRAJUMP, 269, "                            Another Jump", "                           Use Extra Jump");
		addPowerIcon(570,300, textureManager.autoRunnerPowerUpITextureRegion, 
				AUTORUNNER, 569, "                              Dashing Start", "                    An Immediate Head Start");
		addPowerIcon(820,300, textureManager.speedDownPowerUpITextureRegion, 
				SPEEDDOWN, 369, "                             Long Trot", "          Take Twice time to reach top speed");
		addPowerIcon(1070,300, textureManager.magnetPowerUpITextureRegion, 
				MAGNET, 269, "                          Collection Vaccume", "          Pulls fairies and stones towards you");
		addPowerIcon(1320,300, textureManager.speedUpPowerUpITextureRegion, 
				SPEEDUP, 469, "                         Gallows Gallop", "          Accelerate Top Speed in half time");
		addPowerIcon(1570,300, textureManager.oneUpPowerUpITextureRegion, 
		ONEUP, 669, "                         Rainbow Saviour", "                   Saves tou in crash once");
		
		//hover icon
		choosed = new Sprite(-500, -500,
				textureManager.chooseITextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager());
		this.attachChild(choosed);
		
		Sprite powerDes = new Sprite(210, 510,
				textureManager.barITextureRegion,
				rua.getVertexBufferObjectManager());
		hud.attachChild(powerDes);
		// Description text with room for 500 characters; it is rewritten with the power's title
		// and description whenever a power icon is tapped.
		desc = new Text(225, 518,
				textureManager.powerDesFont,
				"", 
				500,
				rua.getVertexBufferObjectManager());
		hud.attachChild(desc);
		
		
	}
	
	/**
	 * Creates one scrollable power entry: a background, the touchable icon tagged with userData, a
	 * star panel 151 below it, and a scaled stone with the cost beside it. It then records the
	 * state, cost, title and description under userData.
	 */
	public void addPowerIcon(float x,float y,ITextureRegion iTextureRegion, String userData,
						int stoneNeeded, String powerTitle, String powerDes){
		powerSelectionStatus.put(userData, NOSELECTION);
		Sprite powerIconBg = new Sprite(x,y,
				textureManager.powerIconBgITextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager());
		this.attachChild(powerIconBg);
		Sprite powerIcon = new Sprite(x,y,
				iTextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager());
		powerIcon.setUserData(userData);
		this.registerTouchArea(powerIcon);
		this.attachChild(powerIcon);
		
		Sprite starForPower = new Sprite(x, 151+y,
				textureManager.starForPowerBgITextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager());
		this.attachChild(starForPower);
		Sprite stoneSprite = new Sprite(starForPower.getX()-5,
				starForPower.getY()-26,
				textureManager.starStoneITextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager());
		stoneSprite.setScale(0.7f);
		this.attachChild(stoneSprite);
		// The cost text has room for 3 characters, which is enough for the three-digit costs
		// passed in addObjects.
		Text stoneRequired = new Text(stoneSprite.getX()+80, stoneSprite.getY()+32,
				textureManager.gameSceneText,
				"" + stoneNeeded, 
				3,
				rua.getVertexBufferObjectManager());
		this.attachChild(stoneRequired);
		
		stoneNeededForPowerList.put(userData, stoneNeeded);
		powerTitleList.put(userData, powerTitle);
		powerDesList.put(userData, powerDes);
	}
	
	private void addButtons(){
		// Places Play in the bottom-right corner by subtracting the texture size from the camera
		// size.
		Sprite playButton = new Sprite(Constants.CAMERA_WIDTH-textureManager.playButtonITextureRegion.getWidth(), 
				Constants.CAMERA_HEIGHT-textureManager.playButtonITextureRegion.getHeight(),
				textureManager.playButtonITextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager());

		playButton.setUserData(PLAY);
		hud.registerTouchArea(playButton);
		hud.attachChild(playButton);

		Sprite homeButton = new Sprite(0, 0,
				textureManager.homeITextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager());
		homeButton.setUserData(HOME);
		hud.registerTouchArea(homeButton);
		hud.setOnAreaTouchListener(this);
		hud.attachChild(homeButton);

	}

	@Override
	public void onScroll(ScrollDetector pScrollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		// Moves the camera against the finger, horizontally only, at 1.5 times the drag: a
		// 100-pixel drag to the right moves the centre 150 to the left. onManagedUpdate then
		// clamps the result.
		rua.getEngine().getCamera()
				.offsetCenter(-pDistanceX * 1.5f, 0);
		
	}

	@Override
	public void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX,
			float pDistanceY) {
		
	}

	@Override
	public void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX,
			float pDistanceY) {
		isScrolled = true;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		// Only a finger lift counts as a tap. Down and move events are bound to the touched area,
		// so a drag that starts on a scrolling icon ends up here too: it scrolls, and its lift is no
		// tap. The HUD's buttons and slots do not scroll.
		if (pSceneTouchEvent.isActionDown())
			isScrolled = false;
		if (pTouchArea instanceof Sprite && ((Sprite) pTouchArea).getParent() == this)
			mScrollDetector.onTouchEvent(pSceneTouchEvent);
		// The branches are tried in order: the two buttons, a slot copy, and then the state of the
		// tapped power icon.
		if (pSceneTouchEvent.isActionUp() && !isScrolled) {
			if(pTouchArea instanceof Sprite){
				Sprite sprite = ((Sprite)pTouchArea);
				if (sprite.getUserData().toString().equalsIgnoreCase(PLAY)) {
					// Before leaving, the camera goes back to its home centre, is updated once so
					// the change takes effect, and drops the HUD so the HUD does not show over the
					// next scene.
					clearScene();
					rua.getEngine().getCamera().setCenter(512, 300);
					rua.getEngine().getCamera().onUpdate(1000);
					rua.getEngine().getCamera().setHUD(null);
					rua.setScene(Constants.GAME_SCENE);
				} else if (sprite.getUserData().toString().equalsIgnoreCase(HOME)) {
					
					rua.getEngine().getCamera().setCenter(512, 300);
					rua.getEngine().getCamera().onUpdate(1000);
					rua.getEngine().getCamera().setHUD(null);
					System.out.println("reload pressed");
					clearScene();
					rua.setScene(Constants.MENU_SCENE);
				}
	
				else if (sprite.getUserData().toString().equalsIgnoreCase(INSELECTEDMENU)) {
					
					// Frees the slot this copy occupied, returns the power to NOSELECTION, clears
					// its flag and refunds its cost. disablePowerUp reads the name from
					// selectedPowersList, so the removal has to come after it.
					isPowerSelectionMenuPlaceEmpty.put(selectedPowerAtCurrentPowerMenu.get(sprite), true);
					powerSelectionStatus.put(selectedPowersList.get(sprite), NOSELECTION);					
					disablePowerUp(selectedPowersList.get(sprite));					
					selectedPowersList.remove(sprite);
					System.out.println("selected power touched");
					selectedPowerCounter--;
					
					hud.unregisterTouchArea(sprite);
					hud.detachChild(sprite);
				}
				
				else if (powerSelectionStatus.get(sprite.getUserData().toString()).equalsIgnoreCase(NOSELECTION)) {
					// First tap on a free power. Its text is always shown, but it is marked
					// CHOOSED only if fewer than 3 slots are filled, it would not pair SPEEDUP
					// with a slotted SPEEDDOWN or the reverse, and the stones cover its cost.
					desc.setText(powerTitleList.get(sprite.getUserData().toString())+"\n"+
							powerDesList.get(sprite.getUserData().toString()));
					if(selectedPowerCounter<3){
						if(sprite.getUserData().toString().equalsIgnoreCase(SPEEDUP)&& 
								powerSelectionStatus.get(SPEEDDOWN).equalsIgnoreCase(INSELECTEDMENU)||
								sprite.getUserData().toString().equalsIgnoreCase(SPEEDDOWN) && 
								powerSelectionStatus.get(SPEEDUP).equalsIgnoreCase(INSELECTEDMENU)){
							rua.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(rua, "SPEED UP and SPEED DOWN " +
											"both power can be selected together", Toast.LENGTH_LONG).show();
								}
							});
						}
						else if(dataManager.getStoneCount() < stoneNeededForPowerList.get(sprite.getUserData().toString())){
							// Toasts are posted to the Android UI thread, not shown from the
							// engine thread that delivers the touches.
							rua.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(rua, "You havent enough Stones to purchase this power", Toast.LENGTH_SHORT).show();
								}
							});
						}
						else{
							// Only one power is CHOOSED at a time, so the previous choice goes
							// back to NOSELECTION before this one takes the highlight.
							clearOtherChoosedPowerUps();
							powerSelectionStatus.put(sprite.getUserData().toString(), CHOOSED);
							choosed.setPosition(sprite.getX(), sprite.getY());
						}
					}
				} 
				
				else if (powerSelectionStatus.get(sprite.getUserData().toString()).equalsIgnoreCase(CHOOSED)) {
					// Second tap on the chosen power buys it. For example, with 500 stones,
					// EXTRAJUMP at 269 leaves 231, and removing it later refunds the total back to
					// 500.
					desc.setText(powerTitleList.get(sprite.getUserData().toString())+"\n"+
							powerDesList.get(sprite.getUserData().toString()));
					addPowerUpToSelectedPowerMenu(sprite.getTextureRegion(),
							sprite.getUserData().toString());	
					enablePowerUp(sprite.getUserData().toString());
					selectedPowerCounter++;
					
					dataManager.setStoneCount(dataManager.getStoneCount()-
							stoneNeededForPowerList.get(sprite.getUserData().toString()));					
					stoneCounterText.setText("" + dataManager.getStoneCount());
					// Moves the highlight away from the icons, since nothing is chosen now.
					choosed.setPosition(-500, 500);
				} 
				
				else {
					// The power is already in a slot, so only its text is shown.
					desc.setText(powerTitleList.get(sprite.getUserData().toString())+"\n"+
							powerDesList.get(sprite.getUserData().toString()));
					System.out.println("power is already selected");
				}
				
			}			
		}		
		// Returning true consumes every area touch.
		return true;
	}

	/**
	 * Sets the global Constants flag that matches the power name; a name matching none of the
	 * branches changes nothing.
	 */
	private void enablePowerUp(String powerName) {
		if(powerName.equalsIgnoreCase(STARSMASH)){
			Constants.isAutoSmashOneStarPowerUpUsed = true;
		}
		else if(powerName.equalsIgnoreCase(EXTRAJUMP)){
			Constants.isJumpExtraPowerUpUsed = true;
		}
		else if(powerName.equalsIgnoreCase(SPEEDUP)){
			Constants.isSpeedUp = true;
		}
		else if(powerName.equalsIgnoreCase(SPEEDDOWN)){
			Constants.isSlowDown = true;
		}
		else if(powerName.equalsIgnoreCase(MAGNET)){
			Constants.isMagnetOn = true;
		}
		else if(powerName.equalsIgnoreCase(ONEUP)){
			Constants.isOneUpPowerUpUsed = true;
		}
		else if(powerName.equalsIgnoreCase(AUTORUNNER)){
			Constants.isAutoRunnerPowerUpUsed = true;
		}
	}
	
	/**
	 * Clears the matching flag, then always refunds the power's cost to the stone total and
	 * updates the HUD counter.
	 */
	private void disablePowerUp(String powerName) {
		if(powerName.equalsIgnoreCase(STARSMASH)){
			Constants.isAutoSmashOneStarPowerUpUsed = false;
		}
		else if(powerName.equalsIgnoreCase(EXTRAJUMP)){
			Constants.isJumpExtraPowerUpUsed = false;
		}
		else if(powerName.equalsIgnoreCase(SPEEDUP)){
			Constants.isSpeedUp = false;
		}
		else if(powerName.equalsIgnoreCase(SPEEDDOWN)){
			Constants.isSlowDown = false;
		}
		else if(powerName.equalsIgnoreCase(MAGNET)){
			Constants.isMagnetOn = false;
		}
		else if(powerName.equalsIgnoreCase(ONEUP)){
			Constants.isOneUpPowerUpUsed = false;
		}
		else if(powerName.equalsIgnoreCase(AUTORUNNER)){
			Constants.isAutoRunnerPowerUpUsed = false;
		}
		
		dataManager.setStoneCount(dataManager.getStoneCount() + 
				stoneNeededForPowerList.get(powerName));
		stoneCounterText.setText("" + dataManager.getStoneCount());
	}

	/**
	 * Puts a copy of the icon in the first free slot, checked in the order 1, 2, 3, and records it
	 * in the three slot maps. If no slot is free, nothing is added and the power's status stays as
	 * it was.
	 */
	private void addPowerUpToSelectedPowerMenu(
			final ITextureRegion iTextureRegion, final String powerName) {
		
		if(isPowerSelectionMenuPlaceEmpty.get(powerSelected1)){
			final Sprite powerIcon = new Sprite(powerSelected1.getX(), powerSelected1.getY(),
					iTextureRegion.deepCopy(),
					rua.getVertexBufferObjectManager());
			powerIcon.setUserData(INSELECTEDMENU);
			powerSelectionStatus.put(powerName, INSELECTEDMENU);
			hud.registerTouchArea(powerIcon);
			hud.attachChild(powerIcon);
			selectedPowersList.put(powerIcon, powerName);
			isPowerSelectionMenuPlaceEmpty.put(powerSelected1, false);
			selectedPowerAtCurrentPowerMenu.put(powerIcon, powerSelected1);
		}
		else if(isPowerSelectionMenuPlaceEmpty.get(powerSelected2)){
			final Sprite powerIcon = new Sprite(powerSelected2.getX(), powerSelected2.getY(),
					iTextureRegion.deepCopy(),
					rua.getVertexBufferObjectManager());
			powerIcon.setUserData(INSELECTEDMENU);
			powerSelectionStatus.put(powerName, INSELECTEDMENU);
			hud.registerTouchArea(powerIcon);
			hud.attachChild(powerIcon);
			selectedPowersList.put(powerIcon, powerName);
			isPowerSelectionMenuPlaceEmpty.put(powerSelected2, false);
			selectedPowerAtCurrentPowerMenu.put(powerIcon, powerSelected2);
		}
		else if(isPowerSelectionMenuPlaceEmpty.get(powerSelected3)){
			final Sprite powerIcon = new Sprite(powerSelected3.getX(), powerSelected3.getY(),
					iTextureRegion.deepCopy(),
					rua.getVertexBufferObjectManager());
			powerIcon.setUserData(INSELECTEDMENU);
			powerSelectionStatus.put(powerName, INSELECTEDMENU);
			hud.registerTouchArea(powerIcon);
			hud.attachChild(powerIcon);
			selectedPowersList.put(powerIcon, powerName);
			isPowerSelectionMenuPlaceEmpty.put(powerSelected3, false);
			selectedPowerAtCurrentPowerMenu.put(powerIcon, powerSelected3);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// Clamps the camera centre x to the range 512 to 1285 on every frame, so scrolling stops
		// near the first and last icons. A centre past 1286 is reset to 1285.
		if (rua.getEngine().getCamera().getCenterX() < 512) {
			rua.getEngine().getCamera().setCenter(512, 300);
		}
		if (rua.getEngine().getCamera().getCenterX() > 1286) {
			rua.getEngine().getCamera().setCenter(1285, 300);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Touches that reach this listener also drive the scroll detector, so dragging empty space
		// scrolls the icons too.
		mClickDetector.onTouchEvent(pSceneTouchEvent);
		mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	@Override
	public void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {
		
	}
	
	/**
	 * Returns whichever power is CHOOSED to NOSELECTION; powers in slots keep INSELECTEDMENU.
	 */
	public void clearOtherChoosedPowerUps(){
		
		if(powerSelectionStatus.get(STARSMASH).equalsIgnoreCase(CHOOSED)){
			powerSelectionStatus.put(STARSMASH, NOSELECTION);
		}	
		if(powerSelectionStatus.get(EXTRAJUMP).equalsIgnoreCase(CHOOSED)){
			powerSelectionStatus.put(EXTRAJUMP, NOSELECTION);
		}
		
		if(powerSelectionStatus.get(MAGNET).equalsIgnoreCase(CHOOSED)){
			powerSelectionStatus.put(MAGNET, NOSELECTION);
		}
		
		if(powerSelectionStatus.get(SPEEDDOWN).equalsIgnoreCase(CHOOSED)){
			powerSelectionStatus.put(SPEEDDOWN, NOSELECTION);
		}
		if(powerSelectionStatus.get(SPEEDUP).equalsIgnoreCase(CHOOSED)){
			powerSelectionStatus.put(SPEEDUP, NOSELECTION);
		}
		
		if(powerSelectionStatus.get(AUTORUNNER).equalsIgnoreCase(CHOOSED)){
			powerSelectionStatus.put(AUTORUNNER, NOSELECTION);
		}
		
		if(powerSelectionStatus.get(ONEUP).equalsIgnoreCase(CHOOSED)){
			powerSelectionStatus.put(ONEUP, NOSELECTION);
		}
		
	}
		
	/**
	 * Pauses the menu music and posts the removal of children, modifiers, touch areas and update
	 * handlers to the update thread, so the entity tree is not changed while the engine is
	 * iterating over it.
	 */
	private void clearScene() {
		if (audioManager != null && Constants.isSoundOn) {
			if (audioManager.menuBgMusic.isPlaying())
				audioManager.menuBgMusic.pause();
		}

		rua.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();				
			}
		});

	}

}
