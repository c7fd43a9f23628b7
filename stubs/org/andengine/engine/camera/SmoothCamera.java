package org.andengine.engine.camera;

/**
 * Stands in for the engine's SmoothCamera: setting the centre sets a target, and each update moves
 * the centre towards it by at most the maximum velocity times the seconds given.
 */
public class SmoothCamera extends Camera {

	private final float mMaxVelocityX, mMaxVelocityY;
	private float mTargetCenterX, mTargetCenterY;

	/**
	 * This stub ignores pMaxZoomFactorChange; the engine's SmoothCamera caps zoom changes with it.
	 */
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX,
			float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	@Override
	public void offsetCenter(float pX, float pY) {
		setCenter(mTargetCenterX + pX, mTargetCenterY + pY);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		final float stepX = mMaxVelocityX * pSecondsElapsed;
		final float stepY = mMaxVelocityY * pSecondsElapsed;
		super.setCenter(getCenterX() + Math.max(-stepX, Math.min(mTargetCenterX - getCenterX(), stepX)),
				getCenterY() + Math.max(-stepY, Math.min(mTargetCenterY - getCenterY(), stepY)));
		super.onUpdate(pSecondsElapsed);
	}
}
