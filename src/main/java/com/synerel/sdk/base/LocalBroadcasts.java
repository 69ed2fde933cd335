/*
 * Sends in-process broadcasts through LocalBroadcastManager with the Context stored by init, so
 * init must run before any send.
 */
package com.synerel.sdk.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 进程内广播，使用应用的 Context
 */
public class LocalBroadcasts {

	private static Context sContext;

	public static void init(Context context) {
		// The application Context is kept instead of the caller's, so no activity is held.
		sContext = context.getApplicationContext();
	}

	public static void sendLocalBroadcast(Intent intent) {
		LocalBroadcastManager.getInstance(sContext).sendBroadcast(intent);
	}

	public static void sendLocalBroadcast(String action) {
		sendLocalBroadcast(new Intent(action));
	}
}
