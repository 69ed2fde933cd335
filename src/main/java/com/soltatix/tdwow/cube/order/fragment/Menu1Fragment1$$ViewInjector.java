package com.soltatix.tdwow.cube.order.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.LoadingLayout;
import com.soltatix.tdwow.base.widget.RoundProgressBar;
import com.soltatix.tdwow.base.widget.XListView;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

/**
 * Binds Menu1Fragment1's five view fields. inject finds each view by id inside source and casts it
 * to the field's type, and reset sets the same fields back to null.
 */
public class Menu1Fragment1$$ViewInjector {
  /**
   * Every lookup is required, so an id missing from source stops the binding with an error, and a
   * view of another type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final Menu1Fragment1 target, Object source) {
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
   * After reset, the fragment's view fields are null, so any later use of them throws.
   */
  public static void reset(Menu1Fragment1 target) {
    target.loadingLayout = null;
    target.mListView = null;
    target.sdkTitlebar = null;
    target.rodProcessBar = null;
    target.rodBarContainer = null;
  }
}
