package com.soltatix.tdwow.cube.splash;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltatix.tdwow.R;

/**
 * Binds the three boot buttons to their fields and click handlers. findRequiredView throws, naming
 * the field and method, if an id is missing from the layout.
 */
public class BootActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BootActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.boot_btn1, "field 'btn1' and method 'gotoProductList'");
    target.btn1 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoProductList();
        }
      });
    view = finder.findRequiredView(source, R.id.boot_btn2, "field 'btn2' and method 'gotoScan'");
    target.btn2 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoScan();
        }
      });
    view = finder.findRequiredView(source, R.id.boot_btn3, "field 'btn3' and method 'gotoLogin'");
    target.btn3 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoLogin();
        }
      });
  }

  /**
   * Clears the view references so the activity no longer holds its views.
   */
  public static void reset(BootActivity target) {
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
  }
}
