/*
 * Builds the game's main menu: a dithered full-screen background, a play button and a two-frame
 * sound toggle, all drawn from texture regions held by the texture manager. Constructing the scene
 * resets the shared run state in Constants and starts looping menu music when the stored sound
 * preference is on. Touches arrive through onAreaTouched, which either flips the sound frame, the
 * music and the saved preference, or, on play, pauses the music, schedules teardown of the scene
 * and asks the activity to show the level-select scene.
 */
package scene;

import com.example.rua2.Rua;

import common.Constants;

import manager.AudioManager;
import manager.DataManager;
import manager.TextureManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class MenuScene extends Scene implements IOnAreaTouchListener {
    /**
     * User-data tags, compared case-insensitively in onAreaTouched, tell the two touch areas
     * apart.
     */
    private String PLAY = "PLAY";
    private String SOUND = "SOUND";

    private Rua rua;
    private TextureManager textureManager;
    private DataManager dataManager;
    private AudioManager audioManager;

    public MenuScene(TextureManager textureManager, Rua rua, DataManager dataManager, AudioManager audioManager) {
        this.rua = rua;
        this.textureManager = textureManager;
        this.dataManager = dataManager;
        this.audioManager = audioManager;

        setUserData(Constants.MENU_SCENE);

        // The background sprite is stretched to the camera's full width and height, and dithering
        // is enabled before each draw of it.
        setBackground(new SpriteBackground(new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, textureManager.menuBgRegion.deepCopy(), rua.getVertexBufferObjectManager()) {
            @Override
            protected void preDraw(final GLState pGLState, final Camera pCamera) {
                pGLState.enableDither();
                super.preDraw(pGLState, pCamera);
            }
        }));

        addButtons();

        setOnAreaTouchListener(this);

        // Binding on down and on move keeps a touch that started on a button routed to that button
        // even if the finger slides off it.
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);

        // Resets the per-run globals, so each visit to the menu starts from level 1 with no
        // distance, tries or power-ups carried over.
        Constants.levelId = 1;
        Constants.loopOffsetX = 0;
        Constants.tryCounter = 0;
        Constants.distance1 = 0;
        Constants.distance2 = 0;
        Constants.distance3 = 0;
        Constants.isAutoSmashOneStarPowerUpUsed = false;
        Constants.isAutoRunnerPowerUpUsed = false;
        Constants.isJumpExtraPowerUpUsed = false;
        Constants.isMagnetOn = false;
        Constants.isSlowDown = false;
        Constants.isSpeedUp = false;
        Constants.isOneUpPowerUpUsed = false;
    }

    private void addButtons() {
        final Sprite playButton = new Sprite(431, 380, textureManager.playButtonITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        playButton.setUserData(PLAY);
        registerTouchArea(playButton);
        attachChild(playButton);

        final AnimatedSprite soundSprite = new AnimatedSprite(924, 20, textureManager.soundITiledTextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        soundSprite.setUserData(SOUND);
        registerTouchArea(soundSprite);
        attachChild(soundSprite);

        // Tile 1 of the sound sprite shows sound on and tile 0 shows it off. Seeking to 0 restarts
        // the music from the beginning each time the menu is built.
        if (dataManager.getSoundValue()) {
            soundSprite.setCurrentTileIndex(1);
            audioManager.menuBgMusic.seekTo(0);
            audioManager.menuBgMusic.play();
            audioManager.menuBgMusic.setLooping(true);
            Constants.isSoundOn = true;
        } else {
            soundSprite.setCurrentTileIndex(0);
            Constants.isSoundOn = false;
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            // AnimatedSprite is a subclass of Sprite, so the sound toggle is checked first and
            // returns early. Otherwise it would also fall into the Sprite branch below.
            if (pTouchArea instanceof AnimatedSprite) {
                final AnimatedSprite touchedAnimatedSprite = (AnimatedSprite) pTouchArea;

                if (touchedAnimatedSprite.getUserData().toString().equalsIgnoreCase(SOUND)) {
                    // For example, tile 1 (on) becomes 0, the music pauses and false is persisted.
                    // The next touch reverses this, and play resumes the music from where it was
                    // paused.
                    if (touchedAnimatedSprite.getCurrentTileIndex() == 1) {
                        touchedAnimatedSprite.setCurrentTileIndex(0);
                        Constants.isSoundOn = false;
                        audioManager.menuBgMusic.pause();
                        dataManager.setSoundValue(false);
                        return true;
                    } else {
                        touchedAnimatedSprite.setCurrentTileIndex(1);
                        Constants.isSoundOn = true;
                        audioManager.menuBgMusic.play();
                        dataManager.setSoundValue(true);
                        return true;
                    }
                }
            }

            if (pTouchArea instanceof Sprite) {
                final Sprite touchedSprite = (Sprite) pTouchArea;

                if (touchedSprite.getUserData().toString().equalsIgnoreCase(PLAY)) {
                    clearScene();
                    rua.setScene(Constants.LEVEL_SELECT_SCENE);
                }
            }
        }

        // Every touch is reported as handled, even one that matched no button.
        return true;
    }

    private void clearScene() {
        // The music is paused only when sound is on and the music is actually playing.
        if (audioManager != null && Constants.isSoundOn && audioManager.menuBgMusic.isPlaying()) {
            audioManager.menuBgMusic.pause();
        }

        // Detaching and clearing run on the update thread, so they do not overlap the engine's own
        // update of this scene's entities.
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
