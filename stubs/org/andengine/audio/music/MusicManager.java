package org.andengine.audio.music;

/**
 * Stands in for the engine's MusicManager, which the engine hands to MusicFactory.
 */
public class MusicManager {
}
