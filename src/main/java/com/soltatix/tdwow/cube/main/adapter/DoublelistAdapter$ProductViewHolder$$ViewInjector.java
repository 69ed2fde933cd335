/*
 * Binds the six views of a DoublelistAdapter.ProductViewHolder by resource id. inject looks up
 * each view with findRequiredView, casts it to the field's type and stores it on the holder, and
 * reset sets the same fields back to null. The text passed with each lookup names the field in the
 * failure message used when a required id is missing from the source.
 */
package com.soltatix.tdwow.cube.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltatix.tdwow.R;

public class DoublelistAdapter$ProductViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoublelistAdapter.ProductViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_product_circle_img, "field 'productImg'");
    target.productImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.cubename, "field 'cubeName'");
    target.cubeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.portrait_eye, "field 'portEye'");
    target.portEye = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.portrait_share, "field 'portShare'");
    target.portShare = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.smartsplitline, "field 'smartLine'");
    // smartLine is kept as a plain View, so no cast is needed.
    target.smartLine = view;
    view = finder.findRequiredView(source, R.id.shareOrShow, "field 'shareOrShow'");
    target.shareOrShow = (TextView) view;
  }

  public static void reset(DoublelistAdapter.ProductViewHolder target) {
    target.productImg = null;
    target.cubeName = null;
    target.portEye = null;
    target.portShare = null;
    target.smartLine = null;
    target.shareOrShow = null;
  }
}
