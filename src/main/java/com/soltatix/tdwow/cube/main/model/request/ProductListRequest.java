/*
 * Parameters for the portrait-list calls; page starts at 1 and is formatted into the URL path.
 */
package com.soltatix.tdwow.cube.main.model.request;

import com.soltatix.tdwow.base.network.CubeBaseRequest;

/**
 * 首页产品列表请求
 *
 */
public class ProductListRequest extends CubeBaseRequest {

	public String parent_id;
	public int page=1;
	public String id_friend;
}
