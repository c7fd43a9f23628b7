package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stands in for the engine's MoveModifier: moves its entity from one point to another.
 */
public class MoveModifier extends EntityModifier {

	private final float mFromX, mToX, mFromY, mToY;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		super(pDuration);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercentageDone) {
		pEntity.setPosition(mFromX + (mToX - mFromX) * pPercentageDone,
				mFromY + (mToY - mFromY) * pPercentageDone);
	}
}
