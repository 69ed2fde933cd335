/*
 * Wraps one GoodsDetailModel size option together with its isSel flag.
 */
package com.soltatix.tdwow.cube.scan.entity.model;

public class GouxuanSizeModel {
	public GoodsDetailInfo.GoodsDetailModel sizeModel;
	public boolean isSel;//是否被选中
}
