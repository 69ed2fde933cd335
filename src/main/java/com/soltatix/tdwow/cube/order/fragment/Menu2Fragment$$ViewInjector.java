/*
 * Fills Menu2Fragment's six view fields from a source through ButterKnife's Finder, and clears
 * them again. inject looks up each id with findRequiredView, then casts the view to the field's
 * type; the quoted string names the field in the error raised when that id is absent. reset sets
 * the same six fields back to null so the fragment stops holding its views.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.LoadingLayout;
import com.soltatix.tdwow.base.widget.RoundProgressBar;
import com.soltatix.tdwow.base.widget.XListView;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

public class Menu2Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Menu2Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.mListview, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitleBar'");
    target.sdkTitleBar = (SDKTitleBar) view;
    view = finder.findRequiredView(source, R.id.no_data_portile, "field 'noDataView'");
    // noDataView is declared as a plain View, so it takes no cast.
    target.noDataView = view;
    view = finder.findRequiredView(source, R.id.roundProgressBar_id, "field 'rodProcessBar'");
    target.rodProcessBar = (RoundProgressBar) view;
    view = finder.findRequiredView(source, R.id.rodProgressbar_container, "field 'rodBarContainer'");
    target.rodBarContainer = (RelativeLayout) view;
  }

  public static void reset(Menu2Fragment target) {
    target.loadingLayout = null;
    target.mListView = null;
    target.sdkTitleBar = null;
    target.noDataView = null;
    target.rodProcessBar = null;
    target.rodBarContainer = null;
  }
}
