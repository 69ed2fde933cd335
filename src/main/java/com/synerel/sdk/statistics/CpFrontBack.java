/*
 * Holds the foreground flag and a counter in static fields that uglySet replaces together.
 */
package com.synerel.sdk.statistics;

/**
 * 前后台状态：num 为 1 表示从后台回到前台
 */
public class CpFrontBack {

	public static boolean isFront = true;
	public static int num = 0;

	public static void uglySet(boolean front, int count) {
		isFront = front;
		num = count;
	}
}
