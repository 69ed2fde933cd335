/*
 * Shows a fixed about screen. onCreate inflates the layout, binds the title bar through
 * ButterKnife and makes the activity the bar's listener, so the left button closes the screen
 * while title and right clicks do nothing.
 */
package com.soltatix.tdwow.cube.session.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

/**
 * 功能描述：关于页面
 */
public class AboutActivity extends BaseActivity implements ISDKTitleBar {
	@InjectView(R.id.titlebar)
	SDKTitleBar sdkTitleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int mCurrentOrientation = getResources().getConfiguration().orientation;
		this.setContentView(R.layout.boot_activity_about);
		// This must come after setContentView because the views are looked up in the inflated
		// layout; sdkTitleBar stays null until it runs.
		ButterKnife.inject(AboutActivity.this);
		sdkTitleBar.setSDKTitlebarListener(this);
	}

	@Override
	public void onTitleClicked() {

	}

	@Override
	public void onLeftClicked() {
		finish();
	}

	@Override
	public void onRightClicked() {

	}

}
