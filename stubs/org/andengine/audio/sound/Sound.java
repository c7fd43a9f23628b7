package org.andengine.audio.sound;

/**
 * Stands in for the engine's Sound: playing it makes no sound.
 */
public class Sound {

	public void play() {
	}
}
