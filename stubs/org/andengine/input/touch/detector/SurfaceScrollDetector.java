package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Stands in for the engine's SurfaceScrollDetector: a ScrollDetector that measures in the view's
 * pixels, so that a camera moved by the scroll does not change the distances.
 */
public class SurfaceScrollDetector extends ScrollDetector {

	public SurfaceScrollDetector(IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}

	@Override
	protected float getX(TouchEvent pTouchEvent) {
		return pTouchEvent.getMotionEvent().getX();
	}

	@Override
	protected float getY(TouchEvent pTouchEvent) {
		return pTouchEvent.getMotionEvent().getY();
	}
}
