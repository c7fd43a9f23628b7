/*
 * Ring pickup built from two overlapping sprites and a static sensor body. The class is not an
 * entity itself: all its per-frame logic lives in ring1's overridden onManagedUpdate, which drives
 * both sprites and the body. It turns on when ring1's X enters the camera's horizontal span and is
 * torn down once past the left edge. When the body's user data reads "RINGDESTROYED", it asks the
 * scene once for a particle effect at ring1's centre.
 */
package object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.rua2.Rua;

import manager.TextureManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

import scene.GameScene;

public class Ring {

	private Body ringBody;
	
	/**
	 * Keeps the particle effect to a single call, since the user data stays "RINGDESTROYED" on
	 * later frames.
	 */
	private boolean isParticleEffectApplied = false;
	
	private PhysicsWorld physicsWorld;
	
	private Camera camera;
	
	private Sprite ring1, ring2;

	public Ring(float pX, float pY, TextureManager textureManager,
			final PhysicsWorld physicsWorld, final Rua rua,
			final GameScene gameScene, TextureManager textureManager2) {

		this.physicsWorld = physicsWorld;
		
		camera = rua.getEngine().getCamera();

		ring1 = new Sprite(pX, pY,
				textureManager.ring1ITextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager()) {
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				if (ringBody.getUserData().toString()
						.equalsIgnoreCase("RINGDESTROYED") && !isParticleEffectApplied) {
					
					isParticleEffectApplied = true;
					
					gameScene.applyRingParticleEffect(getX() + getWidth() * 0.5f, getY() + getHeight() * 0.5f);
					
				}

				if (ring1.getX() > camera.getCenterX() - camera.getWidth() * 0.5f
						&& ring1.getX() < camera.getCenterX() + camera.getWidth() * 0.5f) {

					ring1.setVisible(true);

					ring2.setVisible(true);

					ringBody.setActive(true);

				} else if (ring1.getX() + getWidth() < camera.getCenterX() - camera.getWidth() * 0.5f) {

					// Destroys the body and detaches both sprites together on the update thread,
					// outside the physics step.
					rua.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {

							destroyBody();

							ring1.detachSelf();

							ring2.detachSelf();

						}
					});

				}

				super.onManagedUpdate(pSecondsElapsed);

			}
			
		};

		ring1.setScale(1.2f);
		
		ring1.setZIndex(1);
		
		ring1.setVisible(false);

		ring1.setCullingEnabled(true);
		
		gameScene.attachChild(ring1);
		
		ring2 = new Sprite(pX, pY,
				textureManager.ring2ITextureRegion.deepCopy(),
				rua.getVertexBufferObjectManager());
		
		ring2.setScale(1.2f);
		
		// ring2 gets z-index 3 against ring1's 1, which ranks it in front when the scene's
		// children are sorted by z-index.
		ring2.setZIndex(3);
		
		gameScene.attachChild(ring2);
		
		// Runs after ring1 exists, because the body is positioned from ring1's bounds.
		setPhysicsBody();
		
		ring2.setVisible(false);
		
		ring2.setCullingEnabled(true);

	}

	private void setPhysicsBody() {

		// Sensor of radius 15, placed a quarter of the way across ring1 and inactive until ring1
		// comes on screen.
		ringBody = PhysicsFactory.createCircleBody(physicsWorld, ring1.getX()
				+ ring1.getWidth() / 4, ring1.getY() + ring1.getHeight() / 2,
				15, BodyDef.BodyType.StaticBody,
				PhysicsFactory.createFixtureDef(1.5f, 0.0f, 1f));

		ringBody.setUserData("RING");
		
		ringBody.getFixtureList().get(0).setSensor(true);
		
		ringBody.setActive(false);
		
	}

	public void destroyBody() {

		physicsWorld.destroyBody(ringBody);

	}

}
