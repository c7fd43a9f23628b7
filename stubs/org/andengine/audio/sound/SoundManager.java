package org.andengine.audio.sound;

/**
 * Stands in for the engine's SoundManager, which the engine hands to SoundFactory.
 */
public class SoundManager {
}
