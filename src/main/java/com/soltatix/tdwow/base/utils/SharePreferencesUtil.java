/*
 * Reads and writes single values in one private preferences file through the application context.
 * It works only once sApp has been set at the start of TravelBaseApplication.onCreate.
 */
package com.soltatix.tdwow.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltatix.tdwow.base.application.TravelBaseApplication;

/**
 * 应用的 SharedPreferences 读写
 */
public class SharePreferencesUtil {

	private static final String PREFERENCES_NAME = "tdwow_preferences";

	private static SharedPreferences getPreferences() {
		return TravelBaseApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static void saveString(String key, String value) {
		// commit writes synchronously, so the value is stored when this returns, but the calling
		// thread blocks until then.
		getPreferences().edit().putString(key, value).commit();
	}

	public static String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public static void saveBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}
}
