/*
 * Holds one static, app-wide list of GoodsDetailModel entries, created empty when the class loads.
 */
package com.soltatix.tdwow.cube.scan.entity;

import com.soltatix.tdwow.cube.scan.entity.model.GoodsDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class ScanCacheBean {

	public static List<GoodsDetailInfo.GoodsDetailModel> paramChooseSizeList = new ArrayList<GoodsDetailInfo.GoodsDetailModel>();

}
