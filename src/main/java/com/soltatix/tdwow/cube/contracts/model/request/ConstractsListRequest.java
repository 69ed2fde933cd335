/*
 * Request carrying a list of mobile numbers and a wanqiangKey string, in addition to the
 * CubeBaseRequest fields.
 */
package com.soltatix.tdwow.cube.contracts.model.request;

import com.soltatix.tdwow.base.network.CubeBaseRequest;

import java.util.List;

/**
 * 通讯录注册查询与添加好友共用（mobiles）
 */
public class ConstractsListRequest extends CubeBaseRequest {
	public List<String> mobiles;
	public String wanqiangKey;
}
