package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Stands in for the engine's ScrollDetector: a down, moves and an up are a scroll, reported as it
 * starts, at each move with the distance since the last point, and as it finishes.
 */
public class ScrollDetector {

	public interface IScrollDetectorListener {

		void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mDown, mScrolling;
	private float mLastX, mLastY;

	public ScrollDetector(IScrollDetectorListener pScrollDetectorListener) {
		mScrollDetectorListener = pScrollDetectorListener;
	}

	protected float getX(TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}

	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		final float x = getX(pTouchEvent), y = getY(pTouchEvent);
		final float distanceX = x - mLastX, distanceY = y - mLastY;
		final int pointerID = pTouchEvent.getPointerID();
		if (pTouchEvent.isActionDown()) {
			mDown = true;
			mScrolling = false;
		} else if (mDown && pTouchEvent.isActionMove()) {
			// A scroll starts on the first move, where the engine's detector waits until the touch
			// has moved a minimum distance.
			if (!mScrolling) {
				mScrolling = true;
				mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
			} else {
				mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
			}
		} else if (mDown && pTouchEvent.isActionUp()) {
			mDown = false;
			if (mScrolling) {
				mScrollDetectorListener.onScrollFinished(this, pointerID, distanceX, distanceY);
			}
		}
		mLastX = x;
		mLastY = y;
		return mDown;
	}
}
