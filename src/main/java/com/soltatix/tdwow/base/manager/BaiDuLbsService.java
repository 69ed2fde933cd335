/*
 * Holds one eagerly created instance, reached through getInstance.
 */
package com.soltatix.tdwow.base.manager;

/**
 * 定位服务。应用里没有开始定位的地方，停止时没有要停的定位。
 */
public class BaiDuLbsService {

	private static BaiDuLbsService sInstance = new BaiDuLbsService();

	public static BaiDuLbsService getInstance() {
		return sInstance;
	}

	/** 停止定位 */
	public void stopTravelLoacation() {
	}
}
