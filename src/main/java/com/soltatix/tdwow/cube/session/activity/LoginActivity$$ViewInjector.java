/*
 * Binds the login screen's views into LoginActivity. inject finds each required view by id, stores
 * it in the matching field, and hooks debounced click listeners so the login button calls
 * checkInput, the forgot-password text calls forgetPsw and the register button calls
 * jumpToRegistAct. reset nulls all six fields.
 */
package com.soltatix.tdwow.cube.session.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;

public class LoginActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.soltatix.tdwow.cube.session.activity.LoginActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.userName_ET, "field 'userNameEt'");
		target.userNameEt = (EditText) view;
		view = finder.findRequiredView(source, R.id.passWord_ET, "field 'passWordEt'");
		target.passWordEt = (EditText) view;
		view = finder.findRequiredView(source, R.id.login_BTN, "field 'loginBtn' and method 'checkInput'");
		target.loginBtn = (Button) view;
		// Debounced listeners ignore a click that follows another too closely, which keeps a
		// double tap from sending two logins.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.checkInput();
			}
		});
		view = finder.findRequiredView(source, R.id.forget_psw, "field 'forgetPsw' and method 'forgetPsw'");
		target.forgetPsw = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.forgetPsw();
			}
		});
		view = finder.findRequiredView(source, R.id.register_BTN, "field 'registerBTN' and method 'jumpToRegistAct'");
		target.registerBTN = (Button) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.jumpToRegistAct();
			}
		});
		view = finder.findRequiredView(source, R.id.titlebar, "field 'sdkTitlebar'");
		target.sdkTitlebar = (SDKTitleBar) view;
	}

	/**
	 * This must clear every field that inject sets, so it has to change whenever a binding is
	 * added or removed.
	 */
	public static void reset(com.soltatix.tdwow.cube.session.activity.LoginActivity target) {
		target.userNameEt = null;
		target.passWordEt = null;
		target.loginBtn = null;
		target.forgetPsw = null;
		target.registerBTN = null;
		target.sdkTitlebar = null;
	}
}
