package org.andengine.util.debug;

import android.util.Log;

/**
 * Stands in for the engine's Debug: logs through android.util.Log.
 */
public class Debug {

	public static void e(Throwable pThrowable) {
		Log.e("AndEngine", pThrowable.toString(), pThrowable);
	}
}
