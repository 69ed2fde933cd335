/*
 * Shows short toasts with the application Context that init stored; init must run first.
 */
package com.synerel.sdk.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局 Toast，使用应用的 Context
 */
public class ToastUtils {

	private static Context sContext;

	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	public static void showToast(String msg) {
		Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
	}
}
