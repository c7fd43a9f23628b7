package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * Stands in for the engine's Camera: the rectangle of the world in view, kept inside its bounds
 * when they are enabled, and the HUD drawn over it. Updating the camera updates its HUD.
 */
public class Camera {

	private float mXMin, mYMin;
	private final float mWidth, mHeight;
	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		if (mBoundsEnabled) {
			pCenterX = Math.max(mBoundsXMin + mWidth / 2, Math.min(pCenterX, mBoundsXMax - mWidth / 2));
			pCenterY = Math.max(mBoundsYMin + mHeight / 2, Math.min(pCenterY, mBoundsYMax - mHeight / 2));
		}
		mXMin = pCenterX - mWidth / 2;
		mYMin = pCenterY - mHeight / 2;
	}

	public void offsetCenter(float pX, float pY) {
		setCenter(getCenterX() + pX, getCenterY() + pY);
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}

	public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	public float getCenterX() {
		return mXMin + mWidth / 2;
	}

	public float getCenterY() {
		return mYMin + mHeight / 2;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}
}
