package com.talritia.Screens;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.talritia.Helpers.SaveDataManager;

class SettingsInputListener extends InputListener {

	private SettingEnum settings;
	private Preferences prefs;
	private boolean isOn;

	public enum SettingEnum {
		SOUND, MUSIC, BG_ANIMATION
	}

	/**
	 * Missing keys default to true, so a new prefs file starts with every setting on. Sound and
	 * music are the game's own "Saves" preferences; the background animation is a "Settings" key.
	 */
	public SettingsInputListener(SettingEnum settings, Preferences prefs) {
		this.settings = settings;
		this.prefs = prefs;
		switch (settings) {
		case SOUND:
			isOn = SaveDataManager.getInstance().getSoundPref();
			break;
		case BG_ANIMATION:
			isOn = prefs.getBoolean("bgAnimationOn", true);
			break;
		case MUSIC:
			isOn = SaveDataManager.getInstance().getMusicPref();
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
			SaveDataManager.getInstance().setSoundPref(isOn);
			break;
		case BG_ANIMATION:
			prefs.putBoolean("bgAnimationOn", isOn);
			break;
		case MUSIC:
			SaveDataManager.getInstance().setMusicPref(isOn);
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
