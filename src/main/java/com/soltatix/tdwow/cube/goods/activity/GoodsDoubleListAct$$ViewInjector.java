/*
 * Copies five views out of the inflated layout into GoodsDoubleListAct's package-private fields,
 * casting each one to its declared widget type, and clears them again in reset. The activity calls
 * ButterKnife.inject right after setContentView, so every id looked up here must exist in that
 * layout.
 */
package com.soltatix.tdwow.cube.goods.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.LoadingLayout;
import com.soltatix.tdwow.base.widget.RoundProgressBar;
import com.soltatix.tdwow.base.widget.XListView;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

public class GoodsDoubleListAct$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails with a message naming the field instead of
   * leaving it null.
   */
  public static void inject(ButterKnife.Finder finder, final GoodsDoubleListAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.mListview, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitlebar'");
    target.sdkTitlebar = (SDKTitleBar) view;
    view = finder.findRequiredView(source, R.id.roundProgressBar_id, "field 'rodProcessBar'");
    target.rodProcessBar = (RoundProgressBar) view;
    view = finder.findRequiredView(source, R.id.rodProgressbar_container, "field 'rodBarContainer'");
    target.rodBarContainer = (RelativeLayout) view;
  }

  /**
   * Nulls the same five fields so the activity no longer holds the views.
   */
  public static void reset(GoodsDoubleListAct target) {
    target.loadingLayout = null;
    target.mListView = null;
    target.sdkTitlebar = null;
    target.rodProcessBar = null;
    target.rodBarContainer = null;
  }
}
