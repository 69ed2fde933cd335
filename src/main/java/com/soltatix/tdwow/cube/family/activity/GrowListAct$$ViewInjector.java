/*
 * Binds GrowListAct's three view fields from its layout using ButterKnife's finder, and clears
 * them again. inject looks up each id as a required view and casts it to the field's widget type,
 * while reset sets the same three fields to null.
 */
package com.soltatix.tdwow.cube.family.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.LoadingLayout;
import com.soltatix.tdwow.base.widget.XListView;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

public class GrowListAct$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final GrowListAct target, Object source) {
    View view;
    // The quoted field name goes into the message raised when this id is absent from the source.
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.mListview, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitleBar'");
    target.sdkTitleBar = (SDKTitleBar) view;
  }

  public static void reset(GrowListAct target) {
    target.loadingLayout = null;
    target.mListView = null;
    target.sdkTitleBar = null;
  }
}
