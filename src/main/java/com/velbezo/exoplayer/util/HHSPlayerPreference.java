package com.velbezo.exoplayer.util;

import android.content.SharedPreferences;

import com.velbezo.common.HHSApplication;

/**
 * Helper class to access data store in shared preferences
 */
public class HHSPlayerPreference {
	/**
	 * These strings are the stored key names; renaming one leaves values saved under the old name
	 * unread.
	 */
	private static final String FILE_NAME = "hhplayer";
	public static final String KEY_MEDIA_URL = "media_url";
	public static final String KEY_SLEEP_TIMER = "sleep_timer";
	public static final String KEY_SPEED = "speed";
	public static final String KEY_TRIME_SILENCE = "silence";
	public static final String KEY_SLEEP_TIMER_SET_TIME = "sleep_timer_set_time";
	public static final String KEY_REPEAT = "repeat";

	// REPEAT VALUE
	public static final int REPEAT_VALUE_OFF = 0;
	/**
	 * 0, 1 and 2 line up with the entries of MSG_REPEAT, so a valid repeat value indexes it
	 * directly.
	 */
	public static final int REPEAT_VALUE_CURRENT = 1;
	public static final int REPEAT_VALUE_ALL = 2;
	// SPEED VALUE
	public static final float SPEED_VALUE_POINT_5 = 0.5f;
	public static final float SPEED_VALUE_1 = 1.0f;
	public static final float SPEED_VALUE_1_5 = 1.5f;
	public static final float SPEED_VALUE_2 = 2.0f;
	// DEFAULT VAL
	public static final String MEDIA_URL_DEFAULT = " ";
	public static final boolean TRIM_SILENCE_DEFAULT = false;
	// MESSAGE
	public static String[] MSG_REPEAT = { "Repeat off.", "Repeat current.",
			"Repeat all." };

	/**
	 * Mode 0 is MODE_PRIVATE; every accessor reads and writes the one "hhplayer" file.
	 */
	private static SharedPreferences getPreference() {
		SharedPreferences result = HHSApplication.instance
				.getSharedPreferences(FILE_NAME, 0);

		return result;
	}

	/**
	 * This removes every key in the file, so each getter falls back to its default.
	 */
	public static void clear() {
		SharedPreferences.Editor editor = getPreference().edit();

		editor.clear();
		// commit() writes synchronously on the calling thread; its boolean result is ignored here
		// and in every setter.
		editor.commit();
	}

	/*
	 * TRIM SILENCE
	 */

	/**
	 * Return whether silence trimming is enabled; always the default value
	 * 
	 * @return boolean representing the trim silence setting
	 */
	public static boolean isTrimSilence() {
		return TRIM_SILENCE_DEFAULT;
	}

	/**
	 * Save new value for trim silence
	 */
	public static void setTrimSilenece(boolean trimSilence) {
		SharedPreferences.Editor editor = getPreference().edit();

		editor.putBoolean(KEY_TRIME_SILENCE, trimSilence);
		editor.commit();
	}

	/*
	 * MEDIA'S URL
	 */

	/**
	 * Return media's url saved in the shared preference
	 * 
	 * @return String representing media's URL
	 */
	public static String getMediaUrl() {
		// When no URL was saved, this returns MEDIA_URL_DEFAULT, a single space, not null.
		return getPreference().getString(KEY_MEDIA_URL,
				HHSPlayerPreference.MEDIA_URL_DEFAULT);
	}

	/**
	 * Save new value for media's url
	 */
	public static void setMediaUrl(String value) {
		SharedPreferences.Editor editor = getPreference().edit();

		// Null is stored as MEDIA_URL_DEFAULT, so getMediaUrl never returns null for a value set
		// here.
		if (value == null) {
			value = HHSPlayerPreference.MEDIA_URL_DEFAULT;
		}
		editor.putString(KEY_MEDIA_URL, value);
		editor.commit();
	}

	/*
	 * REPEAT MODE
	 */

	/**
	 * Return repeat mode saved in the shared preference
	 * 
	 * @return int representing repeat mode
	 */
	public static int getRepeat() {
		// This falls back to REPEAT_VALUE_CURRENT (1) when nothing is stored, including after
		// clear().
		return getPreference().getInt(KEY_REPEAT, REPEAT_VALUE_CURRENT);
	}

	/**
	 * Save new value for repeat mode
	 */
	public static void setRepeat(int value) {
		// Any int is stored unchecked; values outside 0 to 2 have no entry in MSG_REPEAT.
		SharedPreferences.Editor editor = getPreference().edit();

		editor.putInt(KEY_REPEAT, value);
		editor.commit();
	}

	/*
	 * SLEEP TIMER
	 */

	/**
	 * Save new value for sleep timer value
	 */
	public static void setSleepTimer(String value) {
		SharedPreferences.Editor editor = getPreference().edit();

		editor.putString(KEY_SLEEP_TIMER, value);
		editor.commit();
	}

	/*
	 * SLEEP TIMER SET TIME
	 */

	/**
	 * Return sleep timer set time value saved in the shared preference
	 * 
	 * @param defaultValue
	 *            default value in case sleep timer set time doesn't exist
	 * 
	 * @return long representing sleep timer set time value
	 */
	public static long getSleepTimerTime(long defaultValue) {
		return getPreference().getLong(KEY_SLEEP_TIMER_SET_TIME, defaultValue);
	}

	/**
	 * Save new value for sleep timer set time value
	 * 
	 * @param value
	 *            new value for sleep timer set time
	 */
	public static void setSleepTimerTime(long value) {
		SharedPreferences.Editor editor = getPreference().edit();

		editor.putLong(KEY_SLEEP_TIMER_SET_TIME, value);
		editor.commit();
	}

	/*
	 * SPEED
	 */

	/**
	 * Return playback speed; always the normal speed
	 * 
	 * @return float representing speed value
	 */
	public static float getSpeed() {
		return SPEED_VALUE_1;
	}

	/**
	 * Save new value for speed value
	 */
	public static void setSpeed(float value) {
		SharedPreferences.Editor editor = getPreference().edit();

		editor.putFloat(KEY_SPEED, value);
		editor.commit();
	}
}
