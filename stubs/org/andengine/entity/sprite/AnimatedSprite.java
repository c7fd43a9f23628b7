package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stands in for the engine's AnimatedSprite: a sprite showing one tile of a tiled region, which
 * animate plays from a first to a last tile over the given durations, looping or once, telling its
 * listener as it starts, changes tile, ends a loop and finishes.
 */
public class AnimatedSprite extends Sprite {

	public interface IAnimationListener {

		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
				int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	private final ITiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private IAnimationListener mAnimationListener;
	private float mFrameMilliseconds;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public void animate(long pFrameDuration, boolean pLoop, IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[mTiledTextureRegion.getTileCount()];
		Arrays.fill(frameDurations, pFrameDuration);
		animate(frameDurations, 0, frameDurations.length - 1, pLoop, pAnimationListener);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop,
			IAnimationListener pAnimationListener) {
		// A durations array longer than the tile range is cut and a shorter one is padded with
		// zero durations, where the engine throws when the lengths differ.
		mFrameDurations = Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		mFirstTileIndex = pFirstTileIndex;
		mCurrentTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mFrameMilliseconds = 0;
		mAnimationRunning = true;
		if (pAnimationListener != null) {
			pAnimationListener.onAnimationStarted(this, pLoop ? -1 : 1);
		}
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	/**
	 * This only stores the index; the engine's sprite also switches the tile it shows.
	 */
	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			mFrameMilliseconds += pSecondsElapsed * 1000;
			final IAnimationListener listener = mAnimationListener;
			while (mAnimationRunning && mFrameMilliseconds >= mFrameDurations[mCurrentTileIndex - mFirstTileIndex]) {
				mFrameMilliseconds -= mFrameDurations[mCurrentTileIndex - mFirstTileIndex];
				final int oldTileIndex = mCurrentTileIndex;
				if (mCurrentTileIndex - mFirstTileIndex < mFrameDurations.length - 1) {
					mCurrentTileIndex++;
				} else if (mLoop) {
					mCurrentTileIndex = mFirstTileIndex;
					if (listener != null) {
						listener.onAnimationLoopFinished(this, -1, -1);
					}
				} else {
					mAnimationRunning = false;
					if (listener != null) {
						listener.onAnimationFinished(this);
					}
					break;
				}
				if (listener != null) {
					listener.onAnimationFrameChanged(this, oldTileIndex, mCurrentTileIndex);
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
