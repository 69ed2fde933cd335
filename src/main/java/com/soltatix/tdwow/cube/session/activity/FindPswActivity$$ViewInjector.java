/*
 * Wires the password-reset screen's views into FindPswActivity. inject finds each required view by
 * id, casts it into the matching field, and attaches debounced click listeners that send the
 * submit button to checkInput and the get-code text to getSMSCode. reset nulls every field again
 * so the activity stops holding the views.
 */
package com.soltatix.tdwow.cube.session.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.CubeTimeTickerView;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

public class FindPswActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.soltatix.tdwow.cube.session.activity.FindPswActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.number_ET, "field 'numberEt'");
		target.numberEt = (EditText) view;
		view = finder.findRequiredView(source, R.id.sms_code_ET, "field 'smscodeEt'");
		target.smscodeEt = (EditText) view;
		view = finder.findRequiredView(source, R.id.password_ET, "field 'passwordEt'");
		target.passwordEt = (EditText) view;
		// The last argument names the field and method only for the error raised when the layout
		// lacks this id.
		view = finder.findRequiredView(source, R.id.find_psw_BTN, "field 'findpswBtn' and method 'checkInput'");
		target.findpswBtn = (Button) view;
		// The debouncing listener drops a click that arrives right after another, so a double tap
		// does not fire two requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.checkInput();
			}
		});
		view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitlebar'");
		target.sdkTitlebar = (SDKTitleBar) view;
		view = finder.findRequiredView(source, R.id.countdown, "field 'mCountDownTxt'");
		target.mCountDownTxt = (CubeTimeTickerView) view;
		view = finder.findRequiredView(source, R.id.tv_getsmscode, "field 'getsmscode' and method 'getSMSCode'");
		target.getsmscode = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.getSMSCode();
			}
		});
	}

	public static void reset(com.soltatix.tdwow.cube.session.activity.FindPswActivity target) {
		target.numberEt = null;
		target.smscodeEt = null;
		target.passwordEt = null;
		target.findpswBtn = null;
		target.sdkTitlebar = null;
		target.mCountDownTxt = null;
		target.getsmscode = null;
	}
}
