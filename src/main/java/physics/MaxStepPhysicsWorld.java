package physics;

import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * A physics world that never steps further than its maximum step, one second divided by the steps
 * per second it is given; with 0 steps per second the step is not limited.
 */
public class MaxStepPhysicsWorld extends PhysicsWorld {

	private final float maxStepLength;

	public MaxStepPhysicsWorld(int stepsPerSecond, Vector2 gravity, boolean allowSleep) {
		super(gravity, allowSleep);
		// In float arithmetic, 0 steps per second gives infinity, so the Math.min below leaves the
		// step as it was. With 60 steps per second, a 0.1 s frame advances only 1/60, about 0.0167
		// s.
		this.maxStepLength = 1.0f / stepsPerSecond;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(Math.min(pSecondsElapsed, maxStepLength));
	}
}
