/*
 * Wires CubeMineFragment's views from the given source. It assigns the login text and the round
 * head image to their fields, and it gives each of seven menu rows a click listener that calls the
 * matching methodItem method. ButterKnife.inject(this, mRootView) in CubeMineFragment.onCreateView
 * reaches inject here. reset clears only the two fields and leaves the listeners on their views.
 */
package com.soltatix.tdwow.cube.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;

public class CubeMineFragment$$ViewInjector {
  /**
   * findRequiredView throws, naming the quoted field or method, if the id is absent from the
   * source. So every id here must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.soltatix.tdwow.cube.main.fragment.CubeMineFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_main_login_btn, "field 'mLoginBtn'");
    // The casts require mine_main_login_btn to be a TextView and mine_main_user_icon_iv a
    // CircleImageView, or injection fails with a ClassCastException.
    target.mLoginBtn = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.mine_main_user_icon_iv, "field 'mLoginHeadView'");
    target.mLoginHeadView = (com.soltatix.tdwow.base.widget.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.menu_item1, "method 'methodItem1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.methodItem1();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_item2, "method 'methodItem2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.methodItem2();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_item3, "method 'methodItem3'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.methodItem3();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_item4, "method 'methodItem4'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.methodItem4();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_item5, "method 'methodItem5'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.methodItem5();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_item6, "method 'methodItem6'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.methodItem6();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_item7, "method 'methodItem7'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.methodItem7();
        }
      });
  }

  public static void reset(com.soltatix.tdwow.cube.main.fragment.CubeMineFragment target) {
    target.mLoginBtn = null;
    target.mLoginHeadView = null;
  }
}
