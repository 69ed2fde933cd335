/*
 * Binds SettingsActivity's appIcon to the view with id appicon and routes its debounced taps to
 * gotoProductList.
 */
package com.soltatix.tdwow.cube.session.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.CircleImageView;

public class SettingsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appicon, "field 'appIcon' and method 'gotoProductList'");
    target.appIcon = (CircleImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoProductList();
        }
      });
  }

  /**
   * Only the field is cleared; the listener stays on the view.
   */
  public static void reset(SettingsActivity target) {
    target.appIcon = null;
  }
}
