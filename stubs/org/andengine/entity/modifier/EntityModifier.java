package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stands in for the engine's entity modifiers: changes a value of its entity linearly over its
 * duration, then ends.
 */
public abstract class EntityModifier {

	private final float mDuration;
	private float mSecondsElapsed;

	protected EntityModifier(float pDuration) {
		mDuration = pDuration;
	}

	public void onUpdate(float pSecondsElapsed, Entity pEntity) {
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		onSetValue(pEntity, mDuration == 0 ? 1 : mSecondsElapsed / mDuration);
	}

	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}

	protected abstract void onSetValue(Entity pEntity, float pPercentageDone);
}
