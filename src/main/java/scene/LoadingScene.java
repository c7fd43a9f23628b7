package scene;

import com.example.rua2.Rua;

import manager.TextureManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

/**
 * Splash scene that loads the other scenes' textures after a fixed delay and then opens scene 1.
 */
public class LoadingScene extends Scene
{
	public LoadingScene(TextureManager textureManager,Rua rua)
	{
        this.setUserData(0);
		this.setBackground(new SpriteBackground(new Sprite(0,0,1024.0f,600.0f, textureManager.loadingBgRegion.deepCopy(),rua.getVertexBufferObjectManager()){
		    @Override
		    protected void preDraw(GLState pGLState, Camera pCamera) {
		        // Dithering reduces banding in the full-screen background.
		        pGLState.enableDither();
		        super.preDraw(pGLState, pCamera);
		    }
		}));
		
		// The textures load on the update thread after 2 seconds. The handler removes itself so
		// the loading and scene switch happen only once.
		registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
		    {
		        @Override
		        public void onTimePassed(final TimerHandler pTimerHandler)
		        {  
		        	textureManager.loadGameTexture();
		        	textureManager.loadLevelSelectTexture();
		        	textureManager.loadMenuTexture();
		        	textureManager.loadGameOverTexture();
		        	rua.setScene(1);
		            unregisterUpdateHandler(pTimerHandler);
		        }
		    }));
	}
}
