/*
 * Shows a full-screen loading image, then after 2 seconds loads the game, level-select, menu and
 * game-over textures and switches to the menu scene.
 */
package scene;

import com.example.rua2.Rua;

import common.Constants;

import manager.TextureManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class LoadingScene extends Scene
{
	public LoadingScene(TextureManager textureManager,Rua rua)
	{
        this.setUserData(Constants.LOADING_SCENE);
		this.setBackground(new SpriteBackground(new Sprite(0,0,Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT, textureManager.loadingBgRegion.deepCopy(),rua.getVertexBufferObjectManager()){
		    @Override
		    protected void preDraw(GLState pGLState, Camera pCamera) {
		        // Dithering is enabled while drawing the background to reduce colour banding.
		        pGLState.enableDither();
		        super.preDraw(pGLState, pCamera);
		    }
		}));
		
		registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
		    {
		        @Override
		        public void onTimePassed(final TimerHandler pTimerHandler)
		        {  
		        	// The loads run in the timer callback, so the loading screen is shown for 2
		        	// seconds before the textures are loaded.
		        	textureManager.loadGameTexture();
		        	textureManager.loadLevelSelectTexture();
		        	textureManager.loadMenuTexture();
		        	textureManager.loadGameOverTexture();
		        	rua.setScene(Constants.MENU_SCENE);
		            // Removing the handler ensures the textures are loaded and the scene switched
		            // only once.
		            unregisterUpdateHandler(pTimerHandler);
		        }
		    }));
	}
}
