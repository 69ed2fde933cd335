/*
 * Response to the goods print or scan call; data holds the detail and address lists.
 */
package com.soltatix.tdwow.cube.scan.entity.response;

import com.soltatix.tdwow.base.network.CubeBaseResponse;
import com.soltatix.tdwow.cube.scan.entity.model.GoodsSizeItem;

public class GoodsSizeResponse extends CubeBaseResponse {
	public GoodsSizeItem data;
}
