package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * Stands in for the engine's Scene: the root entity of what shows, holding its background. A touch
 * goes to the touch areas that contain it, last registered first, through the area touch listener,
 * until one takes it; else to the scene touch listener. With binding on, the rest of a gesture
 * goes to whoever took its down.
 */
public class Scene extends Entity {

	private IBackground mBackground;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDown, mTouchAreaBindingOnActionMove;
	private boolean mOnSceneTouchListenerBindingOnActionDown;
	private ITouchArea mBoundTouchArea;
	private boolean mOnSceneTouchListenerBound;

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			mBoundTouchArea = null;
			mOnSceneTouchListenerBound = false;
		} else if (mBoundTouchArea != null || mOnSceneTouchListenerBound) {
			final ITouchArea boundTouchArea = mBoundTouchArea;
			if (pSceneTouchEvent.isActionUp()) {
				mBoundTouchArea = null;
				mOnSceneTouchListenerBound = false;
			}
			return boundTouchArea != null ? onAreaTouchEvent(pSceneTouchEvent, boundTouchArea)
					: mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			final ITouchArea touchArea = mTouchAreas.get(i);
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
				if ((pSceneTouchEvent.isActionDown() && mTouchAreaBindingOnActionDown)
						|| (pSceneTouchEvent.isActionMove() && mTouchAreaBindingOnActionMove)) {
					mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		if (mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
			mOnSceneTouchListenerBound = pSceneTouchEvent.isActionDown() && mOnSceneTouchListenerBindingOnActionDown;
			return true;
		}
		return false;
	}

	/**
	 * With no area listener a touch area never takes a touch here, while the engine's own Scene
	 * first lets the area handle the touch itself through its own onAreaTouched.
	 */
	private boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea) {
		if (mOnAreaTouchListener == null) {
			return false;
		}
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]);
	}

	public void setBackground(IBackground pBackground) {
		mBackground = pBackground;
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setOnAreaTouchListener(IOnAreaTouchListener pOnAreaTouchListener) {
		mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionMove = pEnabled;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
		mOnSceneTouchListenerBindingOnActionDown = pEnabled;
	}
}
