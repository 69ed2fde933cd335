/*
 * Thin wrappers over android.util.Log; error always logs under the tag tdwow.
 */
package com.soltatix.tdwow.base.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String msg) {
		Log.e("tdwow", msg);
	}
}
