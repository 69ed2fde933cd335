/*
 * Logs a user in with phone number and password, and links to the reset and registration screens.
 * checkInput validates both fields, then requestLogin sends the number and hashed password through
 * SessionManager. On success the token goes into ParametersUtils.sessionToken. When user info is
 * present, a UserTokenModel is also saved as JSON in shared preferences, cached in
 * UserTokenCacheBean and announced by a local login broadcast before the screen closes.
 */
package com.soltatix.tdwow.cube.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.interfaces.DefaultServerInterface;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.base.utils.SharePreferencesUtil;
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.base.InderLegalizationParam;
import com.soltatix.tdwow.cube.base.model.UserTokenCacheBean;
import com.soltatix.tdwow.cube.base.model.UserTokenModel;
import com.soltatix.tdwow.cube.session.manager.SessionManager;
import com.soltatix.tdwow.cube.session.model.request.SessionRequest;
import com.soltatix.tdwow.cube.session.model.response.LoginResponse;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.Md5Util;
import com.synerel.sdk.base.utils.ToastUtils;

/**
 * 描述：登录页面
 */
public class LoginActivity extends BaseActivity implements ISDKTitleBar {
	@InjectView(R.id.userName_ET)
	EditText userNameEt;
	@InjectView(R.id.passWord_ET)
	EditText passWordEt;
	@InjectView(R.id.login_BTN)
	Button loginBtn;
	@InjectView(R.id.forget_psw)
	TextView forgetPsw;
	@InjectView(R.id.register_BTN)
	Button registerBTN;
	@InjectView(R.id.titlebar)
	SDKTitleBar sdkTitlebar;
	
	private String md5psw;//md5加密密码

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.boot_activity_login_simple);
		ButterKnife.inject(this);
		sdkTitlebar.setSDKTitlebarListener(this);
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
	}

	@SuppressWarnings("unused")
	@OnClick(R.id.forget_psw)
	void forgetPsw() {
		ActivityExchangeController.goActivity(this, new Intent(this, FindPswActivity.class));
	}

	@SuppressWarnings("unused")
	@OnClick(R.id.register_BTN)
	void jumpToRegistAct() {
		ActivityExchangeController.goActivity(this, new Intent(this, RegistActivity.class));
	}

	@SuppressWarnings("unused")
	@OnClick(R.id.login_BTN)
	void checkInput() {
		InderLegalizationParam tool = InderLegalizationParam.getInstance();
		String userNameStr = userNameEt.getText().toString();
		if (tool.adjustPhoneNum(userNameStr)) {
			String passwordStr = passWordEt.getText().toString();
			if (tool.adjustPsw(passwordStr)) {
				
				md5psw = Md5Util.makeMD5(passWordEt.getText().toString());
				requestLogin();
			} else {
				ToastUtils.showToast("请检查密码");
			}
		} else {
			ToastUtils.showToast("请检查手机号");
		}
	}

	void requestLogin() {
		ServerController serverController = new ServerController(this);
		serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {

			@Override
			public void businessSuccess(Object obj) {
				super.businessSuccess(obj);
				ToastUtils.showToast("登录成功");
				// The result object is treated as a LoginResponse; a missing data block skips all
				// storage but still closes the screen.
				LoginResponse loginResponse = (LoginResponse) obj;
				if (loginResponse.data != null) {
					//全局数据存储
					ParametersUtils.sessionToken = loginResponse.data.token;
					
					if (loginResponse.data.userinfo != null) {
						// The model copies pickname into nickName, mobile into pohoneNum and
						// avatar_image_url into userIconUrl, next to the token.
						UserTokenModel sessionModel = new UserTokenModel();
						sessionModel.nickName = loginResponse.data.userinfo.pickname;
						sessionModel.pohoneNum = loginResponse.data.userinfo.mobile;
						sessionModel.token = loginResponse.data.token;
						sessionModel.userIconUrl = loginResponse.data.userinfo.avatar_image_url;
						
						Gson gson = new Gson();
						String tokenInfoStr = gson.toJson(sessionModel);
						// The same model is written as JSON to preferences and set in the
						// in-memory cache, so both hold the same user after login.
						SharePreferencesUtil.saveString(Constants.KEY_SESSION_USERINFO_JSON, tokenInfoStr);
						
						UserTokenCacheBean.getInstance().userTokenModel = sessionModel;
						
						// The broadcast goes out only after the token and model are stored, so
						// receivers reacting to the login can already read them.
						Intent it = new Intent();
						it.setAction(Constants.Key.KEY_BROADCAST_LOGIN_SUCCESS);
						LocalBroadcasts.sendLocalBroadcast(it);

					}
				}
				// Closes after any success, including one without user info, in which case no
				// broadcast is sent.
				LoginActivity.this.finish();
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast(data.errorStr);
			}

		});
		SessionRequest loginParam = new SessionRequest();
		loginParam.mobile = userNameEt.getText().toString();
		// Only the MD5 output of the password goes into the request; the typed text is never put
		// in it.
		loginParam.password = Md5Util.makeMD5(passWordEt.getText().toString());
		SessionManager.getInstance().requestLogin(serverController, loginParam, this);
	}

	@Override
	public void onTitleClicked() {
		
	}

	@Override
	public void onLeftClicked() {
		// The title bar's left button closes the screen without logging in.
		finish();
	}

	@Override
	public void onRightClicked() {
		
	}

}
