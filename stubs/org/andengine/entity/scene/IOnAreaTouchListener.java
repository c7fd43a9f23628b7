package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Stands in for the engine's IOnAreaTouchListener.
 */
public interface IOnAreaTouchListener {

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY);
}
