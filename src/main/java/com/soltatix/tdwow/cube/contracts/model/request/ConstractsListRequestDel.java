/*
 * Request that names, by id_friend, the friend to delete.
 */
package com.soltatix.tdwow.cube.contracts.model.request;

import com.soltatix.tdwow.base.network.CubeBaseRequest;

/**
 * 删除好友
 */
public class ConstractsListRequestDel extends CubeBaseRequest {
	public String id_friend;
}
