/*
 * Sends the account requests (text-message code, registration, password change and login) through
 * one shared AQuery instance and reports each outcome to the caller's ServerController. Every
 * method calls businessStart first, builds headers and parameters from the SessionRequest with
 * ParametersUtils, then posts. Each typed callback calls businessSuccess when retCode is "200" and
 * businessFail otherwise. Password change and login also treat retCode "204" as an expired
 * session, showing a toast and opening LoginActivity from the given activity before failing.
 */
package com.soltatix.tdwow.cube.session.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.soltatix.tdwow.base.application.TravelBaseApplication;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.base.network.CubeBaseResponse;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.soltatix.tdwow.cube.session.model.request.SessionRequest;
import com.soltatix.tdwow.cube.session.model.response.LoginResponse;
import com.soltatix.tdwow.cube.session.model.response.RegisterResponse;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.utils.ToastUtils;

public class SessionManager {
	
	/**
	 * Created by getInstance on its first call and kept in this static field from then on.
	 */
	public static SessionManager instance 	= null;	//singleton

	private AQuery 		aq		 	= null;	//unitive http manager
	
	private SessionManager(){
		// Built on the application context, so the shared AQuery holds no activity.
		aq = new AQuery(TravelBaseApplication.getAppContext()); 	//unitive http manager
	}
	
	/**
	 * The first call creates the instance, and later calls return that same one.
	 */
	public static SessionManager getInstance(){
		if(instance == null){
			instance = new SessionManager();
		}
		return instance;
	}
	
	/** 获取验证码*/
	public void requestSmsCode(final ServerController controller, SessionRequest request) {
		
		// businessStart runs before the request is issued, so the controller's start handling
		// comes before any callback.
		controller.businessStart();

		final ParametersUtils mParams = new ParametersUtils(request);

		// The callback is built with the same header map that ParametersUtils derived from the
		// request.
		final VipAjaxCallback<RegisterResponse> callback = new VipAjaxCallback<RegisterResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, RegisterResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				// A null response, or any code other than "200", fails with a fixed message;
				// retDesc is not used here.
				if (object != null && TextUtils.equals("200", object.retCode)) {
					controller.businessSuccess(object);
				} else {
					controller.businessFail(new ServerErrorResult("获取验证码失败"));
				}
			}
		};
		
		final  String url = "http://cube-api.example:8080/PLStatus/api/user/sendCode";
		// The reply is parsed into RegisterResponse before the callback above runs.
		aq.ajax(url, mParams.getReqMap(), RegisterResponse.class, callback);
	}

	/** 注册账号*/
	public void requestRegistAccount(final ServerController controller, SessionRequest request){
		controller.businessStart();
		
		final ParametersUtils mParams = new ParametersUtils(request);

		final String url = "http://cube-api.example:8080/PLStatus/api/user/register";

		final VipAjaxCallback<RegisterResponse> callback = new VipAjaxCallback<RegisterResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, RegisterResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && TextUtils.equals("200", object.retCode)) {
					controller.businessSuccess(object);
				} else {
					// When a response exists but is not "200", the server's retDesc becomes the
					// error text; a missing response gets a fixed message instead.
					String errorMessage = object == null ? "无数据" : object.retDesc;
					controller.businessFail(new ServerErrorResult(errorMessage));
				}
			}
		};
		aq.ajax(url, mParams.getReqMap(), RegisterResponse.class, callback);
	}
	
	/** 密码修改*/
	public void requestModifyPsw(final ServerController controller, SessionRequest request, final Activity activity) {
		controller.businessStart();

		final ParametersUtils mParams = new ParametersUtils(request);

		final String url = "http://cube-api.example:8080/PLStatus/api/user/modifyPass";

		final VipAjaxCallback<CubeBaseResponse> callback = new VipAjaxCallback<CubeBaseResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, CubeBaseResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && TextUtils.equals("200", object.retCode)) {
					controller.businessSuccess(object);
				} else if (object != null && TextUtils.equals("204", object.retCode)) {
					ToastUtils.showToast("未登录或登录已过期");
					ActivityExchangeController.goActivity(activity, new Intent(activity, LoginActivity.class));
					controller.businessFail(new ServerErrorResult(object == null ? "修改密码失败" : object.retDesc));
				} else {
					controller.businessFail(new ServerErrorResult(object == null ? "修改密码失败" : object.retDesc));
				}
			}
		};
		// Password change parses the reply into the plain CubeBaseResponse rather than a specific
		// subtype.
		aq.ajax(url, mParams.getReqMap(), CubeBaseResponse.class, callback);
	}

	/** 登录 */
	public void requestLogin(final ServerController controller, SessionRequest request, final Activity activity){
		controller.businessStart();

		final ParametersUtils mParams = new ParametersUtils(request);

		final String url = "http://cube-api.example:8080/PLStatus/api/user/login";

		final VipAjaxCallback<LoginResponse> callback = new VipAjaxCallback<LoginResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, LoginResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				// On success, login hands the parsed LoginResponse to the controller for the
				// caller to read.
				if (object != null && TextUtils.equals("200", object.retCode)) {
					controller.businessSuccess(object);
				} else if (object != null && TextUtils.equals("204", object.retCode)) {
					ToastUtils.showToast("未登录或登录已过期");
					ActivityExchangeController.goActivity(activity, new Intent(activity, LoginActivity.class));
					controller.businessFail(new ServerErrorResult(object == null ? "登录失败" : object.retDesc));
				} else {
					controller.businessFail(new ServerErrorResult(object == null ? "登录失败" : object.retDesc));
				}
			}
		};
		aq.ajax(url, mParams.getReqMap(), LoginResponse.class, callback);
	}
}
