/*
 * Static name prefixes for statistics pages and events.
 */
package com.synerel.sdk.statistics.config;

/**
 * 统计的页面和事件名前缀
 */
public class CpConfig {
	public static String page_prefix = "page_";
	public static String event_prefix = "active_";
}
