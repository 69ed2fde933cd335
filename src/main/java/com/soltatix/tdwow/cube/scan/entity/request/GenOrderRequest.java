/*
 * Order-creation request holding the chosen detail ids, store id and address id; requestGenOrder
 * fills wanqiangKey before it sends the request.
 */
package com.soltatix.tdwow.cube.scan.entity.request;

import com.soltatix.tdwow.base.network.CubeBaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GenOrderRequest extends CubeBaseRequest {

	// 生成订单时，wanqiangKey 为本请求序列化后的 JSON
	// id_store门店id

	public List<String> id_goods_detail = new ArrayList<String>();
	public String id_store;
	public String id_address;
	public String wanqiangKey;

}
