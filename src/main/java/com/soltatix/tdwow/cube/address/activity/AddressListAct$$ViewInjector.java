/*
 * Binds AddressListAct's loading layout, list and title bar to their fields by id and makes the
 * add button call gotoAddAddress through a debouncing listener. Every lookup is required, so a
 * missing id fails at bind time. reset nulls the three fields and leaves the button listener in
 * place.
 */
package com.soltatix.tdwow.cube.address.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.LoadingLayout;
import com.soltatix.tdwow.base.widget.XListView;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

public class AddressListAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddressListAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.mListview, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitleBar'");
    target.sdkTitleBar = (SDKTitleBar) view;
    view = finder.findRequiredView(source, R.id.address_add_btn, "method 'gotoAddAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.gotoAddAddress();
        }
      });
  }

  public static void reset(AddressListAct target) {
    target.loadingLayout = null;
    target.mListView = null;
    target.sdkTitleBar = null;
  }
}
