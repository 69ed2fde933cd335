/*
 * City-list response; data starts as an empty list, so a new instance never holds null.
 */
package com.soltatix.tdwow.cube.scan.entity.response;

import com.soltatix.tdwow.base.network.CubeBaseResponse;
import com.soltatix.tdwow.cube.scan.entity.model.CityStoreItem;

import java.util.ArrayList;
import java.util.List;

public class CityStoreListResponse extends CubeBaseResponse {
	public List<CityStoreItem> data = new ArrayList<CityStoreItem>();
}
