/*
 * Runs one endless-runner play session. The constructor builds a parallax background, a physics
 * world with its contact listener, the deer, the first level's objects and a HUD of buttons and
 * counters. Each frame, onManagedUpdate turns the deer's x offset into a distance score and raises
 * the deer's speed at fixed camera-x intervals. It also loads the next level's objects when the
 * camera nears the current level's end, wrapping after level 8 by growing loopOffsetX. HUD touches
 * are routed by each sprite's user-data string to jump, smash or return to the menu, and run state
 * such as levelId, loopOffsetX, extraScore and stoneCounter lives in static Constants fields.
 */
package scene;

import com.badlogic.gdx.math.Vector2;
import com.example.rua2.Rua;

import common.Constants;

import java.util.ArrayList;

import manager.AudioManager;
import manager.DataManager;
import manager.LevelManager;
import manager.TextureManager;

import object.Deer;
import object.Fairies;
import object.GreenStone;
import object.Ring;
import object.Stone;
import object.Terrain;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

import parsing.Child;

import physics.MaxStepPhysicsWorld;
import physics.PhysicsListener;

public class GameScene extends Scene implements IOnAreaTouchListener
{
	private Rua rua;
    private TextureManager textureManager;
    private DataManager dataManager;
    private AudioManager audioManager;
    private Deer deer;
    private HUD hud;
    private Text distanceText;
    private MaxStepPhysicsWorld physicsWorld;
    private PhysicsListener physicsListener;
   
    private ArrayList<Sprite> spriteList;
	private ArrayList<Child> objectList;
	private LevelManager levelManager;

    /**
     * Distance score shown in the HUD, recomputed every frame and copied to
     * Constants.gameSceneDistance when the game-over scene is loaded.
     */
    private int dist;
    /**
     * Tags stored as user data on the HUD sprites; onAreaTouched compares against them
     * case-insensitively to pick the action.
     */
    private String HOME = "HOME";
    private String BACK = "BACK";
    private String JUMP = "JUMP";
    private String SMASH = "SMASH";
    
    private Text stoneCounterText;
    private GreenStone firstGreenStone;
    private Sprite touchSprite;
    /**
     * speedUpDistance is the camera-x step between speed increases, and currentDistance is the
     * next threshold; with neither speed flag set they are 15000, so increases happen past 15000,
     * 30000, 45000 and so on.
     */
    private int speedUpDistance=0;
    private int currentDistance=0;
    
    /**
     * Cumulative world-x start of each level, with entry levelId-1 being where level levelId's
     * objects are placed and entry levelId being where the next level begins. The nine entries
     * cover levels 1 to 8, and the last one equals the wrap amount added to loopOffsetX.
     */
    private float levelEndX[]={
    		0,
    		11904,
    		21161,
    		32466,
    		43039,
    		53774,
    		64991,
    		76086,
    		86646
    };
    
    private float initialDeerX=0;
    /**
     * Copied from Constants at construction; it is cleared once the camera passes x 7000, when the
     * deer's first fixture stops being a sensor and the deer is made visible.
     */
    private boolean isAutoRunSelected=false;
    
    /**
     * Shared state in Constants is reset here (level 1 with no loop offset, no extra score, stone
     * count from storage), so a new GameScene starts a fresh run while tryCounter keeps counting
     * attempts.
     */
    public GameScene(TextureManager textureManager, Rua rua,DataManager dataManager,AudioManager audioManager) {
        this.setUserData(Constants.GAME_SCENE);
        this.rua = rua;
        this.textureManager = textureManager;   
        this.dataManager=dataManager;
        this.audioManager=audioManager;
        
        objectList = new ArrayList<Child>();
        spriteList = new ArrayList<Sprite>();
        levelManager = new LevelManager(rua);
        
        // Incremented once per scene construction and, unlike the fields below, never reset here.
        Constants.tryCounter++;
        
        // isSpeedUp is checked first, so it wins if both flags are set; a shorter step means more
        // frequent speed increases.
        if(Constants.isSpeedUp==true)
        	speedUpDistance = 10000;
        else if(Constants.isSlowDown==true)
        	speedUpDistance = 30000;
        else
        	speedUpDistance = 15000;
        
        isAutoRunSelected=Constants.isAutoRunnerPowerUpUsed;
        // The first threshold equals one step, so the first increase comes one full step into the
        // run.
        currentDistance =speedUpDistance;
        
        Constants.stoneCounter=dataManager.getStoneCount();
        Constants.levelId=1;
        Constants.loopOffsetX=0;
        Constants.extraScore=0;
        
        // seekTo(0) restarts both tracks from the start, since an earlier session may have left
        // them paused mid-track.
        if(audioManager!=null && Constants.isSoundOn==true){
            audioManager.bgMusic.seekTo(0);
            audioManager.bgMusic.play();
            audioManager.bgMusic.setLooping(true);
            
            audioManager.deerRun.seekTo(0);
            audioManager.deerRun.play();
            audioManager.deerRun.setLooping(true);
        }
    	
        // Order matters: the physics world must exist before the deer, which uses physicsWorld and
        // physicsListener, and the deer before loadTerrains, which hands the deer to stones, green
        // stones and fairies.
        addParallaxBackGround();
        addPhysicsWorld();
        addDeer();
        
        loadTerrains();

        addButtons();

        // Applies the z-indices set while building: terrain, stones and fairies 1, deer 2, green
        // stones 3.
        sortChildren();
        setOnAreaTouchListener(this);
        setTouchAreaBindingOnActionDownEnabled(true);
    }
    
    private void addParallaxBackGround()
    {
    	// Layers with larger negative factors scroll faster, giving depth: the back layer (factor
    	// 0) stays still while the front layer moves at -30. The mid and front layers are aligned
    	// to the bottom of the camera.
    	AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
    	autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(0, 0, textureManager.backParallaxITextureRegion.deepCopy(), rua.getVertexBufferObjectManager())));
    	autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-10.0f, new Sprite(0, 0, textureManager.backTreeITextureRegion.deepCopy(), rua.getVertexBufferObjectManager())));
    	autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-15.0f, new Sprite(0,  Constants.CAMERA_HEIGHT - textureManager.midParallaxITextureRegion.getHeight(), textureManager.midParallaxITextureRegion.deepCopy(), rua.getVertexBufferObjectManager())));
    	autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-30.0f, new Sprite(0,  Constants.CAMERA_HEIGHT - textureManager.frontParallaxITextureRegion.getHeight(), textureManager.frontParallaxITextureRegion.deepCopy(), rua.getVertexBufferObjectManager())));

    	setBackground(autoParallaxBackground);
    }
    
    private void loadTerrains()
    {
		// Replaces objectList with the parsed objects of the current level; for example, levelId 3
		// reads "xml/level3.xml".
		objectList = levelManager.loadLevel("xml/level" + Constants.levelId +".xml");
		
		System.out.println("current level id :"+Constants.levelId);
		
		for(int i=0;i<objectList.size();i++)
		{
			String type = objectList.get(i).getType();
		    // Level-local x is shifted into world space. For example, an object at 100 in level 2
		    // on the first loop lands at 100 + 11904 + 0 = 12004, and on the second loop it is
		    // 86646 further right.
		    float x = objectList.get(i).getX() + levelEndX[Constants.levelId-1] + Constants.loopOffsetX;
		    float y = objectList.get(i).getY();
		    float rotation = objectList.get(i).getRotation();

		    // Types are matched case-insensitively, and any type not listed here is treated as a
		    // terrain piece name.
		    if(type.equalsIgnoreCase("STONE"))
		    	createStone(x, y, rotation);
		    else if(type.equalsIgnoreCase("FAIRIES"))
		    	createFairy(x, y, rotation);
		    else if(type.equalsIgnoreCase("RING"))
		    	createRing(x,y);
		    else if(type.equalsIgnoreCase("GREENSTONE"))
		    	createGreenStone(x, y); 
		    else
		    {
		    	createTerrain(type, x, y, rotation);
		    } 
		}
		// Re-sorts so that newly attached objects obey the z order alongside existing children.
		sortChildren();

    }

    private void createTerrain(String bodyName, float x, float y, float rotation)
    {
    	ITextureRegion textureRegion = null;

    	// Maps each level-file body name to one texture region.
    	if(bodyName.equalsIgnoreCase("wallLarge1"))
    	{
    		textureRegion = textureManager.wallLargeITextureRegion[0];
    	}
    	else if(bodyName.equalsIgnoreCase("wallLarge2"))
    	{
    		textureRegion = textureManager.wallLargeITextureRegion[1];
    	}
    	else if(bodyName.equalsIgnoreCase("wallLarge3"))
    	{
    		textureRegion = textureManager.wallLargeITextureRegion[2];
    	}
    	else if(bodyName.equalsIgnoreCase("wallLarge4"))
    	{
    		textureRegion = textureManager.wallLargeITextureRegion[3];
    	}
    	else if(bodyName.equalsIgnoreCase("wallLarge5"))
    	{
    		textureRegion = textureManager.wallLargeITextureRegion[4];
    	}
    	else if(bodyName.equalsIgnoreCase("wallLarge6"))
    	{
    		textureRegion = textureManager.wallLargeITextureRegion[5];
    	}
    	else if(bodyName.equalsIgnoreCase("wallLarge7"))
    	{
    		textureRegion = textureManager.wallLargeITextureRegion[6];
    	}
    	else if(bodyName.equalsIgnoreCase("wallLarge8"))
    	{
    		textureRegion = textureManager.wallLargeITextureRegion[7];
    	}
    	else if(bodyName.equalsIgnoreCase("wallLarge9"))
    	{
    		textureRegion = textureManager.wallLargeITextureRegion[8];
    	}
    	else if(bodyName.equalsIgnoreCase("wallLarge10"))
    	{
    		textureRegion = textureManager.wallLargeITextureRegion[9];
    	}
    	else if(bodyName.equalsIgnoreCase("wallLarge11"))
    	{
    		textureRegion = textureManager.wallLargeITextureRegion[10];
    	}
    	else if(bodyName.equalsIgnoreCase("wallLarge12"))
    	{
    		textureRegion = textureManager.wallLargeITextureRegion[11];
    	}
    	else if(bodyName.equalsIgnoreCase("wall_medium_01"))
    	{
    		textureRegion = textureManager.wallMediumITextureRegion[0];
    	}
    	else if(bodyName.equalsIgnoreCase("wall_medium_02"))
    	{
    		textureRegion = textureManager.wallMediumITextureRegion[1];
    	}
    	else if(bodyName.equalsIgnoreCase("wall_medium_03"))
    	{
    		textureRegion = textureManager.wallMediumITextureRegion[2];
    	}
    	else if(bodyName.equalsIgnoreCase("wall_medium_04"))
    	{
    		textureRegion = textureManager.wallMediumITextureRegion[3];
    	}
    	else if(bodyName.equalsIgnoreCase("wall_medium_05"))
    	{
    		textureRegion = textureManager.wallMediumITextureRegion[4];
    	}
    	else if(bodyName.equalsIgnoreCase("wall_medium_06"))
    	{
    		textureRegion = textureManager.wallMediumITextureRegion[5];
    	}
    	else if(bodyName.equalsIgnoreCase("wall_small_01"))
    	{
    		textureRegion = textureManager.wallSmallITextureRegion[0];
    	}
    	else if(bodyName.equalsIgnoreCase("wall_small_02"))
    	{
    		textureRegion = textureManager.wallSmallITextureRegion[1];
    	}
    	else if(bodyName.equalsIgnoreCase("wall_small_03"))
    	{
    		textureRegion = textureManager.wallSmallITextureRegion[2];
    	}
    	else if(bodyName.equalsIgnoreCase("wall_small_04"))
    	{
    		textureRegion = textureManager.wallSmallITextureRegion[3];
    	}

    	// Names outside the list above leave textureRegion null; this only logs, and the Terrain
    	// is still constructed below.
    	if(textureRegion==null)
    	{
    		System.out.println("texture region is null");
    	}
    	Terrain terrain = new Terrain(x, y, textureRegion, rua.getVertexBufferObjectManager(), physicsWorld, rua, spriteList, this, bodyName,rotation);
		// The same spriteList is passed into the Terrain and also appended to here.
		spriteList.add(terrain);
    	terrain.setZIndex(1);
    	attachChild(terrain);	
    }
    
    private void createRing(float x,float y)
    {
    	// No reference to the Ring is kept or attached here; it receives the scene and physics
    	// world in its constructor.
    	new Ring(x, y, textureManager, physicsWorld, rua, this,textureManager);
    }
    
    private void createGreenStone(float x,float y)
    {
    	GreenStone greenStone = new GreenStone(x, y, textureManager.greenStoneITextureRegion, rua.getVertexBufferObjectManager(), physicsWorld, rua, this,deer,textureManager);
    	greenStone.setZIndex(3);
    	attachChild(greenStone);
    	
    	// Only with the auto-smash power-up, the first green stone created is remembered and
    	// exposed through getFirstGreenStone. Nothing in this class resets it, so later level
    	// loads keep the original.
    	if(Constants.isAutoSmashOneStarPowerUpUsed==true)
    	{
	    	if(firstGreenStone==null)
	    	{
	    		System.out.println("firstGreenStoneAdded");
	    		firstGreenStone = greenStone;
	    	}
    	}
    }
    
    private void createStone(float x,float y,float rotation)
    {
    	Stone stone = new Stone(x, y, textureManager.starStoneITextureRegion, rua.getVertexBufferObjectManager(), physicsWorld, rua, this,deer);
    	stone.setZIndex(1);
    	attachChild(stone);
    }
    
    private void createFairy(float x,float y,float rotation)
    {
    	// Fairies are placed 150 px above the y given in the level file.
    	Fairies fairies = new Fairies(x, y-150, textureManager.fairyITiledTextureRegion, rua.getVertexBufferObjectManager(), physicsWorld, rua, this,deer,textureManager);
    	fairies.setZIndex(1);
    	attachChild(fairies);
    }

    private void addDeer()
    {
    	// Starts at initialDeerX, the same origin that onManagedUpdate subtracts when computing
    	// distance.
    	deer = new Deer(initialDeerX, 0.0f, 225.0f, 179.5f, textureManager.deerITiledTextureRegion, rua.getVertexBufferObjectManager(), physicsWorld, rua, this);
    	deer.setZIndex(2);
    	physicsListener.setDeer(deer);
    	attachChild(deer);
    }
    
    private void addButtons()
    {
        // Game HUD
        hud = new HUD();
        // Attaching the HUD to the camera keeps the buttons and counters in screen space wherever
        // the camera is.
        this.rua.getEngine().getCamera().setHUD(hud);

        // Add jump button
        final Sprite jump = new Sprite(-20, 450.0f, textureManager.jumpITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        jump.setUserData(JUMP);
        // This scene is the HUD's touch listener too, so onAreaTouched receives button presses;
        // the repeated setOnAreaTouchListener calls set the same listener each time.
        this.hud.registerTouchArea(jump);
        this.hud.setOnAreaTouchListener(this);
        hud.attachChild(jump);
        
        // Add smash button
        final Sprite smash = new Sprite(Constants.CAMERA_WIDTH - textureManager.smashITextureRegion.getWidth() + 20 , 450.0f, textureManager.smashITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        smash.setUserData(SMASH);
        this.hud.registerTouchArea(smash);
        this.hud.setOnAreaTouchListener(this);
        hud.attachChild(smash);

        // Add stone counter icon
        final Sprite stoneSprite = new Sprite(880, -25.0f, textureManager.starStoneITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        stoneSprite.setScale(0.75f);
        hud.attachChild(stoneSprite);
        
        // Add text to that stoneSprite
        stoneCounterText = new Text(950.0f, 10, textureManager.gameSceneText, ""+Constants.stoneCounter, 5 , rua.getVertexBufferObjectManager());
        hud.attachChild(stoneCounterText);
        
        // Add home button
        final Sprite homeButton = new Sprite(0, 0, textureManager.homeITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        homeButton.setUserData(HOME);
        this.hud.registerTouchArea(homeButton);
        this.hud.setOnAreaTouchListener(this);
        hud.attachChild(homeButton);
        
        // Add distance text
        distanceText = new Text(480.0f, 0, textureManager.gameSceneText, "0", 20, rua.getVertexBufferObjectManager());
        hud.attachChild(distanceText); 
    }

    private void addPhysicsWorld()
    {
        // Gravity of 40 along +y, which points downward on screen in this coordinate system.
        physicsWorld = new MaxStepPhysicsWorld(0, new Vector2(0, 40.0f), true);
        physicsListener = new PhysicsListener(rua, this, physicsWorld,audioManager,textureManager);
        physicsWorld.setContactListener(physicsListener);
        // Registered as an update handler so the world steps with every scene update.
        registerUpdateHandler(physicsWorld);
    }
    
	@Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        // One distance unit is 32 px of deer travel plus bonus score; for example, deer x 3200 and
        // extraScore 5 give 100 + 5 = 105.
        dist=(int) (((deer.getX()-initialDeerX)/32.0f));
        dist += Constants.extraScore;
        distanceText.setText("" + dist);
        
        // One-shot: the flag is cleared on the first frame past camera x 7000, so the collision
        // and visibility changes are applied once.
        if(isAutoRunSelected==true && rua.getEngine().getCamera().getCenterX()>7000.0f)
        {
        	isAutoRunSelected=false;
        	deer.getDeerBody().getFixtureList().get(0).setSensor(false);
        	deer.setVisible(true);
        }
        
        
        // At most one increase per frame. With a 15000 step, passing camera x 15000 moves the
        // threshold to 30000 and adds 1 to the deer's x velocity.
        if(rua.getEngine().getCamera().getCenterX() > currentDistance)
        {
        	System.out.println("speed is increased");
        	currentDistance += speedUpDistance;
        	deer.setVelocityX(deer.getVelocityX() + 1 );
        }
        
        // The next level is loaded 500 px before the current one ends. For level 1 on the first
        // loop the trigger is 0 + 11904 - 500 = 11404, after which level 2's objects are placed
        // from 11904.
        if(rua.getEngine().getCamera().getCenterX() > (Constants.loopOffsetX + levelEndX[Constants.levelId]) - 500.0f)
        {
        	Constants.levelId++;
        	// After level 8, which ends at 86646, levelId goes back to 1 and loopOffsetX grows by
        	// 86646, so level 1 continues seamlessly at 86646 + 0.
        	if(Constants.levelId>8)
        	{
        		Constants.levelId=1;
        		Constants.loopOffsetX+=86646;
        	}
        	System.out.println("load next level");
        	loadTerrains();
        }
        
        // Called last so that the physics step and child updates run after this frame's level and
        // speed changes.
        super.onManagedUpdate(pSecondsElapsed);
    }

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Only Sprite touch areas are acted on, and true is always returned, so every touch is
        // reported as handled.
        if (pTouchArea instanceof Sprite)
        {
            touchSprite = (Sprite) pTouchArea;
            
            if(pSceneTouchEvent.isActionDown())
            {
            	// Resets the camera to its menu position, removes the HUD and clears this scene
            	// before switching to the menu.
            	if(touchSprite.getUserData().toString().equalsIgnoreCase(HOME))
            	{
            		rua.getEngine().getCamera().setCenter(512.0f, 300.0f);  
            		rua.getEngine().getCamera().onUpdate(1000.0f);
            		rua.getEngine().getCamera().setHUD(null);
            		System.out.println("reload pressed");
            		clearScene();
            		rua.setScene(Constants.MENU_SCENE);
            	}
            	else if(touchSprite.getUserData().toString().equalsIgnoreCase(JUMP))
            	{
	            	// A jump is allowed when the deer is grounded or has jumps left. The counter
	            	// is loaded with 2, or 3 with the extra-jump power-up, only when it is zero.
	            	if(Constants.isDeerGrounded==true || deer.getJumpCounter() >0)
	            	{
	            		if(deer.getJumpCounter() ==0)
		            	{
	            			if(Constants.isJumpExtraPowerUpUsed==true)
	            			{
	            				deer.setJumpCounter(3);
	            			}
	            			else
	            			{
	            				deer.setJumpCounter(2);
	            			}
		            	}
	            		
	            		// The grounded flag is cleared here so that a further press depends on the
	            		// jump counter.
	            		Constants.isDeerGrounded=false;
	            		deer.applyJump();
	            		if(audioManager!=null && Constants.isSoundOn==true)
		            		audioManager.jump.play();
	            	}
            	}
            	else if(touchSprite.getUserData().toString().equalsIgnoreCase(SMASH))
            	{
            		// Presses while a smash is already in progress are ignored.
            		if(deer.isSmashing()==false)
            		{
		        		if(audioManager!=null && Constants.isSoundOn==true)
		        			audioManager.dash.play();
            			deer.applySmash();
            		}
            	}
            }	
	   }
	   return true;
	}
    
    
    /**
     * Music is paused only if sound is enabled and bgMusic is playing; deerRun is paused along
     * with it.
     */
    public void clearScene()
    {
	    if(audioManager!=null && Constants.isSoundOn==true)
	    	if(audioManager.bgMusic.isPlaying()){
	    		audioManager.bgMusic.pause();
	    		audioManager.deerRun.pause();
	    	}
    	
    	// The teardown is queued with runOnUpdateThread so that children, modifiers, touch areas
    	// and update handlers are removed from the update thread.
    	rua.runOnUpdateThread(new Runnable()
        {
            @Override
            public void run()
            {
            	GameScene.this.detachChildren();
            	GameScene.this.clearEntityModifiers();
            	GameScene.this.clearTouchAreas();
            	GameScene.this.clearUpdateHandlers();
            }
        });
    }
    
    public void loadGameOverScene()
    {
    	// The score is saved before clearScene so the game-over scene can read it from Constants.
    	Constants.gameSceneDistance=dist;
    	clearScene();
		rua.getEngine().getCamera().setCenter(512.0f, 300.0f);  
		rua.getEngine().getCamera().onUpdate(1000.0f);
		rua.getEngine().getCamera().setHUD(null);
		rua.setScene(Constants.GAME_OVER_SCENE); 
    }
    
    /**
     * Refreshes the HUD count from Constants.stoneCounter and stores it through dataManager, so
     * callers must update Constants.stoneCounter first.
     */
    public void displayStoneCounter()
    {
    	stoneCounterText.setText(""+Constants.stoneCounter);
    	dataManager.setStoneCount(Constants.stoneCounter);
    }

	public GreenStone getFirstGreenStone() {
		return firstGreenStone;
	}

	public boolean isAutoRunSelected() {
		return isAutoRunSelected;
	}

	public void setAutoRunSelected(boolean isAutoRunSelected) {
		this.isAutoRunSelected = isAutoRunSelected;
	}
	
	/**
	 * Plays a short particle burst attached to the deer, so it moves with the deer.
	 */
	public void applyRingParticleEffect(final float x,final float y)
	{
		System.out.println("particle effect applied");
		
		// The emitter ring is centred at (10, 40% of the deer's height) in deer-local coordinates,
		// with a radius of 15.
		final CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(10, deer.getHeight()*0.4f ,15);
		
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter,
				100,100,100,
				textureManager.particlePointForRingITextureRegion,
				rua.getVertexBufferObjectManager());
		
		// Particles fly left at 200 to 300 px/s with slight vertical spread, start at a random
		// rotation and expire after 0.5 s.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-300,-200,-15,15));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.5f));
		
		// Over each particle's first 0.5 s, its scale shrinks from 1 to 0 and its alpha fades from
		// 1 to 0.2.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 0.5f, 1.0f, 0.0f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 0.5f, 1, 0.2f));
		deer.attachChild(particleSystem);

		// Fires once after 0.5 s, matching the particle lifetime, then detaches the system and
		// removes its own handler.
		TimerHandler handler = new TimerHandler(0.5f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				particleSystem.detachSelf();		
				unregisterUpdateHandler(pTimerHandler);
			}
		});
		
		registerUpdateHandler(handler);
	}
}
