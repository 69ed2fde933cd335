/*
 * Response listing one city's stores; data starts as an empty StoreItemInfo list, so a new
 * instance never holds null.
 */
package com.soltatix.tdwow.cube.scan.entity.response;

import com.soltatix.tdwow.base.network.CubeBaseResponse;
import com.soltatix.tdwow.cube.scan.entity.model.StoreItemInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoListResponse extends CubeBaseResponse {

	public List<StoreItemInfo> data = new ArrayList<StoreItemInfo>();
}
