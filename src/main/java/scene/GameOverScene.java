/*
 * Builds the screen shown after each try. The constructor stores the latest try's distance in one
 * of three shared static slots, chosen by the try counter, and sums the slots. addObjects then
 * lays out the bars, the per-try values, the total and one button. The button is a sprite
 * registered as a touch area and tagged with a string in its user data. On a touch-down,
 * onAreaTouched reads that tag, resets the camera and HUD, queues the teardown and switches
 * scenes. The static values in Constants, such as tryCounter and gameSceneDistance, must be
 * current before construction.
 */
package scene;

import com.example.rua2.Rua;

import common.Constants;

import manager.AudioManager;
import manager.DataManager;
import manager.TextureManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * @Description: Game Over Scene to show the amount of distance chased in 3 tries
 */

public class GameOverScene extends Scene implements IOnAreaTouchListener, IOnSceneTouchListener {

    private Rua rua;
    private Camera camera;
    private GameScene gameScene;
    private TextureManager textureManager;
    private DataManager dataManager;
    private AudioManager audioManager;

    /**
     * Tags stored as user data on the button sprites and compared case-insensitively in
     * onAreaTouched to choose the action.
     */
    private String RELOAD = "RELOAD";
    private String HOME = "HOME";
    /**
     * Last sprite that received an area touch; it stays null until a button is touched, and
     * onSceneTouchEvent resets its scale.
     */
    private Sprite touchSprite;
    /**
     * Total of the three try distances, set in the constructor before addObjects reads it for the
     * total text and its offset.
     */
    private int finalDist = 0;

    public GameOverScene(TextureManager textureManager, final Rua rua, DataManager dataManager, AudioManager audioManager){

        // Tags the scene with its constant id so code holding a Scene reference can tell which one
        // it is.
        this.setUserData(Constants.GAME_OVER_SCENE);

        this.setBackground(new SpriteBackground(new Sprite(0, 0, Constants.CAMERA_WIDTH,
                Constants.CAMERA_HEIGHT, textureManager.levelSelectBgRegion.deepCopy(), rua.getVertexBufferObjectManager()) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                // Dithering is turned on only for the full-screen background sprite, which reduces
                // colour banding, before the normal draw setup runs.
                pGLState.enableDither();
                super.preDraw(pGLState, pCamera);
            }
        }));

        // The audio manager may be null, so sound plays only when one is present and the global
        // sound flag is on.
        if(audioManager != null && Constants.isSoundOn){
            audioManager.level_failed.play();
        }

        this.rua = rua;
        this.textureManager  = textureManager;
        this.dataManager = dataManager;

        this.camera      = rua.getEngine().getCamera();

        // set chase distance
        if(Constants.tryCounter == 1){
            // tryCounter picks the slot: 1 fills distance1, 2 fills distance2, and any other value
            // falls through to distance3. On try 2 with a distance of 340, distance2 becomes 340
            // and the other slots keep their earlier values.
            Constants.distance1 = Constants.gameSceneDistance;
        }else if (Constants.tryCounter == 2){
            Constants.distance2 = Constants.gameSceneDistance;
        }else {
            Constants.distance3 = Constants.gameSceneDistance;
        }

        // With slots of 120, 340 and 0, the total is 460.
        finalDist = Constants.distance1+Constants.distance2+Constants.distance3;
        this.setOnAreaTouchListener(this);
        this.setOnSceneTouchListener(this);
        // Runs last because addObjects reads finalDist and the managers assigned above.
        addObjects();

    } // end GameOverScene(....) constructor

    /**
     * add objects to the scene - bars, scores and buttons
     */

    private void addObjects() {

        // high distance message
        if(dataManager.getMaxDisValue() < Constants.gameSceneDistance){
            // The stored best is compared with the latest try's distance only, not the total, and
            // is updated before the banner is attached.
            dataManager.setMaxDistValue(Constants.gameSceneDistance);
            // x 512 is treated as the horizontal centre, so subtracting half the region width
            // centres the sprite. The bars below use the same rule.
            Sprite highScore = new Sprite(512-textureManager.highScoreITextureRegion.getWidth()*0.5f, 30,
                    textureManager.highScoreITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
            attachChild(highScore);
        }

        // 1st try score
        Sprite bar1 = new Sprite(512-(textureManager.barITextureRegion.getWidth()*0.5f),
                90, textureManager.barITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        attachChild(bar1);

        // The label sits 20 units in from the bar's top-left corner, and the score text is placed
        // 475 units right of the bar's x and 5 below the label.
        Sprite firstTry = new Sprite(bar1.getX()+20, bar1.getY()+20, textureManager.firstTryITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        attachChild(firstTry);

        if(Constants.distance1 > 0){
            Text firstTryScoreText = new Text(bar1.getX()+475, firstTry.getY()+5, textureManager.tryScoreTextFont, ""+Constants.distance1, rua.getVertexBufferObjectManager());
            attachChild(firstTryScoreText);
        }

        // second try score
        Sprite bar2 = new Sprite(512-(textureManager.barITextureRegion.getWidth()*0.5f),
                160, textureManager.barITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        attachChild(bar2);
        Sprite secondTry = new Sprite(bar2.getX()+20, bar2.getY()+20, textureManager.secondTryITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        attachChild(secondTry);

        if(Constants.distance1 > 0) {
            Text secondTryScoreText = new Text(bar2.getX() + 475, secondTry.getY() + 5, textureManager.tryScoreTextFont, "" + Constants.distance2, rua.getVertexBufferObjectManager());
            attachChild(secondTryScoreText);
        }

        // 3rd try score
        Sprite bar3 = new Sprite(512-(textureManager.barITextureRegion.getWidth()*0.5f),
                230, textureManager.barITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        attachChild(bar3);
        Sprite thirdTry = new Sprite(bar3.getX()+20, bar3.getY()+20, textureManager.thirdTryITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        attachChild(thirdTry);

        if(Constants.distance1 > 0) {
            Text thirdTryScoreText = new Text(bar3.getX() + 475, thirdTry.getY() + 5, textureManager.tryScoreTextFont, "" + Constants.distance3, rua.getVertexBufferObjectManager());
            attachChild(thirdTryScoreText);
        }

        // amount chased message
        Sprite bigBar = new Sprite(512-(textureManager.bar2ITextureRegion.getWidth()*0.5f),
                300, textureManager.bar2ITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        attachChild(bigBar);

        // Centres the final label horizontally on the large bar.
        Sprite finalScore = new Sprite(bigBar.getX()+(bigBar.getWidth()*0.5f)-(textureManager.finalITextureRegion.getWidth()*0.5f), bigBar.getY()+20, textureManager.finalITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
        attachChild(finalScore);

        float x = 0;
        // The offset shrinks as the digit count grows, which keeps the number near the middle. It
        // is 75 below 100, 65 for three digits and 55 from 1000 up, so a total of 460 gets 65.
        if(finalDist < 100){
            x = 75;
        }else if (finalDist < 1000){
            x = 65;
        }else{
            x = 55;
        }

        Text finalScoreText = new Text(finalScore.getX()+x, finalScore.getY()+75, textureManager.finalScoreFont, ""+finalDist, rua.getVertexBufferObjectManager());
        attachChild(finalScoreText);

        // After the third try only the home button is offered. Earlier tries offer the chase-again
        // button instead.
        if(Constants.tryCounter == 3){
            Sprite home = new Sprite(512-(textureManager.homeITextureRegion.getWidth()*0.5f),
                    510, textureManager.homeITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());
            this.registerTouchArea(home);
            home.setUserData(HOME);
            attachChild(home);
        }else{
            // repeat level message
            Sprite chaseAgain = new Sprite(512-(textureManager.chaseAgainITextureRegion.getWidth()*0.5f),
                    530, textureManager.chaseAgainITextureRegion.deepCopy(), rua.getVertexBufferObjectManager());

            this.registerTouchArea(chaseAgain);
            chaseAgain.setUserData(RELOAD);
            attachChild(chaseAgain);
        }

    } // end addObjects()

    /**
     * onAreaTouched to identify and act on events
     */

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Only sprites carry the tags checked here. Any other touch area is ignored, but the touch
        // is still reported as handled.
        if(pTouchArea instanceof Sprite){
            touchSprite = (Sprite) pTouchArea;

            // Acting only on touch-down makes one tap trigger once, rather than again on move or
            // release.
            if(pSceneTouchEvent.isActionDown()){

                // repeat level event
                if(touchSprite.getUserData().toString().equalsIgnoreCase(RELOAD)){

                    // Re-centring the camera and removing the HUD before switching means the next
                    // scene does not start with the game's scrolled view or overlay.
                    rua.getEngine().getCamera().setCenter(512,300);
                    rua.getEngine().getCamera().onUpdate(1000);
                    rua.getEngine().getCamera().setHUD(null);
                    System.out.println("reload pressed");

                    // Teardown is queued first, then the scene switch is requested.
                    clearScene();
                    rua.setScene(Constants.GAME_SCENE);
                }

                // home press event
                if(touchSprite.getUserData().toString().equalsIgnoreCase(HOME)){

                    rua.getEngine().getCamera().setCenter(512,300);
                    rua.getEngine().getCamera().onUpdate(1000);
                    rua.getEngine().getCamera().setHUD(null);
                    System.out.println("reload pressed");

                    clearScene();
                    rua.setScene(Constants.MENU_SCENE);
                }
            }
        }

        // Returning true reports every area touch as handled.
        return true;
    }

    /**
     * clearScene method to remove objects and detach parts to GC
     */

    private void clearScene() {

        // The teardown is posted to the update thread, so children, modifiers, touch areas and
        // handlers are removed between updates rather than while the engine is iterating them.
        this.rua.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                detachChildren();
                clearEntityModifiers();
                clearTouchAreas();
                clearUpdateHandlers();

            }
        });

    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        if (touchSprite != null){
            // Restores any button to its normal size on any scene touch.
            touchSprite.setScale(1.0f); // making sure the buttons not scaling up
        }
        // Every scene touch is consumed.
        return true;
    }
}
