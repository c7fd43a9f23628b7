package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * Stands in for the engine's HUD: a scene over the camera, in camera coordinates.
 */
public class HUD extends Scene {
}
