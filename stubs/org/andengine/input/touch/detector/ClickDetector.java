package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Stands in for the engine's ClickDetector: a down followed by an up is a click.
 */
public class ClickDetector {

	public interface IClickDetectorListener {

		void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
	}

	private final IClickDetectorListener mClickDetectorListener;
	private boolean mDown;

	public ClickDetector(IClickDetectorListener pClickDetectorListener) {
		mClickDetectorListener = pClickDetectorListener;
	}

	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		if (pTouchEvent.isActionDown()) {
			mDown = true;
		} else if (pTouchEvent.isActionUp() && mDown) {
			mDown = false;
			mClickDetectorListener.onClick(this, pTouchEvent.getPointerID(), pTouchEvent.getX(), pTouchEvent.getY());
			return true;
		}
		return mDown;
	}
}
