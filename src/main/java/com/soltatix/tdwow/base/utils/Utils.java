/*
 * Small helpers for checking the network and testing for null.
 */
package com.soltatix.tdwow.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 通用工具
 */
public class Utils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives a null NetworkInfo, which counts as unavailable; a network that
		// is present but not yet connected also returns false.
		return info != null && info.isConnected();
	}

	public static boolean isNull(Object object) {
		return object == null;
	}
}
