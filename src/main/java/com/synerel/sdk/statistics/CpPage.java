/*
 * A page with a name; enter logs it and keeps it as the static current page.
 */
package com.synerel.sdk.statistics;

import android.util.Log;

/**
 * 页面统计：记录当前进入的页面
 */
public class CpPage {

	public static CpPage current;

	public final String name;

	public CpPage(String name) {
		this.name = name;
	}

	public static void enter(CpPage page) {
		current = page;
		Log.d("CpPage", "enter " + page.name);
	}
}
