/*
 * Binds the three view fields of ContractListActivity by looking up each id in source and casting
 * the result, and reset sets them back to null. findRequiredView throws an exception naming the
 * field when a view is missing, and a view of the wrong type fails at the cast.
 */
package com.soltatix.tdwow.cube.contracts.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.contracts.widget.SideBar;

public class ContractListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContractListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitleBar'");
    target.sdkTitleBar = (SDKTitleBar) view;
    view = finder.findRequiredView(source, R.id.sideBar, "field 'indexBar'");
    target.indexBar = (SideBar) view;
  }

  public static void reset(ContractListActivity target) {
    target.mListView = null;
    target.sdkTitleBar = null;
    target.indexBar = null;
  }
}
