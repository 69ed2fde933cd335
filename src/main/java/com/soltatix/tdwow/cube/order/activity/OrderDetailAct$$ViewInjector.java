/*
 * Binds OrderDetailAct's annotated view fields and click handlers to the views in its layout.
 * inject looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on the target. The pay button and the two payment-choice rows also get click listeners
 * that call gotoPay, choiseAliapy or choiseWechat. reset clears the stored view fields again.
 */
package com.soltatix.tdwow.cube.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

public class OrderDetailAct$$ViewInjector {
  /**
   * findRequiredView throws an exception naming the field or method when an id is missing from the
   * layout, so every listed id must exist.
   */
  public static void inject(ButterKnife.Finder finder, final OrderDetailAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_name, "field 'item1title'");
    target.item1title = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_price_main, "field 'item1value'");
    target.item1value = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_scan_type, "field 'item2title'");
    target.item2title = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_price_assit, "field 'item2value'");
    target.item2value = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_price_all_title, "field 'item3title'");
    target.item3title = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_price_all, "field 'item3value'");
    target.item3value = (TextView) view;
    view = finder.findRequiredView(source, R.id.payBtn, "field 'payBtn' and method 'gotoPay'");
    target.payBtn = (Button) view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread's next pass, so a quick double tap starts only one payment request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.gotoPay();
        }
      });
    target.item2Linlay = (LinearLayout) finder.findRequiredView(source, R.id.item2_linlay, "field 'item2Linlay'");
    view = finder.findRequiredView(source, R.id.goto_address, "field 'addressLayout'");
    target.addressLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitleBar'");
    target.sdkTitleBar = (SDKTitleBar) view;
    view = finder.findRequiredView(source, R.id.store_arrow_alipay, "field 'arrowAliapy'");
    target.arrowAliapy = (ImageView) view;
    view = finder.findRequiredView(source, R.id.store_arrow_wechat, "field 'arrowWechat'");
    target.arrowWechat = (ImageView) view;
    // The choice rows are looked up only to attach listeners; no field keeps them.
    view = finder.findRequiredView(source, R.id.choise_alipay, "method 'choiseAliapy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.choiseAliapy();
        }
      });
    view = finder.findRequiredView(source, R.id.choise_wechat, "method 'choiseWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.choiseWechat();
        }
      });
  }

  /**
   * Only the fields are nulled; listeners set on the views stay attached.
   */
  public static void reset(OrderDetailAct target) {
    target.item1title = null;
    target.item1value = null;
    target.item2title = null;
    target.item2value = null;
    target.item3title = null;
    target.item3value = null;
    target.payBtn = null;
    target.item2Linlay = null;
    target.addressLayout = null;
    target.sdkTitleBar = null;
    target.arrowAliapy = null;
    target.arrowWechat = null;
  }
}
