/*
 * Lazily created singleton that builds a DataBaseOpenHelper with the application context, taken
 * from TravelBaseApplication, on its first use.
 */
package com.soltatix.tdwow.base.manager;

import android.content.Context;

import com.soltatix.tdwow.base.application.TravelBaseApplication;

import java.util.List;

/**
 * 
 *         用于缓存的操作
 */
public class CacheManager {

	private static CacheManager sInstance;

	private DataBaseOpenHelper myOpenHelper;

	private String result;

	private List<String> voide_list;

	private CacheManager(Context context) {
		myOpenHelper = new DataBaseOpenHelper(context);
	}

	public static CacheManager getInstance() {
		// The instance is created on the first call and the same one is returned on later calls.
		if (sInstance == null) {
			sInstance = new CacheManager(TravelBaseApplication.getAppContext());
		}

		return sInstance;
	}
}
