/*
 * Wires ChooseSizeAct to its layout for ButterKnife. inject looks up six views by id and stores
 * them in the activity's fields, then attaches click listeners that call gotoAddressList and
 * submitOrder. source is what ButterKnife.inject(this) passes for the activity, so inject must run
 * after setContentView. reset clears the six fields but leaves both click listeners on their
 * views.
 */
package com.soltatix.tdwow.cube.scan.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

public class ChooseSizeAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseSizeAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitleBar'");
    target.sdkTitleBar = (SDKTitleBar) view;
    view = finder.findRequiredView(source, R.id.goods_title, "field 'goodsTitleTv'");
    target.goodsTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.must_goods, "field 'mustGoodsTv'");
    target.mustGoodsTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.size_group, "field 'sizeGroup'");
    target.sizeGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressTv'");
    target.addressTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPriceTv'");
    target.totalPriceTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.choose_address, "method 'gotoAddressList'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one double tap
    // calls gotoAddressList only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.gotoAddressList();
        }
      });
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submitOrder'");
    // The same debouncing keeps a double tap from calling submitOrder twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.submitOrder();
        }
      });
  }

  public static void reset(ChooseSizeAct target) {
    target.sdkTitleBar = null;
    target.goodsTitleTv = null;
    target.mustGoodsTv = null;
    target.sizeGroup = null;
    target.addressTv = null;
    target.totalPriceTv = null;
  }
}
