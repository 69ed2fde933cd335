/*
 * A static slot that hands one OrderItem between screens; each writer overwrites the last.
 */
package com.soltatix.tdwow.cube.order.entity.cachebean;

import com.soltatix.tdwow.cube.order.entity.model.OrderItem;

/**
 * 传给订单详情页(OrderDetailAct)的订单
 */
public class OrderTranstCacheBean {

	public static OrderItem orderItem;
}
