/*
 * Logs each triggered event with its property and keeps the last event name.
 */
package com.synerel.sdk.statistics;

import android.util.Log;

/**
 * 事件统计：记录最近触发的事件
 */
public class CpEvent {

	public static String lastEvent;

	public static void trig(String event, Object property) {
		lastEvent = event;
		Log.d("CpEvent", event + " " + property);
	}
}
