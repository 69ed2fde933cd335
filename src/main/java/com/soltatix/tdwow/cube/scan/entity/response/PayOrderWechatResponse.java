/*
 * WeChat pay-order response; data carries the WechatPayModel fields from the same order/pay path
 * that the Alipay call uses.
 */
package com.soltatix.tdwow.cube.scan.entity.response;

import com.soltatix.tdwow.base.network.CubeBaseResponse;
import com.soltatix.tdwow.cube.scan.entity.model.WechatPayModel;

public class PayOrderWechatResponse extends CubeBaseResponse {

	public WechatPayModel data;
}
