/*
 * Binds Menu5Fragment's loading layout, pull-to-refresh list and title bar to its fields by id; if
 * any id is missing from the layout, findRequiredView fails with the quoted field name. reset sets
 * the same three fields back to null. No listeners are wired here; the fragment sets its own after
 * binding.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.LoadingLayout;
import com.soltatix.tdwow.base.widget.XListView;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

public class Menu5Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, Menu5Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.mListview, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitleBar'");
    target.sdkTitleBar = (SDKTitleBar) view;
  }

  public static void reset(Menu5Fragment target) {
    target.loadingLayout = null;
    target.mListView = null;
    target.sdkTitleBar = null;
  }
}
