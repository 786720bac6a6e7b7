package com.talritia.Screens;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class SettingsInputListener extends InputListener {

	private SettingEnum settings;
	private Preferences prefs;
	private boolean isOn;

	public enum SettingEnum {
		SOUND, MUSIC, BG_ANIMATION
	}

	/**
	 * Missing keys default to true, so a new prefs file starts with every setting on. Keys here
	 * and in touchDown must match.
	 */
	public SettingsInputListener(SettingEnum settings, Preferences prefs) {
		this.settings = settings;
		this.prefs = prefs;
		switch (settings) {
		case SOUND:
			isOn = prefs.getBoolean("soundOn", true);
			break;
		case BG_ANIMATION:
			isOn = prefs.getBoolean("bgAnimationOn", true);
			break;
		case MUSIC:
			isOn = prefs.getBoolean("musicOn", true);
			break;
		default:
			isOn = true;
		}
	}

	/**
	 * Flips on press and flushes at once so the choice is written immediately; returns true to
	 * claim the touch.
	 */
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if (isOn) {
			isOn = false;
		} else {
			isOn = true;
		}
		switch (settings) {
		case SOUND:
			prefs.putBoolean("soundOn", isOn);
			break;
		case BG_ANIMATION:
			prefs.putBoolean("bgAnimationOn", isOn);
			break;
		case MUSIC:
			prefs.putBoolean("musicOn", isOn);
			break;
		default:
			break;
		}
		prefs.flush();
		return true;
	}

	public boolean isOn() {
		return isOn;
	}
}
