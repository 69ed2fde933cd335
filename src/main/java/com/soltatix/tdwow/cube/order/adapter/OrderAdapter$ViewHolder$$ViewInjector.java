/*
 * Binds the six views of an order row to OrderAdapter.ViewHolder fields by id through
 * ButterKnife's Finder, and reset clears them again. source is the row View given to
 * ButterKnife.inject by the holder's constructor. findRequiredView fails if an id is absent from
 * the row, and the quoted text names the field in that error.
 */
package com.soltatix.tdwow.cube.order.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;

public class OrderAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_item_click, "field 'clickItem'");
    target.clickItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_item_id, "field 'orderIdTv'");
    target.orderIdTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_time, "field 'orderTimeTv'");
    target.orderTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_goods, "field 'orderGoodsTv'");
    target.orderGoodsTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_price, "field 'orderPriceTv'");
    target.orderPriceTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_state, "field 'orderStateTv'");
    target.orderStateTv = (TextView) view;
  }

  /**
   * Drops the holder's references to the row views.
   */
  public static void reset(OrderAdapter.ViewHolder target) {
    target.clickItem = null;
    target.orderIdTv = null;
    target.orderTimeTv = null;
    target.orderGoodsTv = null;
    target.orderPriceTv = null;
    target.orderStateTv = null;
  }
}
