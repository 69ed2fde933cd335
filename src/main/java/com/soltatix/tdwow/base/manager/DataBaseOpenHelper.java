package com.soltatix.tdwow.base.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 用于数据库管理的操作类
 * 
 */
public class DataBaseOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "vstravel.db"; // 数据库名称
	private static final int DATABASE_VERSION = 1; // 数据库版本

	// 搜索记录表
	public static final String TABLE_NAME = "SearchRecordTable";
	public static final String ID = "_id";
	public static final String RECORD_DATA = "recorddata";

	public DataBaseOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Opening with a higher version than the stored one makes SQLiteOpenHelper call onUpgrade.
	 */
	public DataBaseOpenHelper(Context context, int db_version) {
		super(context, DATABASE_NAME, null, db_version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) { // 建表
		String sql = "create table if not exists " + TABLE_NAME + "(" + ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + RECORD_DATA + " TEXT)";
		db.execSQL(sql);
	}

	@Override
	/**
	 * 数据库升级方法；按旧版本号逐级升级
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each step sets oldVersion to the next version so the following if also runs. A version 1
		// database therefore passes through every later step in order.
		if (1 == oldVersion) {
			upgradeTables(db, TABLE_NAME, RECORD_DATA);
			oldVersion = 2;
		}
		if (2 == oldVersion) {
			oldVersion = 3;
		}
	}

	protected void upgradeTables(SQLiteDatabase db, String table_name, String column_name) {
		try {
			db.beginTransaction();

			String target_table = table_name + "_temp";

			String sql = "ALTER TABLE " + table_name + " RENAME TO " + target_table;
			db.execSQL(sql);

			// 重新建表
			String sqlCreate = "create table if not exists " + TABLE_NAME + "(" + ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + RECORD_DATA + " TEXT)";
			db.execSQL(sqlCreate);

			// Only column_name is copied, so _id values are given out again by AUTOINCREMENT.
			sql = "INSERT INTO " + table_name + " (" + column_name + ")  SELECT " + column_name
					+ " FROM " + target_table;
			db.execSQL(sql);

			sql = "DROP TABLE IF EXISTS " + target_table;
			db.execSQL(sql);

			// If any statement above throws, this line is skipped. endTransaction then rolls back,
			// and the rename does not take effect.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			db.endTransaction();
		}
	}

	protected String[] getColumnNames(SQLiteDatabase db, String table) {
		String[] columnNames = null;
		Cursor c = null;
		try {
			c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
			if (c == null) {
				return columnNames;
			}
			int nameColumnIndex = c.getColumnIndex("name");
			if (-1 == nameColumnIndex) {
				return columnNames;
			}

			columnNames = new String[c.getCount()];
			c.moveToFirst();
			for (int i = 0; !c.isAfterLast(); i++, c.moveToNext()) {
				columnNames[i] = c.getString(nameColumnIndex);
			}
			
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return columnNames;
	}
}
