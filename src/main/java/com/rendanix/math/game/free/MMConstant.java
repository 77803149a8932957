/*
 * Static helpers that read and write string and boolean values in the app's default
 * SharedPreferences, plus key names and a default size kept with them. Both writers use commit,
 * which saves synchronously before returning.
 */
package com.rendanix.math.game.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MMConstant
{
	
	public static final String YENI = "yeni";
	public static final String NUMBTN_FONT_SIZE = "numberButtonFontSize";
	public static final int NUMBTN_DEFAULT_FONT_SIZE = 25;
	
	public static final String SWITCH_TIME = "switchTimeName";
	


	public static void putPrefText(String key, String text, Context context)
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(key, text);
		edit.commit();
	}

	public static String getPrefText(String key, Context context)
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// A key that was never written returns YENI instead of null, so callers can compare the
		// result with YENI to tell a missing value apart.
		return pref.getString(key, MMConstant.YENI);
	}
	
	/**
	 * Same write path as putPrefText, for boolean values that getPref reads back.
	 */
	public static void putPref(String key, boolean val,Context c) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean(key, val);
		edit.commit();
	}

	/**
	 * A missing key returns true, so the timer is on until it is switched off.
	 */
	public static boolean getPref(String key, Context c) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
		return pref.getBoolean(key, true);
	}

}
