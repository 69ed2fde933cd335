/*
 * Response of the three ProductManager list calls. retCode and retDesc come from CubeBaseResponse,
 * data starts as an empty list, and page stays null unless filled.
 */
package com.soltatix.tdwow.cube.main.model.response;

import com.soltatix.tdwow.base.network.CubeBaseResponse;
import com.soltatix.tdwow.cube.main.model.entity.ProductListItem;
import com.soltatix.tdwow.cube.main.model.entity.ProductPageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页产品列表响应
 *
 */
public class ProductListResponse extends CubeBaseResponse {
	
	public List<ProductListItem> data = new ArrayList<ProductListItem>();
	public ProductPageItem page;
	
}
