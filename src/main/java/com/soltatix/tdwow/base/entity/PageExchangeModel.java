/*
 * Carries one CacheBean of page data between pages; being Serializable, it can be put into an
 * Intent or Bundle.
 */
package com.soltatix.tdwow.base.entity;

import java.io.Serializable;

/**
 * 页面跳转时携带的页面数据
 */
public class PageExchangeModel implements Serializable {

	private CacheBean viewData;

	public void setViewData(CacheBean viewData) {
		this.viewData = viewData;
	}

	public CacheBean getViewData() {
		return viewData;
	}
}
