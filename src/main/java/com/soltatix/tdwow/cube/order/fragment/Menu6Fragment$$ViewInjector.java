/*
 * Binds Menu6Fragment's VideoView and title bar to its fields by id, failing with the quoted field
 * name if either is missing, and reset sets both back to null. No listeners are set here; the
 * fragment registers its title-bar listener itself in onActivityCreated.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

public class Menu6Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, Menu6Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoview, "field 'videoView'");
    target.videoView = (VideoView) view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitlebar'");
    target.sdkTitlebar = (SDKTitleBar) view;
  }

  public static void reset(Menu6Fragment target) {
    target.videoView = null;
    target.sdkTitlebar = null;
  }
}
