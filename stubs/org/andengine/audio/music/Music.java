package org.andengine.audio.music;

/**
 * Stands in for the engine's Music: it plays no sound, it only keeps whether it is playing, whether
 * it loops and its position.
 */
public class Music {

	private boolean playing;
	private boolean looping;
	private int position;

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void resume() {
		playing = true;
	}

	public void seekTo(int pMilliseconds) {
		position = pMilliseconds;
	}

	public void setLooping(boolean pLooping) {
		looping = pLooping;
	}

	public boolean isPlaying() {
		return playing;
	}
}
