/*
 * Loads all background music and sound effects from the sound/ assets folder when constructed.
 * They are exposed as public fields that Rua pauses and resumes.
 */
package manager;

import com.example.rua2.Rua;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public class AudioManager {

	public Music bgMusic;				//Game Play Screen Bg Music
	public Music menuBgMusic;			//Menu Screen Bg Music
	public Music deerRun;				//Deer Running Sound
	
	public Sound level_failed; 			//Level Failed Screen sound
	public Sound dash;					//Dash Sound
	public Sound stone;					//Stone Crush Sound
	public Sound jump;					//Deer Jump Sound

	public AudioManager(Rua rua) {
		
		// These base paths are static factory settings, so the file names below are relative to
		// sound/.
		MusicFactory.setAssetBasePath("sound/");
		SoundFactory.setAssetBasePath("sound/");
		
		// Assets load in order; if one throws, the exception is printed and that field and every
		// field after it stay null.
		try {
			bgMusic = MusicFactory.createMusicFromAsset(rua.getEngine().getMusicManager(), rua, "bg.ogg");
			menuBgMusic = MusicFactory.createMusicFromAsset(rua.getEngine().getMusicManager(), rua, "Menu.ogg");
			deerRun = MusicFactory.createMusicFromAsset(rua.getEngine().getMusicManager(), rua, "Deer_Run.ogg");
			level_failed = SoundFactory.createSoundFromAsset(rua.getEngine().getSoundManager(), rua, "Level_Failed.ogg");
			dash = SoundFactory.createSoundFromAsset(rua.getEngine().getSoundManager(), rua, "Dash.ogg");
			stone = SoundFactory.createSoundFromAsset(rua.getEngine().getSoundManager(), rua, "Coin.ogg");
			jump = SoundFactory.createSoundFromAsset(rua.getEngine().getSoundManager(), rua, "Jump.ogg");
			
		} catch (IllegalStateException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	
	}

}
