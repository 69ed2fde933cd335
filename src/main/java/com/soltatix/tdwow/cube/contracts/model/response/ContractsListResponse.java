/*
 * Wraps a list of ContractsItem records. data starts as an empty list, so it is not null unless
 * something assigns null to it.
 */
package com.soltatix.tdwow.cube.contracts.model.response;

import com.soltatix.tdwow.base.network.CubeBaseResponse;
import com.soltatix.tdwow.cube.contracts.model.entity.ContractsItem;

import java.util.ArrayList;
import java.util.List;

public class ContractsListResponse extends CubeBaseResponse {
	public List<ContractsItem> data = new ArrayList<ContractsItem>();
}
