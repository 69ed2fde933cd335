/*
 * Goods-size payload holding GoodsDetailInfo and AddressInfo lists, both created empty so neither
 * starts null.
 */
package com.soltatix.tdwow.cube.scan.entity.model;

import com.soltatix.tdwow.cube.address.entity.model.AddressInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsSizeItem {
	public List<GoodsDetailInfo> goodsdetails = new ArrayList<GoodsDetailInfo>();
	public List<AddressInfo> addresses = new ArrayList<AddressInfo>();
}
