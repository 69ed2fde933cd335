/*
 * Holds paging state for a list: page starts at 1, and clearParam resets both fields to their
 * start values.
 */
package com.soltatix.tdwow.cube.order.entity.cachebean;

import com.soltatix.tdwow.base.entity.CacheBean;

/**
 * 分页参数：页码从1开始，haveMore 表示上一页是满页
 */
public class GoodsDoubleListActCacheBean extends CacheBean {

	public int page = 1;
	public boolean haveMore = false;

	/**
	 * 回到第一页
	 */
	public void clearParam() {
		page = 1;
		haveMore = false;
	}
}
