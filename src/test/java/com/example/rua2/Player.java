package com.example.rua2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import manager.AudioManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import object.Deer;

/**
 * Drives Rua as a player would: starts it, lets engine time pass on the main looper, taps and
 * drags the game view at points of the 1024x600 camera, and presses the back key.
 */
public class Player {

	/**
	 * The x of each power icon in the shop scene.
	 */
	public static final float STARSMASH = 70, EXTRAJUMP = 320, AUTORUNNER = 570, SPEEDDOWN = 820,
			MAGNET = 1070, SPEEDUP = 1320, ONEUP = 1570;

	public final ActivityController<Rua> controller;
	public final Rua rua;

	public Player() {
		controller = Robolectric.buildActivity(Rua.class).setup();
		rua = controller.get();
	}

	/** Starts Rua and waits past the loading screen. */
	public static Player atMenu() {
		Player player = new Player();
		player.idle(2.1);
		return player;
	}

	/** Starts Rua with the given stones saved and opens the shop from the menu. */
	public static Player inShop(int stones) {
		Player player = atMenu();
		player.setSavedStones(stones);
		player.tap(559, 444);
		return player;
	}

	/** Opens the shop with stones to spare, buys the powers whose icons stand at the given x, and starts a run. */
	public static Player running(float... powerIcons) {
		// With 5000 stones every power can be bought. Each icon is tapped twice: the first tap
		// chooses, the second buys.
		Player player = inShop(5000);
		for (float icon : powerIcons) {
			player.tapIcon(icon);
			player.tapIcon(icon);
		}
		// Play in the shop.
		player.tap(896, 536);
		return player;
	}

	/** Taps the shop's power icon that stands at the given x of the scene, scrolling to it first. */
	public void tapIcon(float iconX) {
		// Converts the icon's scene x to a camera x, dragging until that point is within 1000. For
		// icon 1570, the camera's xMin must reach 698.
		while (iconX + 128 - camera().getXMin() > 1000) {
			drag(700, 100, 580);
		}
		tap(iconX + 128 - camera().getXMin(), 428);
	}

	/** Leaves Rua, so that its engine stops before another start. */
	public void quit() {
		// Another Player can then start with no engine left running.
		controller.pause().stop().destroy();
	}

	public void idle(double seconds) {
		// Rounded to whole milliseconds, so 0.016 idles 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	public Scene scene() {
		return rua.getEngine().getScene();
	}

	public int sceneCode() {
		return Integer.parseInt(scene().getUserData().toString());
	}

	public Camera camera() {
		return rua.getEngine().getCamera();
	}

	public AudioManager audio() {
		return ReflectionHelpers.getField(rua, "audioManager");
	}

	public android.content.SharedPreferences preferences() {
		return rua.getPreferences(Context.MODE_PRIVATE);
	}

	public void setSavedStones(int stones) {
		preferences().edit().putInt("stoneCounter", stones).commit();
	}

	public int savedStones() {
		return preferences().getInt("stoneCounter", -1);
	}

	public Deer deer() {
		return find(scene(), Deer.class).get(0);
	}

	/** Idles until the deer's x passes the given value, or the run ends. */
	public void runUntilDeerX(float x) {
		// Scene code 3 is the run, so the loop also ends when the run does.
		while (sceneCode() == 3 && deer().getX() < x) {
			idle(0.016);
		}
	}

	/** Idles until the camera's centre passes the given x, or the run ends. */
	public void runUntilCameraX(float x) {
		// The run stops only once the camera is strictly past x.
		while (sceneCode() == 3 && camera().getCenterX() <= x) {
			idle(0.1);
		}
	}

	/** Idles until the run ends. */
	public void runToEnd() {
		while (sceneCode() == 3) {
			idle(0.1);
		}
	}

	public void tap(float cameraX, float cameraY) {
		// Each half of the tap gets 50 ms of engine time to be handled.
		touch(MotionEvent.ACTION_DOWN, cameraX, cameraY);
		idle(0.05);
		touch(MotionEvent.ACTION_UP, cameraX, cameraY);
		idle(0.05);
	}

	public void drag(float fromX, float toX, float cameraY) {
		touch(MotionEvent.ACTION_DOWN, fromX, cameraY);
		// Ten moves over 0.5 s, then 1 s for the scroll to settle.
		for (int step = 1; step <= 10; step++) {
			idle(0.05);
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, cameraY);
		}
		touch(MotionEvent.ACTION_UP, toX, cameraY);
		idle(1);
	}

	private void touch(int action, float cameraX, float cameraY) {
		View view = ((ViewGroup) rua.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// Scales camera points to view pixels. On a 2048x1200 view, camera point (512, 300)
		// becomes (1024, 600).
		MotionEvent event = MotionEvent.obtain(now, now, action, cameraX * view.getWidth() / 1024f,
				cameraY * view.getHeight() / 600f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void back() {
		// Both the press and the release are sent.
		rua.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		rua.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The children of the entity of the given class, in order. */
	public static <T> List<T> find(Entity parent, Class<T> type) {
		// Looks only at direct children, not deeper.
		List<T> found = new ArrayList<T>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (type.isInstance(parent.getChildByIndex(i))) {
				found.add(type.cast(parent.getChildByIndex(i)));
			}
		}
		return found;
	}

	/** The texts of the entity's Text children, in order. */
	public static List<String> texts(Entity parent) {
		List<String> texts = new ArrayList<String>();
		for (Text text : find(parent, Text.class)) {
			texts.add(text.getText().toString());
		}
		return texts;
	}
}
