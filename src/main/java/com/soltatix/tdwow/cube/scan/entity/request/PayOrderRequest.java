/*
 * Payment request naming id_order and payment_way; both pay calls take this type.
 */
package com.soltatix.tdwow.cube.scan.entity.request;

import com.soltatix.tdwow.base.network.CubeBaseRequest;

public class PayOrderRequest extends CubeBaseRequest {
	public String id_order;
	public String payment_way;//支付方式

}
