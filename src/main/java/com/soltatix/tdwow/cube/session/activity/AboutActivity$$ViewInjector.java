/*
 * Binds the about screen's title bar: inject finds the view with id titlebar in the given source
 * and stores it on the activity, and reset clears that field again.
 */
package com.soltatix.tdwow.cube.session.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

public class AboutActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.soltatix.tdwow.cube.session.activity.AboutActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitleBar'");
		target.sdkTitleBar = (SDKTitleBar) view;
	}

	public static void reset(com.soltatix.tdwow.cube.session.activity.AboutActivity target) {
		target.sdkTitleBar = null;
	}
}
