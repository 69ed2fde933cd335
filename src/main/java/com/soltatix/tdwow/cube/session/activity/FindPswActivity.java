/*
 * Resets a forgotten password by phone: the user enters a number, asks for an SMS code, then
 * submits that code with a new password. getSMSCode and checkInput validate the fields through
 * InderLegalizationParam and only then send a SessionRequest through SessionManager, using a
 * ServerController that shows progress and routes the answer to success or failure callbacks. Once
 * a code is sent, the get-code text is hidden behind a countdown view. The broadcast the activity
 * listens for brings the text back, and onDestroy stops the countdown.
 */
package com.soltatix.tdwow.cube.session.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.interfaces.DefaultServerInterface;
import com.soltatix.tdwow.base.widget.CubeTimeTickerView;
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.base.InderLegalizationParam;
import com.soltatix.tdwow.cube.session.manager.SessionManager;
import com.soltatix.tdwow.cube.session.model.request.SessionRequest;
import com.synerel.sdk.base.utils.Md5Util;
import com.synerel.sdk.base.utils.ToastUtils;

import java.io.Serializable;

/**
 * 描述：简洁版忘记密码
 */
public class FindPswActivity extends BaseActivity implements ISDKTitleBar {

	@InjectView(R.id.number_ET)
	EditText numberEt;
	@InjectView(R.id.sms_code_ET)
	EditText smscodeEt;
	@InjectView(R.id.password_ET)
	EditText passwordEt;
	@InjectView(R.id.find_psw_BTN)
	Button findpswBtn;
	@InjectView(R.id.titlebar)
	SDKTitleBar sdkTitlebar;
	@InjectView(R.id.countdown)
	CubeTimeTickerView mCountDownTxt;
	@InjectView(R.id.tv_getsmscode)
	TextView getsmscode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.boot_activity_findpsw_simple);
		ButterKnife.inject(this);
		sdkTitlebar.setSDKTitlebarListener(this);
	}

		@SuppressWarnings("unused")
	@OnClick(R.id.tv_getsmscode)
	void getSMSCode(){
		InderLegalizationParam tool = InderLegalizationParam.getInstance();
		String phoneNumStr = numberEt.getText().toString();
		if (tool.adjustPhoneNum(phoneNumStr)) {
			requestSMSCode();
		} else {
			ToastUtils.showToast("请检查手机号");
		}
	};
	
	/**
	 * 请求验证码
	 */
	private synchronized void requestSMSCode() {
		ServerController serverController = new ServerController(this);
		serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {

			@Override
			public void businessSuccess(Object obj) {
				super.businessSuccess(obj);
				ToastUtils.showToast("正在下发验证码...");
				getsmscode.setVisibility(View.GONE);
				mCountDownTxt.setVisibility(View.VISIBLE);
				// Swaps the get-code text for a countdown of 120000 ms, which is two minutes, so
				// no new code can be requested from this screen until it ends.
				mCountDownTxt.start(120000L);
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast(data.errorStr);
			}

		});
		SessionRequest smsCodeParam = new SessionRequest();
		smsCodeParam.mobile = numberEt.getText().toString();
		SessionManager.getInstance().requestSmsCode(serverController, smsCodeParam);
	}


	
	@SuppressWarnings("unused")
	@OnClick(R.id.find_psw_BTN)
	void checkInput(){
		InderLegalizationParam tool = InderLegalizationParam.getInstance();
		String phoneNumStr = numberEt.getText().toString();
		if (tool.adjustPhoneNum(phoneNumStr)) {
			String smscodeStr = smscodeEt.getText().toString();
			if (tool.adjustSMSCode(smscodeStr)) {
				String pswStr = passwordEt.getText().toString();
				if (tool.adjustPsw(pswStr)) {
					requestModifyPsw();
				} else {
					ToastUtils.showToast("请检查密码6-15位");
				}
			} else {
				ToastUtils.showToast("请检查验证码");
			}
		} else {
			ToastUtils.showToast("请检查手机号");
		}
	};
	
	/**
	 * 提交修改密码
	 */
	private synchronized void requestModifyPsw(){
		ServerController serverController = new ServerController(this);
		serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {

			@Override
			public void businessSuccess(Object obj) {
				super.businessSuccess(obj);
				ToastUtils.showToast("已成功设置新密码");
				// On success the screen closes itself; on failure it stays open with the server's
				// error text shown.
				FindPswActivity.this.finish();
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast(data.errorStr);
			}

		});
		SessionRequest modifyPswParam = new SessionRequest();
		modifyPswParam.mobile = numberEt.getText().toString();
		modifyPswParam.smscode = smscodeEt.getText().toString();
		// The new password is sent as the output of Md5Util.makeMD5, never as typed.
		modifyPswParam.newpassword = Md5Util.makeMD5(passwordEt.getText().toString());
		SessionManager.getInstance().requestModifyPsw(serverController, modifyPswParam, FindPswActivity.this);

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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before injection filled the field;
		// otherwise the countdown is stopped when the screen goes away.
		if (mCountDownTxt != null) {
			mCountDownTxt.stop();
		}
	}

	@Override
	public String[] listReceiveActions() {
		// Subscribes the activity to the one action that onMessageReceive handles when the
		// countdown ends.
		return new String[] { "COUNT_DOWN_TIMER_STOP_ACTION" };
	}

	@Override
	protected void onMessageReceive(String action, int resultCode, String resultData, Serializable result) {
		super.onMessageReceive(action, resultCode, resultData, result);
		// 倒计时结束后恢复获取验证码按钮
		if (action.equals("COUNT_DOWN_TIMER_STOP_ACTION")) {
			getsmscode.setVisibility(View.VISIBLE);
			mCountDownTxt.setVisibility(View.GONE);
		}
	}
}
