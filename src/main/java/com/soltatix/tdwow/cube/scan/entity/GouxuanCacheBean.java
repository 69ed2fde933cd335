/*
 * Static, process-wide slots for the chosen size, the bixuanItem detail, the store and the
 * address. Values stay set until clearParam nulls all four at once.
 */
package com.soltatix.tdwow.cube.scan.entity;

import com.soltatix.tdwow.cube.address.entity.model.AddressInfo;
import com.soltatix.tdwow.cube.scan.entity.model.GoodsDetailInfo;
import com.soltatix.tdwow.cube.scan.entity.model.GouxuanSizeModel;
import com.soltatix.tdwow.cube.scan.entity.model.StoreItemInfo;

public class GouxuanCacheBean {
	public static GouxuanSizeModel selectModel;// 用户选择的尺寸
	public static GoodsDetailInfo.GoodsDetailModel bixuanItem;
	public static StoreItemInfo storeItemInfo;
	public static AddressInfo addressInfo;

	public static void clearParam() {
		selectModel = null;
		bixuanItem = null;
		storeItemInfo = null;
		addressInfo = null;
	}
}
