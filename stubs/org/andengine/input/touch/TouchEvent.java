package org.andengine.input.touch;

import android.view.MotionEvent;

/**
 * Stands in for the engine's TouchEvent: a touch at a point of the scene it goes to, with the
 * view's MotionEvent behind it.
 */
public class TouchEvent {

	private final float mX, mY;
	private final MotionEvent mMotionEvent;

	public TouchEvent(float pX, float pY, MotionEvent pMotionEvent) {
		mX = pX;
		mY = pY;
		mMotionEvent = pMotionEvent;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getPointerID() {
		// This always reads pointer 0, while AndEngine gives the acting pointer's ID.
		return mMotionEvent.getPointerId(0);
	}

	public MotionEvent getMotionEvent() {
		return mMotionEvent;
	}

	public boolean isActionDown() {
		return mMotionEvent.getActionMasked() == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionMove() {
		return mMotionEvent.getActionMasked() == MotionEvent.ACTION_MOVE;
	}

	public boolean isActionUp() {
		return mMotionEvent.getActionMasked() == MotionEvent.ACTION_UP;
	}
}
