/*
 * Stores the sound setting, best distance and stone count in the activity's private preferences,
 * committing each write at once. On the first construction it seeds soundOn as true, maxDist as 0
 * and stoneCounter as 0. It then saves PREF_FIRST_RUN as false so seeding never repeats.
 */
package manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.rua2.Rua;

public class DataManager {
	private SharedPreferences gamePreferences;
	private SharedPreferences.Editor prefEditor;
	private static final String PREF_FIRST_RUN = "PREF_FIRST_RUN";

	public DataManager(Rua rua) {
		gamePreferences = rua.getPreferences(Context.MODE_PRIVATE);
		prefEditor = gamePreferences.edit();

		if (isFirstRun()) {
			setInitialLevelDetail();
			setFirstRun(false);
		}

	}

	private void setFirstRun(boolean isfirstrun) {
		prefEditor.putBoolean(PREF_FIRST_RUN, isfirstrun);
		prefEditor.commit();
	}

	private boolean isFirstRun() {
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}

	private void setInitialLevelDetail() {
		prefEditor.putBoolean("soundOn", true).commit();
		prefEditor.putFloat("maxDist", 0.f).commit();
		prefEditor.putInt("stoneCounter", 0).commit();
	}

	public int getStoneCount() {
		return gamePreferences.getInt("stoneCounter", 0);
	}

	public void setStoneCount(int value) {
		prefEditor.putInt("stoneCounter", value).commit();
	}

	/**
	 * The false default applies only if the key is missing, which seeding prevents after the first
	 * run.
	 */
	public boolean getSoundValue() {
		return gamePreferences.getBoolean("soundOn", false);
	}

	public void setSoundValue(boolean isSoundOn) {
		prefEditor.putBoolean("soundOn", isSoundOn).commit();
	}

	public float getMaxDisValue() {
		return gamePreferences.getFloat("maxDist", 0.f);
	}

	public void setMaxDistValue(float maxDist) {
		prefEditor.putFloat("maxDist", maxDist).commit();
	}

}
