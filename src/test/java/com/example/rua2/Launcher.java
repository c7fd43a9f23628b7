/*
 * Starts Rua under Robolectric and prints which scene the engine shows every half second of
 * main-looper time, up to 3 seconds. It then prints how many assets each manager holds and the
 * saved preferences. The scene number, read from the scene's user data, indexes SCENES.
 */
package com.example.rua2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import manager.AudioManager;
import manager.TextureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts Rua under Robolectric as Android would, lets the engine run past the loading screen and
 * prints which scene shows. Not one of the tests: run it with mvn -q test -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	/**
	 * Indexed by scene code; a code outside 0 to 4 would throw.
	 */
	private static final String[] SCENES = { "loading", "menu", "power-up shop", "run", "game over" };

	@Test
	public void start() throws Exception {
		Rua rua = Robolectric.buildActivity(Rua.class).setup().get();
		// Seven readings, at 0, 0.5 and on to 3.0 s; tenths / 10.0 turns the counter into seconds.
		for (int tenths = 0; tenths <= 30; tenths += 5) {
			int scene = Integer.parseInt(rua.getEngine().getScene().getUserData().toString());
			System.out.println("engine time " + tenths / 10.0 + " s: scene " + scene + " (" + SCENES[scene] + ")");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		System.out.println("loaded from the assets: " + count(rua, "textureManager", TextureManager.class)
				+ " textures and fonts, " + count(rua, "audioManager", AudioManager.class) + " music and sounds");
		SharedPreferences preferences = rua.getPreferences(Context.MODE_PRIVATE);
		System.out.println("preferences: soundOn=" + preferences.getBoolean("soundOn", false) + " maxDist="
				+ preferences.getFloat("maxDist", -1) + " stoneCounter=" + preferences.getInt("stoneCounter", -1));
	}

	/**
	 * Counts a manager's items through the public fields of its class. An array field adds its
	 * length, any other non-null field adds 1, and null adds 0. For example, an array of 5 regions
	 * and two fonts give 7.
	 */
	private static int count(Rua rua, String field, Class<?> type) throws Exception {
		Object manager = ReflectionHelpers.getField(rua, field);
		int loaded = 0;
		for (Field value : type.getFields()) {
			Object item = value.get(manager);
			loaded += item instanceof Object[] ? ((Object[]) item).length : item != null ? 1 : 0;
		}
		return loaded;
	}
}
