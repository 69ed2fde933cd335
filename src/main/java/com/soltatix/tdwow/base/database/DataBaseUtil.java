/*
 * Holds one writable SQLite database, opened through DataBaseOpenHelper on the first getInstance
 * call. closeDatabase closes it and clears the singleton, so the next getInstance opens a fresh
 * one. Both methods lock on the class object.
 */
package com.soltatix.tdwow.base.database;

import android.database.sqlite.SQLiteDatabase;

import com.soltatix.tdwow.base.application.TravelBaseApplication;
import com.soltatix.tdwow.base.manager.DataBaseOpenHelper;

/**
 * 搜索记录数据库：第一次取实例时打开，closeDatabase 关闭
 */
public class DataBaseUtil {

	private static DataBaseUtil sInstance;

	private final SQLiteDatabase mDatabase;

	private DataBaseUtil() {
		mDatabase = new DataBaseOpenHelper(TravelBaseApplication.getAppContext()).getWritableDatabase();
	}

	public static synchronized DataBaseUtil getInstance() {
		if (sInstance == null) {
			sInstance = new DataBaseUtil();
		}
		return sInstance;
	}

	public SQLiteDatabase getDatabase() {
		return mDatabase;
	}

	public void closeDatabase() {
		synchronized (DataBaseUtil.class) {
			mDatabase.close();
			sInstance = null;
		}
	}
}
