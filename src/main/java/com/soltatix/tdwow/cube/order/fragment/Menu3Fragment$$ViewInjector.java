/*
 * Fills Menu3Fragment's list view, title bar and letter index bar from a source through
 * ButterKnife's Finder, each found as required and cast to its field type; reset nulls the same
 * three fields.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.contracts.widget.SideBar;

public class Menu3Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Menu3Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitleBar'");
    target.sdkTitleBar = (SDKTitleBar) view;
    // The sideBar id feeds the field named indexBar.
    view = finder.findRequiredView(source, R.id.sideBar, "field 'indexBar'");
    target.indexBar = (SideBar) view;
  }

  public static void reset(Menu3Fragment target) {
    target.mListView = null;
    target.sdkTitleBar = null;
    target.indexBar = null;
  }
}
