package org.andengine.extension.physics.box2d;

import static org.andengine.extension.physics.box2d.PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.Sprite;

/**
 * Stands in for the engine's PhysicsConnector: after each step it puts its sprite's centre on its
 * body, and turns the sprite with the body when asked.
 */
public class PhysicsConnector {

	private final Sprite mSprite;
	private final Body mBody;
	private final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(Sprite pSprite, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
		mSprite = pSprite;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			mSprite.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT - mSprite.getWidth() * 0.5f,
					position.y * PIXEL_TO_METER_RATIO_DEFAULT - mSprite.getHeight() * 0.5f);
		}
		if (mUpdateRotation) {
			mSprite.setRotation((float) Math.toDegrees(mBody.getAngle()));
		}
	}
}
