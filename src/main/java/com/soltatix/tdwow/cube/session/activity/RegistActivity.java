/*
 * Runs the sign-up screen: a phone number is validated before a text-message code is requested,
 * and phone, code and password are checked in that order before the account request goes out. Both
 * requests go through SessionManager with a fresh ServerController whose callbacks update this
 * screen. A successful code request swaps the get-code link for a countdown, and a
 * COUNT_DOWN_TIMER_STOP_ACTION message swaps it back. A successful registration, or the title
 * bar's left button, closes the screen.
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
 * 注册页面
 */
public class RegistActivity extends BaseActivity implements ISDKTitleBar {
	//手机号
	@InjectView(R.id.number_ET) EditText numberEt;
	//验证码
	@InjectView(R.id.sms_code_ET)EditText smscodeEt;
	//密码
	@InjectView(R.id.password_ET)EditText passwordEt;
	//昵称
	@InjectView(R.id.nickname_ET)EditText nicknameEt;
	//注册按钮
	@InjectView(R.id.regist_BTN)Button registBtn;
	
	/**
	 * Its listener is this activity, so title bar clicks arrive at onTitleClicked, onLeftClicked
	 * and onRightClicked.
	 */
	@InjectView(R.id.titlebar) SDKTitleBar sdkTitlebar;
	
	/**
	 * Hidden until a code request succeeds, and told to stop in onDestroy.
	 */
	@InjectView(R.id.countdown) CubeTimeTickerView mCountDownTxt;
	
	//tv_getsmscode获得验证码按钮
	@InjectView(R.id.tv_getsmscode)TextView getsmscode;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.boot_activity_regist_simple);
		// This must follow setContentView because injection looks up views in the layout just set,
		// and sdkTitlebar is used on the next line.
		ButterKnife.inject(this);
		
		sdkTitlebar.setSDKTitlebarListener(this);
	}
	
	//获得验证码
	@OnClick(R.id.tv_getsmscode)
	void getSMSCode(){
		InderLegalizationParam tool = InderLegalizationParam.getInstance();
		String phoneNumStr = numberEt.getText().toString();
		// Only a number accepted by adjustPhoneNum reaches the server; any other input shows a
		// toast instead.
		if(tool.adjustPhoneNum(phoneNumStr)){
			//向服务器请求发送短信
			requestSMSCode();
		}else{
			ToastUtils.showToast("请检查手机号");
		}
	}
	
	synchronized private void requestSMSCode() {
		// Each request gets its own controller with progress display on, and its callbacks capture
		// this activity's views.
		ServerController controler = new ServerController(this);
		controler.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {

			@Override public void businessSuccess(Object data) {
				super.businessSuccess(data);
    			ToastUtils.showToast("正在下发验证码...");
    			getsmscode.setVisibility(View.GONE);
    			mCountDownTxt.setVisibility(View.VISIBLE);
    			// 60*1000*2 evaluates to 120000, the value handed to the countdown.
    			mCountDownTxt.start(60*1000*2);
			}

			@Override public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast(data.errorStr);
			}
		});
		SessionRequest regParam = new SessionRequest();
		// A code request carries only the mobile field.
		regParam.mobile = numberEt.getText().toString();
		SessionManager.getInstance().requestSmsCode(controler, regParam);
    }

	//请求注册	
	@OnClick(R.id.regist_BTN)
	void checkInput(){
		InderLegalizationParam tool = InderLegalizationParam.getInstance();
		String phoneNumStr = numberEt.getText().toString();
		// The checks short-circuit, so the first failing field picks the toast. For example, a bad
		// phone number shows the phone message even if the code is also bad. The nickname is never
		// checked.
		if(tool.adjustPhoneNum(phoneNumStr)){
			String smscodeStr = smscodeEt.getText().toString();
			if(tool.adjustSMSCode(smscodeStr)){
				String pswStr = passwordEt.getText().toString();
				if(tool.adjustPsw(pswStr)){
					requestRegistAccount();
				}else{
					ToastUtils.showToast("请检查密码6-15位");
				}
			}else{
				ToastUtils.showToast("请检查验证码");
			}
		}else{
			ToastUtils.showToast("请检查手机号");
		}
	}

	synchronized private void requestRegistAccount() {
		ServerController controler = new ServerController(this);
		controler.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {

			@Override public void businessSuccess(Object data) {
				super.businessSuccess(data);
    			ToastUtils.showToast("恭喜您已注册成功");
    			// The screen closes only on success; on failure the user stays to correct the
    			// input.
    			finish();
			}

			@Override public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast(data.errorStr);
			}
		});
		SessionRequest regParam = new SessionRequest();
		regParam.mobile = numberEt.getText().toString();
		regParam.smscode = smscodeEt.getText().toString();
		// The password field carries the result of Md5Util.makeMD5, not the typed text.
		regParam.password = Md5Util.makeMD5(passwordEt.getText().toString());
		// The nickname goes into the field named pickname without validation and may be empty.
		regParam.pickname = nicknameEt.getText().toString();
		SessionManager.getInstance().requestRegistAccount(controler, regParam);
    }

	@Override protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before the view was bound.
		if(mCountDownTxt != null){
			mCountDownTxt.stop();
		}
	}

	/**
	 * Declares the one action this screen handles in onMessageReceive.
	 */
	@Override public String[] listReceiveActions() {
		return new String[] { "COUNT_DOWN_TIMER_STOP_ACTION" };
	}

	@Override protected void onMessageReceive(String action, int code, String stateCodeDesc, Serializable data) {
		super.onMessageReceive(action, code, stateCodeDesc, data);
		// Any other action gets only the base handling.
		if(action.equals("COUNT_DOWN_TIMER_STOP_ACTION")){
			getsmscode.setVisibility(View.VISIBLE);
			mCountDownTxt.setVisibility(View.GONE);
		}
	}

	@Override public void onTitleClicked() {
		
	}

	/**
	 * The left title bar button closes the screen; title and right clicks do nothing.
	 */
	@Override public void onLeftClicked() {
		finish();
	}

	@Override public void onRightClicked() {
		
	}
}
