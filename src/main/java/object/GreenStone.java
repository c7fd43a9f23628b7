/*
 * Green stone obstacle: a sprite with a static solid circle body. It stays hidden and inactive
 * until its X enters the camera's horizontal span, and it is destroyed once it has scrolled past
 * the left edge. While visible it can trigger the deer's smash when the auto-smash power-up is
 * active. When its body's user data reads "GREENSTONEDESTROYED", it spawns a short leaf burst,
 * then destroys its body and detaches on the update thread.
 */
package object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.rua2.Rua;

import common.Constants;

import manager.TextureManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import scene.GameScene;

public class GreenStone extends Sprite {

	private Body greenStoneBody;

	private Rua rua;

	private GameScene gameScene;

	private PhysicsWorld physicsWorld;

	private TextureManager textureManager;

	private Deer deer;

	private Camera camera;

	public GreenStone(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager,
			PhysicsWorld physicsWorld, Rua rua, GameScene gameScene,
			Deer deer, TextureManager textureManager) {
		
		super(pX, pY, pTextureRegion.deepCopy(), vertexBufferObjectManager);
		
		this.rua = rua;

		this.gameScene = gameScene;
		
		this.physicsWorld = physicsWorld;
		
		this.textureManager = textureManager;
		
		this.deer = deer;
		
		camera = this.rua.getEngine().getCamera();
		
		setPhysicsBody();
		
		setVisible(false);
		
		setCullingEnabled(true);

	}

	private void setPhysicsBody() {
		
		// Circle of radius 45, centred two thirds of the way across the sprite rather than in the
		// middle. It starts inactive so it can't collide before it is on screen.
		greenStoneBody = PhysicsFactory.createCircleBody(physicsWorld,
				getX() + getWidth() / 1.5f, getY() + getHeight() / 2, 45,
				BodyDef.BodyType.StaticBody,
				PhysicsFactory.createFixtureDef(1.5f, 0.0f, 1f));

		greenStoneBody.setUserData("GREENSTONE");
		
		greenStoneBody.setActive(false);
		
	}

	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		// Only the left X is compared with the camera bounds, so the stone turns on as soon as its
		// left edge enters view.
		if(getX() > camera.getCenterX() - camera.getWidth() * 0.5f  && getX() < camera.getCenterX() + camera.getWidth() * 0.5f) {
			
			setVisible(true);
			setIgnoreUpdate(false);
			greenStoneBody.setActive(true);
			
		} else if((getX() + getWidth()) < camera.getCenterX() - camera.getWidth() * 0.5f) {
		
			rua.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					
					destroyBody();
					detachSelf();
					
				}
			});
			
		}
		
		if(isVisible()) {
		
			if(Constants.isAutoSmashOneStarPowerUpUsed) {
				
				// Only the scene's first green stone drives auto-smash, so several stones on
				// screen don't fire it together.
				if(gameScene.getFirstGreenStone().equals(this)) {
					
					// Fires when the stone is 0–300 px ahead of the deer. For example, a stone at
					// X 900 and a deer at X 650 give a gap of 250, which triggers it. The
					// isSmashing check stops it firing again on each frame of the smash.
					if(!deer.isSmashing() && (getX() - deer.getX()) < 300 && (getX() - deer.getX()) > 0) {
						
						deer.applySmash();
						
					}
					
				}
				
			}
			
			if(greenStoneBody.getUserData().toString().equalsIgnoreCase("GREENSTONEDESTROYED")) {
				
				rua.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						
						// The burst is placed at the sprite's centre, read before the stone
						// detaches.
						applyParticleEffect(getX() + getWidth() * 0.5f, getY() + getHeight() * 0.5f);
						
						destroyBody();
						
						detachSelf();
						
					}
				});
				
			}
			
		}
		
		super.onManagedUpdate(pSecondsElapsed);
		
	}

	public void destroyBody() {
		
		physicsWorld.destroyBody(greenStoneBody);
		
	}
	
	public void applyParticleEffect(float x, float y) {

		// Particles spawn on a circle of radius 40 around the point, at 100 per second with at
		// most 100 alive at once.
		CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(
				x, y, 40);

		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				particleEmitter, 100, 100, 100,
				textureManager.leafITextureRegion,
				getVertexBufferObjectManager());

		// Each leaf gets a random velocity of ±150 on each axis.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
				-150, 150, -150, 150));

		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(
				0, 360));

		// Each leaf lives 0.5 s and shrinks from scale 1 to 0 over that time.
		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						0.5f));

		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(
				0, 0.5f, 1, 0));

		// The particle system is attached to the scene rather than the stone, so the burst
		// outlives the stone's detach.
		gameScene.attachChild(particleSystem);

		// remove the particle system once the particles have expired
		gameScene.registerUpdateHandler(new TimerHandler(0.6f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						// 0.6 s is just past the 0.5 s particle life, and unregistering the
						// handler makes the timer fire only once.
						particleSystem.detachSelf();
						gameScene.unregisterUpdateHandler(pTimerHandler);

					}
				}));

	}

}
