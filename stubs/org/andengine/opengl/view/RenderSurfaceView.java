package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

/**
 * Stands in for the engine's RenderSurfaceView: a plain view that draws nothing and passes its
 * touches to its listener, the engine.
 */
public class RenderSurfaceView extends View {

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}
}
