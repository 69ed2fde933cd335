/*
 * Binds the six views of one growth list row into a GrowthAdapter.ViewHolder through ButterKnife's
 * finder, and can clear them again. inject finds each id as a required view and casts it to the
 * field's type, while reset sets all six fields to null.
 */
package com.soltatix.tdwow.cube.family.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;

public class GrowthAdapter$ViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final GrowthAdapter.ViewHolder target, Object source) {
    View view;
    // Receives one tile per portrait in GrowthAdapter.getView, which empties it on each bind.
    view = finder.findRequiredView(source, R.id.widget_container, "field 'widgetContainer'");
    target.widgetContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.widget_year, "field 'widgetYear'");
    target.widgetYear = (TextView) view;
    view = finder.findRequiredView(source, R.id.widget_number, "field 'widgetNumber'");
    target.widgetNumber = (TextView) view;
    // clickItem and the add_container image are shown as alternatives, chosen by the entry's
    // isAddPortrait flag.
    view = finder.findRequiredView(source, R.id.clickitem, "field 'clickItem'");
    target.clickItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.add_container, "field 'addContainer'");
    target.addContainer = (ImageView) view;
    view = finder.findRequiredView(source, R.id.wow_growth_add_widge, "field 'addWidget'");
    target.addWidget = (ImageView) view;
  }

  public static void reset(GrowthAdapter.ViewHolder target) {
    target.widgetContainer = null;
    target.widgetYear = null;
    target.widgetNumber = null;
    target.clickItem = null;
    target.addContainer = null;
    target.addWidget = null;
  }
}
