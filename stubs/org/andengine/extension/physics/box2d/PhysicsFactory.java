package org.andengine.extension.physics.box2d;

import static org.andengine.extension.physics.box2d.PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.sprite.Sprite;

/**
 * Stands in for the engine's PhysicsFactory: fixture definitions, and circle bodies made from a
 * centre and radius in pixels or from a sprite's centre and half its width.
 */
public class PhysicsFactory {

	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createCircleBody(PhysicsWorld pPhysicsWorld, Sprite pSprite,
			BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
		// This uses the unscaled width and no rotation, where the engine takes the scaled width
		// and the sprite's rotation.
		return createCircleBody(pPhysicsWorld, pSprite.getX() + pSprite.getWidth() * 0.5f,
				pSprite.getY() + pSprite.getHeight() * 0.5f, pSprite.getWidth() * 0.5f, pBodyType, pFixtureDef);
	}

	public static Body createCircleBody(PhysicsWorld pPhysicsWorld, float pCenterX, float pCenterY,
			float pRadius, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pCenterX / PIXEL_TO_METER_RATIO_DEFAULT, pCenterY / PIXEL_TO_METER_RATIO_DEFAULT);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		final CircleShape circleShape = new CircleShape();
		circleShape.setRadius(pRadius / PIXEL_TO_METER_RATIO_DEFAULT);
		pFixtureDef.shape = circleShape;
		body.createFixture(pFixtureDef);
		circleShape.dispose();
		return body;
	}
}
