/*
 * Drives the player deer, an animated sprite that a PhysicsConnector ties to a fixed-rotation
 * dynamic circle body, so the body moves and the sprite follows. The constructor starts the
 * looping run animation (frames 0–6) and builds the body. applyJump and applySmash push the body
 * and switch to the jump animation (frames 7–18) or the smash animation (frames 19–27). The
 * listeners and onManagedUpdate then return the deer to the run loop. The deer shares its state
 * with the game through the body's user data string, the static Constants.isDeerGrounded flag and
 * the scene's auto-run setting.
 */
package object;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.rua2.Rua;

import common.Constants;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import scene.GameScene;

public class Deer extends AnimatedSprite {

	private Body deerBody;

	/**
	 * Animation-state flags: the animation finish listeners clear isJumping and isSmashing, and
	 * isSmashing raises the forward speed in onManagedUpdate.
	 */
	private boolean isRunning = false, isJumping = false, isSmashing = false;

	/**
	 * Each return to the run loop sets it to 0 and each jump animation decrements it, so it holds
	 * minus the number of jumps since the last run.
	 */
	private int jumpCounter = 0;

	/**
	 * Base horizontal speed that onManagedUpdate sets on the body each frame: 15 while running, 18
	 * while smashing and 36 under auto-run.
	 */
	private float velocityX = 15;

	/**
	 * Makes the stop-on-collision handling in onManagedUpdate run only once.
	 */
	private boolean isDeerCollide = false;

	private PhysicsWorld physicsWorld;

	private GameScene gameScene;

	private Rua rua;

	public Deer(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager,
			PhysicsWorld physicsWorld, Rua rua, GameScene gameScene) {

		// Works on its own copy of the tiled region rather than the shared one.
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion.deepCopy(),
				vertexBufferObjectManager);

		setScale(0.85f);

		this.physicsWorld = physicsWorld;

		this.gameScene = gameScene;

		this.rua = rua;

		makeDeerRun();

		setPhysicsData();

	}

	private void makeDeerRun() {

		jumpCounter = 0;

		// The run loop replaces the jump animation and its finish listener.
		isJumping = false;

		// One 55 ms entry for each of the seven run frames 0–6.
		long[] duration = new long[] { 55, 55, 55, 55, 55, 55, 55 };

		animate(duration, 0, 6, true);

	}

	private void setPhysicsData() {

		// Circle of radius 55 centred on the sprite, with density 1, elasticity 0 and friction 1.
		deerBody = PhysicsFactory.createCircleBody(physicsWorld, getX()
				+ getWidth() / 2, getY() + getHeight() / 2, 55,
				BodyDef.BodyType.DynamicBody,
				PhysicsFactory.createFixtureDef(1, 0.0f, 1f));

		deerBody.setFixedRotation(true);

		// The "DEER" tag marks the deer as live, and onManagedUpdate drives speed and camera only
		// while the tag is still set.
		deerBody.setUserData("DEER");
		// With both flags true, the sprite takes its position and rotation from the body every
		// step.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				deerBody, true, true));

	}

	public void applyJump() {

		// The impulse is mass times (-20 - vy), which cancels the current vertical velocity and
		// leaves exactly -20. For example, vy = 5 gives an impulse of -25·m and a new vy of 5 - 25
		// = -20, so the jump doesn't depend on how fast the deer was falling.
		deerBody.applyLinearImpulse(new Vector2(0, deerBody.getMass()
				* (-20 + (-deerBody.getLinearVelocity().y))), deerBody
				.getWorldCenter(), true);

		makeDeerJump();

	}

	public void applySmash() {

		// onManagedUpdate overwrites the horizontal velocity every frame, so the sustained smash
		// speed comes from there.
		deerBody.applyForce(new Vector2(50f, 0),
				deerBody.getWorldCenter(), true);

		makeDeerSmash();

	}

	public void makeDeerJump() {

		isJumping = true;

		jumpCounter--;

		long[] duration = new long[] { 80, 80, 80, 80, 80, 80, 80, 80, 80, 80,
				80, 80 };

		// Plays frames 7–18 once at 80 ms each. On finish it clears only isJumping, and
		// onManagedUpdate's grounded check handles the return to running.
		animate(duration, 7, 18, false, new IAnimationListener() {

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

				isJumping = false;

			}
		});

	}

	private void makeDeerSmash() {

		isSmashing = true;

		long[] duration = new long[] { 65, 65, 65, 65, 65, 65, 65, 65, 65 };

		// Plays frames 19–27 once at 65 ms each. On finish a grounded deer resumes the run loop,
		// while an airborne one holds frame 18, the last jump frame.
		animate(duration, 19, 27, false, new IAnimationListener() {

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

				isSmashing = false;

				if (Constants.isDeerGrounded) {
					makeDeerRun();
				} else {
					setCurrentTileIndex(18);
				}

			}
		});

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// Auto-run hides the deer, turns its fixture into a sensor so it no longer collides, and
		// negates its vertical velocity every frame.
		if (gameScene.isAutoRunSelected()) {

			setVisible(false);

			deerBody.getFixtureList().get(0).setSensor(true);

			deerBody.setLinearVelocity(deerBody.getLinearVelocity().x,
					-deerBody.getLinearVelocity().y);

		}

		// fell below the level
		if (getY() > 1000) {

			// Retagging the body stops the speed and camera code below from running for this deer.
			deerBody.setUserData("STONEDESTROYED");

			gameScene.loadGameOverScene();

		}

		// Tiles 7–18 are the jump frames, so touching ground during or after a jump cuts the jump
		// short and restarts the run loop.
		if (getCurrentTileIndex() > 6 && getCurrentTileIndex() < 19
				&& Constants.isDeerGrounded) {

			isSmashing = false;

			makeDeerRun();

		}

		if (deerBody.getUserData().toString().equalsIgnoreCase("DEER")) {

			if (gameScene.isAutoRunSelected()) {

				deerBody.setLinearVelocity(velocityX + 21,
						deerBody.getLinearVelocity().y);

			} else {

				if (isSmashing) {

					deerBody.setLinearVelocity(velocityX + 3,
							deerBody.getLinearVelocity().y);

				} else {

					deerBody.setLinearVelocity(velocityX,
							deerBody.getLinearVelocity().y);

				}

			}

		} else {

			// Any user data other than "DEER" freezes the deer on frame 0, once.
			if (!isDeerCollide) {

				isDeerCollide = true;

				stopAnimation();

				setCurrentTileIndex(0);

			}

		}

		if (deerBody.getUserData().toString().equalsIgnoreCase("DEER")) {

			if (gameScene.isAutoRunSelected()) {

				// The camera leads the deer by 250 px. Auto-run pins the centre Y at 300, and
				// otherwise the camera follows the deer's Y plus 150.
				rua.getEngine().getCamera().setCenter(getX() + 250, 300);

				rua.getEngine().getCamera().onUpdate(0.1f);

			} else {

				rua.getEngine().getCamera()
						.setCenter(getX() + 250, getY() + 150);

				rua.getEngine().getCamera().onUpdate(0.1f);

			}

		}

		// A grounded deer whose vertical velocity exceeds 10, while neither jumping nor smashing,
		// shows the still frame 15 instead of the run loop.
		if (!isJumping && deerBody.getLinearVelocity().y > 10 && !isSmashing &&  Constants.isDeerGrounded) {

			System.out.println("hello");
			isRunning = false;

			stopAnimation();

			setCurrentTileIndex(15);

		}

		super.onManagedUpdate(pSecondsElapsed);

	}

	public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	public boolean isJumping() {
		return isJumping;
	}

	public void setJumping(boolean isJumping) {
		this.isJumping = isJumping;
	}

	public boolean isSmashing() {
		return isSmashing;
	}

	public void setSmashing(boolean isSmashing) {
		this.isSmashing = isSmashing;
	}

	public Body getDeerBody() {
		return deerBody;
	}

	public void setDeerBody(Body deerBody) {
		this.deerBody = deerBody;
	}

	public int getJumpCounter() {
		return jumpCounter;
	}

	public void setJumpCounter(int jumpCounter) {
		this.jumpCounter = jumpCounter;
	}

	public float getVelocityX() {
		return velocityX;
	}

	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

}
