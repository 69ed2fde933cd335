package com.soltatix.tdwow.cube.unity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltatix.tdwow.R;

/**
 * Binds the preview image and the three bottom buttons. DebouncingOnClickListener ignores further
 * taps until its re-enable, posted to the main thread, runs.
 */
public class PreviewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PreviewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.unity_iv, "field 'ShotIV'");
    target.ShotIV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.unity_tv_bom1, "field 'tvBom1' and method 'cancleOP'");
    target.tvBom1 = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cancleOP();
        }
      });
    view = finder.findRequiredView(source, R.id.unity_tv_bom2, "field 'tvBom2' and method 'opPic'");
    target.tvBom2 = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.opPic();
        }
      });
    view = finder.findRequiredView(source, R.id.unity_tv_bom3, "field 'tvBom3' and method 'sharePic'");
    target.tvBom3 = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sharePic();
        }
      });
  }

  /**
   * Drops the view references, including the image view that holds the decoded bitmap.
   */
  public static void reset(PreviewActivity target) {
    target.ShotIV = null;
    target.tvBom1 = null;
    target.tvBom2 = null;
    target.tvBom3 = null;
  }
}
