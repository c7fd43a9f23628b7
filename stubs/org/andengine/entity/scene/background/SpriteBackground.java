package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

/**
 * Stands in for the engine's SpriteBackground: it keeps its sprite and draws nothing.
 */
public class SpriteBackground implements IBackground {

	private final Sprite mSprite;

	public SpriteBackground(Sprite pSprite) {
		mSprite = pSprite;
	}
}
