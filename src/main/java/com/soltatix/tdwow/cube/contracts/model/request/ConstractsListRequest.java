package com.soltatix.tdwow.cube.contracts.model.request;

import com.soltatix.tdwow.base.network.CubeBaseRequest;

import java.util.List;

/**
 * 通讯录注册查询（mobiles）与添加好友（id_friend）共用
 */
public class ConstractsListRequest extends CubeBaseRequest {
	public List<String> mobiles;
	public String id_friend;
	public String wanqiangKey;
}
