/*
 * Binds the views of AddressAddAct to its fields by resource id and wires the save button to
 * saveAddress. inject runs after the content view is set. Each findRequiredView call fails with
 * its description string when the id is missing from the layout, so a renamed id breaks at bind
 * time instead of giving a null field later. reset nulls the same fields so the activity stops
 * holding its views.
 */
package com.soltatix.tdwow.cube.address.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

public class AddressAddAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddressAddAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitleBar'");
    target.sdkTitleBar = (SDKTitleBar) view;
    view = finder.findRequiredView(source, R.id.receiver_ET, "field 'receiverEt'");
    target.receiverEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.receiver_phone_ET, "field 'phoneEt'");
    target.phoneEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.province_ET, "field 'provinceEt'");
    target.provinceEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.city_ET, "field 'cityEt'");
    target.cityEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.district_ET, "field 'districtEt'");
    target.districtEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.street_ET, "field 'streetEt'");
    target.streetEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.address_save_btn, "method 'saveAddress'");
    // DebouncingOnClickListener drops repeated rapid clicks, so a fast double tap does not send
    // two save requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.saveAddress();
        }
      });
  }

  public static void reset(AddressAddAct target) {
    target.sdkTitleBar = null;
    target.receiverEt = null;
    target.phoneEt = null;
    target.provinceEt = null;
    target.cityEt = null;
    target.districtEt = null;
    // The save button keeps its click listener after reset; only the field references are cleared.
    target.streetEt = null;
  }
}
