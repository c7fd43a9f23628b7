/*
 * Collectible fairy: a looping animated sprite with a static sensor circle body. It stays hidden
 * and inactive until its X enters the camera's horizontal span, and it is destroyed and detached
 * once it has scrolled past the left edge. While visible it keeps the body centred on the sprite
 * and flies toward the deer when the magnet is on. It removes itself when the body's user data
 * reads "FAIRIESDESTROYED", and it first plays a separate burst animation unless it had been
 * attracted.
 */
package object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.rua2.Rua;

import common.Constants;

import manager.TextureManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import scene.GameScene;

public class Fairies extends AnimatedSprite {

	private Body fairyBody;

	private boolean isAttracted = false;

	private Rua rua;

	private GameScene gameScene;

	private PhysicsWorld physicsWorld;

	private Deer deer;

	private TextureManager textureManager;

	private Camera camera;

	public Fairies(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager,
			PhysicsWorld physicsWorld, Rua rua, GameScene gameScene, Deer deer,
			TextureManager textureManager) {

		// Uses its own copy of the region, drawn at half scale and looping frames 0–10 at 75 ms
		// each.
		super(pX, pY, pTiledTextureRegion.deepCopy(), vertexBufferObjectManager);

		setScale(0.5f);

		long[] duration = new long[] { 75, 75, 75, 75, 75, 75, 75, 75, 75, 75,
				75 };

		animate(duration, 0, 10, true);

		this.rua = rua;

		this.gameScene = gameScene;

		this.physicsWorld = physicsWorld;

		this.deer = deer;

		this.textureManager = textureManager;

		camera = this.rua.getEngine().getCamera();

		setPhysicsBody();

		setVisible(false);

		setCullingEnabled(true);

	}

	private void setPhysicsBody() {

		// Static sensor of radius 60, placed half a sprite height above the sprite's Y. It starts
		// inactive so it can't report contacts while off screen.
		fairyBody = PhysicsFactory.createCircleBody(physicsWorld, getX(),
				getY() - getHeight() * 0.5f, 60, BodyDef.BodyType.StaticBody,
				PhysicsFactory.createFixtureDef(0.5f, 0f, 0f));

		fairyBody.setUserData("FAIRIES");

		fairyBody.getFixtureList().get(0).setSensor(true);

		fairyBody.setActive(false);

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// Only the sprite's left X is tested. For example, a camera centre of 400 and width of 800
		// give a visible range of 0 < X < 800.
		if (getX() > camera.getCenterX() - camera.getWidth() * 0.5f
				&& getX() < camera.getCenterX() + camera.getWidth() * 0.5f) {

			setVisible(true);

			setIgnoreUpdate(false);

			fairyBody.setActive(true);

		} else if ((getX() + getWidth()) < camera.getCenterX()
				- camera.getWidth() * 0.5f) {

			// Body removal is deferred to the update thread, outside the physics step.
			rua.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {

					destroyBody();

					detachSelf();

				}
			});

		}

		if (isVisible()) {

			if (Constants.isMagnetOn && isVisible()) {

				if (!isAttracted) {

					// The X test is one-sided: any fairy whose X is below the deer's X plus 200
					// passes, including fairies behind the deer. For example, a deer at X 250
					// accepts a fairy at X 449 but not one at X 450. Y must be within 200 px after
					// a 100 px offset.
					if ((getX() + 100 - deer.getX()) < 300
							&& Math.abs(getY() + 100 - deer.getY()) < 200) {

						isAttracted = true;

						// Over 0.15 s the fairy flies to a point 100 px right of and 50 px above
						// where the deer is now, and shrinks. isAttracted keeps this from
						// restarting.
						registerEntityModifier(new MoveModifier(0.15f, getX(),
								deer.getX() + 100, getY(), deer.getY() - 50));

						registerEntityModifier(new ScaleModifier(0.15f, 1, 0.5f));

					}

				}

			}

			// keep the sensor body centred on the sprite (32 pixels per meter)
			fairyBody.setTransform((getX() + getWidth() * 0.5f) / 32,
					(getY() + getHeight() * 0.5f) / 32, 0);

			// Once this user data is seen, removal is queued on the update thread, and an
			// attracted fairy gets no burst animation.
			if (fairyBody.getUserData().toString()
					.equalsIgnoreCase("FAIRIESDESTROYED")) {

				rua.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {

						if (!isAttracted) {

							playFairyDestroyAnimation();

						}

						destroyBody();

						detachSelf();

					}
				});

			}

		}

		super.onManagedUpdate(pSecondsElapsed);

	}

	public void destroyBody() {

		physicsWorld.destroyBody(fairyBody);

	}

	private void playFairyDestroyAnimation() {

		// The burst is a separate sprite attached to the scene, so it keeps playing after the
		// fairy detaches.
		final AnimatedSprite fairyDestroyed = new AnimatedSprite(getX(),
				getY(),
				textureManager.fairyDestroyedITiledTextureRegion,
				rua.getVertexBufferObjectManager());

		fairyDestroyed.setScale(0.5f);

		gameScene.attachChild(fairyDestroyed);

		// Plays every frame once at 75 ms, then the burst sprite detaches itself on the update
		// thread.
		fairyDestroyed.animate(75, false, new IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {

			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

				rua.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						
						fairyDestroyed.detachSelf();
						
					}
				});

			}
		});

	}

}
