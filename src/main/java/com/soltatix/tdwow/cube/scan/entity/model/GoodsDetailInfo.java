/*
 * Goods record with three parts: goods holds the header fields, goodsdetail lists the per-item
 * entries with integer price, goods_type and ismust, and goodsproperty is a single string.
 */
package com.soltatix.tdwow.cube.scan.entity.model;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailInfo {
	public List<GoodsDetailModel> goodsdetail = new ArrayList<GoodsDetailInfo.GoodsDetailModel>();
	public Goods goods;
public String goodsproperty;
	public class Goods {

		public String id_goods;
		public String goods_title;
		public String goods_desc_image_url;
		public String goods_icon;
		public String date_state;
	}

	/**
	 * Goods and GoodsDetailModel are non-static inner classes, so every instance keeps a reference
	 * to an enclosing GoodsDetailInfo.
	 */
	public class GoodsDetailModel {
		public String id_goods_detail;
		public String id_goods;
		public String description;
		public String properties;
		public int price;
		public String goods_url;
		public String date_state;
		public int goods_type;
		public int ismust;
	}
}
