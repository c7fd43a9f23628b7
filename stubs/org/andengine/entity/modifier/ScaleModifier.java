package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stands in for the engine's ScaleModifier: scales its entity from one value to another.
 */
public class ScaleModifier extends EntityModifier {

	private final float mFromScale, mToScale;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration);
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercentageDone) {
		pEntity.setScale(mFromScale + (mToScale - mFromScale) * pPercentageDone);
	}
}
