/*
 * Binds the three views of Menu4Fragment's layout to its fields by id and wires the share button's
 * click to share3dFamilyClick, while reset sets the same fields back to null. Each
 * findRequiredView call carries a description of the field, and for the button also the method,
 * that the id serves, which ButterKnife puts in its error when the id is missing.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltatix.tdwow.R;

public class Menu4Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Menu4Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressbarela, "field 'progressbarela'");
    target.progressbarela = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.webview_container, "field 'webviewContainer'");
    target.webviewContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'shareBtn' and method 'share3dFamilyClick'");
    target.shareBtn = (TextView) view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just passed on,
    // so quick repeated taps call share3dFamilyClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.share3dFamilyClick();
        }
      });
  }

  public static void reset(Menu4Fragment target) {
    target.progressbarela = null;
    target.webviewContainer = null;
    target.shareBtn = null;
  }
}
