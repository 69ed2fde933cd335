/*
 * Shows a paid-order confirmation screen that sets and listens to the title bar and prints the
 * order id passed as the "orderID" extra; only the left title button acts, closing the screen.
 */
package com.soltatix.tdwow.cube.order.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

/**
 * 支付成功，显示订单号(extra "orderID")
 */
public class PaySuccessAct extends BaseActivity implements ISDKTitleBar {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_success_activity_layout);
		SDKTitleBar sdkTitleBar = (SDKTitleBar) findViewById(R.id.titlebar);
		sdkTitleBar.setTitle("支付成功");
		sdkTitleBar.setSDKTitlebarListener(this);
		TextView orderIdTv = (TextView) findViewById(R.id.pay_success_orderid);
		// If the extra is missing, string concatenation shows the text "null" after the label.
		orderIdTv.setText("订单号：" + getIntent().getStringExtra("orderID"));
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
