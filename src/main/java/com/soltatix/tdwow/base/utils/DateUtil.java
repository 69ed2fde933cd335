/*
 * Returns wall-clock time in milliseconds since the epoch.
 */
package com.soltatix.tdwow.base.utils;

/**
 * 时间工具
 */
public class DateUtil {

	/** 当前时间，毫秒 */
	public static long getExactlyCurrentTime() {
		return System.currentTimeMillis();
	}
}
