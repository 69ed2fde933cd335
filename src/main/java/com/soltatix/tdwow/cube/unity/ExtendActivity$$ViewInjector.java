/*
 * Binds the views of an ExtendActivity's inflated layout to its fields and wires click handling,
 * in the form of a ButterKnife view injector. inject looks up each resource id in source through
 * the Finder, casts the view to the field's declared type and stores it on target. For the three
 * top image views and the seven bottom containers, it also attaches a listener that calls the
 * matching target method. reset clears each field that inject set, so the two methods must stay in
 * step whenever a binding is added or removed. ButterKnife.inject(this) in the activity's onCreate
 * is what reaches inject here.
 */
package com.soltatix.tdwow.cube.unity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltatix.tdwow.R;

public class ExtendActivity$$ViewInjector {
  /**
   * Runs once per injection. findRequiredView throws with the description string in its message
   * when an id is absent from source, so every id here must exist in the layout the activity set
   * before injecting. Ten views get listeners (three top, seven bottom). The three text views,
   * three icons and the tips image are bound only.
   */
  public static void inject(ButterKnife.Finder finder, final ExtendActivity target, Object source) {
    View view;
    // The description string serves only the error message. A ClassCastException on the next line
    // means the layout's view type no longer matches the field's declared type.
    view = finder.findRequiredView(source, R.id.unity_iv_top1, "field 'unityIvTop1' and method 'unityTop1Click'");
    target.unityIvTop1 = (ImageView) view;
    // target is final so that the anonymous listener can call back into the same activity.
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap runs unityTop1Click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unityTop1Click();
        }
      });
    view = finder.findRequiredView(source, R.id.unity_iv_top2, "field 'unityIvTop2' and method 'unityTop2Click'");
    target.unityIvTop2 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unityTop2Click();
        }
      });
    view = finder.findRequiredView(source, R.id.unity_iv_top3, "field 'unityIvTop3' and method 'unityTop3Click'");
    target.unityIvTop3 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unityTop3Click();
        }
      });
    // These text views and icons get no listeners; the activity's toggle handlers change their
    // text and images.
    view = finder.findRequiredView(source, R.id.unity_tv_bom1, "field 'unityTvBom1'");
    target.unityTvBom1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.unity_tv_bom3, "field 'unityTvBom3'");
    target.unityTvBom3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.unity_tv_bom5, "field 'unityTvBom5'");
    target.unityTvBom5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.bom1_ic, "field 'bom1Ic'");
    target.bom1Ic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bom3_ic, "field 'bom3Ic'");
    target.bom3Ic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bom5_ic, "field 'bom5Ic'");
    target.bom5Ic = (ImageView) view;
    // The LinearLayout containers, not their icons, carry the bottom-bar clicks, so the whole
    // container area responds to a tap.
    view = finder.findRequiredView(source, R.id.bom1_contain, "field 'bom1Contain' and method 'unityBom1Click'");
    target.bom1Contain = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unityBom1Click();
        }
      });
    view = finder.findRequiredView(source, R.id.bom2_contain, "field 'bom2Contain' and method 'unityBom2Click'");
    target.bom2Contain = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unityBom2Click();
        }
      });
    view = finder.findRequiredView(source, R.id.bom3_contain, "field 'bom3Contain' and method 'unityBom3Click'");
    target.bom3Contain = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unityBom3Click();
        }
      });
    view = finder.findRequiredView(source, R.id.bom4_contain, "field 'bom4Contain' and method 'unityBom4Click'");
    target.bom4Contain = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unityBom4Click();
        }
      });
    view = finder.findRequiredView(source, R.id.bom5_contain, "field 'bom5Contain' and method 'unityBom5Click'");
    target.bom5Contain = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unityBom5Click();
        }
      });
    view = finder.findRequiredView(source, R.id.bom6_contain, "field 'bom6Contain' and method 'unityBom6Click'");
    target.bom6Contain = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unityBom6Click();
        }
      });
    view = finder.findRequiredView(source, R.id.bom7_contain, "field 'bom7Contain' and method 'unityBom7Click'");
    target.bom7Contain = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unityBom7Click();
        }
      });
    view = finder.findRequiredView(source, R.id.tips_truing_img, "field 'tipsImg'");
    target.tipsImg = (ImageView) view;
  }

  /**
   * Sets all seventeen bound fields back to null and leaves listeners in place. Those listeners
   * still capture target.
   */
  public static void reset(ExtendActivity target) {
    target.unityIvTop1 = null;
    target.unityIvTop2 = null;
    target.unityIvTop3 = null;
    target.unityTvBom1 = null;
    target.unityTvBom3 = null;
    target.unityTvBom5 = null;
    target.bom1Ic = null;
    target.bom3Ic = null;
    target.bom5Ic = null;
    target.bom1Contain = null;
    target.bom2Contain = null;
    target.bom3Contain = null;
    target.bom4Contain = null;
    target.bom5Contain = null;
    target.bom6Contain = null;
    target.bom7Contain = null;
    target.tipsImg = null;
  }
}
