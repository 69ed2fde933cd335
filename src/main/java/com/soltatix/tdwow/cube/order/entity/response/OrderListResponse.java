/*
 * Response to an order list request: the base response fields plus the orders, which start empty,
 * not null.
 */
package com.soltatix.tdwow.cube.order.entity.response;

import com.soltatix.tdwow.base.network.CubeBaseResponse;
import com.soltatix.tdwow.cube.order.entity.model.OrderItem;

import java.util.ArrayList;
import java.util.List;

public class OrderListResponse extends CubeBaseResponse {

    public List<OrderItem> data = new ArrayList<>();
}
