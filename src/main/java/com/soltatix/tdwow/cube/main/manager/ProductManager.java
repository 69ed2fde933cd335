/*
 * Sends the three paged portrait-list requests to the server and reports each outcome through the
 * caller's ServerController. Each method calls businessStart first and builds parameters and
 * headers from the ProductListRequest. It formats request.page into the URL path with a fixed page
 * size of 10 and hands the call to the one shared AQuery instance. The anonymous VipAjaxCallback
 * runs when the response arrives and ends in exactly one of businessSuccess or businessFail. It
 * passes the whole ProductListResponse so the caller reads the data itself.
 */
package com.soltatix.tdwow.cube.main.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.soltatix.tdwow.base.application.TravelBaseApplication;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.cube.main.model.request.ProductListRequest;
import com.soltatix.tdwow.cube.main.model.response.ProductListResponse;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.utils.ToastUtils;

/**
 * 获取产品列表请求的管理类
 */
public class ProductManager {
	/**
	 * Created lazily by getInstance on the first call and reused afterwards; the AQuery it holds
	 * is bound to the application context, not to an activity.
	 */
	public static ProductManager instance = null;
	private AQuery aq = null;

	private ProductManager() {
		aq = new AQuery(TravelBaseApplication.getAppContext());
	}

	public static ProductManager getInstance() {
		if (instance == null) {
			instance = new ProductManager();
		}
		return instance;
	}

	/**
	 * Success means retCode "200". Any other code fails with the server's retDesc, and a missing
	 * response fails with 无数据 (no data). Example: page 3 requests .../experience/list/3/10.
	 */
	public void requestProductList(final ServerController controller,
			ProductListRequest request) {
		controller.businessStart();

		ParametersUtils mParams = new ParametersUtils(request);

		String url = mParams.getReqURL(String.format(
				"http://api.example:8080/PLStatus/api/user/protrait/experience/list/%s/10",
				request.page));

		VipAjaxCallback<ProductListResponse> callback = new VipAjaxCallback<ProductListResponse>(
				mParams.getHeaderMap()) {

			@Override
			public void callback(String url, ProductListResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);

				if (object != null
						&& TextUtils.equals("200", object.retCode)) {
					// 这里只返回成功失败,得到数据在response里如果有需要,那么就直接在业务层取值
					controller.businessSuccess(object);
					return ;
				}else {
					String errorStr = object  == null ?"无数据" : object.retDesc;
					controller.businessFail(new ServerErrorResult(errorStr));
					return;
				}
			}
		};
		// Passing the parameter map makes AQuery send the request as a POST.
		aq.ajax(url, mParams.getReqMap(), ProductListResponse.class, callback);
	}

	/**
	 * Both "200" and "206" count as success here. "204" is treated as a missing or expired login:
	 * it shows a toast, opens LoginActivity from the given activity, and fails with errorCode 401
	 * and errorStr 未登录 (not logged in).
	 */
	public void requestPortraitList(final ServerController controller,
			ProductListRequest request, final Activity activity) {
		controller.businessStart();

		ParametersUtils mParams = new ParametersUtils(request);

		String url = mParams.getReqURL(String.format(
				"http://api.example:8080/PLStatus/api/user/protrait/list/%s/10",
				request.page));

		VipAjaxCallback<ProductListResponse> callback = new VipAjaxCallback<ProductListResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, ProductListResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null) {
					if (TextUtils.equals("200", object.retCode)
							|| TextUtils.equals("206", object.retCode)) {
						// 这里只返回成功失败,得到数据在response里如果有需要,那么就直接在业务层取值
						controller.businessSuccess(object);
						return;
					}else if (TextUtils.equals("204",object.retCode)) {
						ToastUtils.showToast("未登录或登录已过期");
						Intent it = new Intent(activity,LoginActivity.class);
						ActivityExchangeController.goActivity(activity, it);
						ServerErrorResult errorResutl = new ServerErrorResult(object.retDesc);
						errorResutl.errorStr = "未登录";
						errorResutl.errorCode = 401;
						controller.businessFail(errorResutl);
					} else {
						controller.businessFail(new ServerErrorResult(object.retDesc));
					}
				} else {
					// Reached only when no response was parsed, so the failure message here is
					// always 无数据.
					String errorStr = object  == null ?"无数据" : object.retDesc;
					controller.businessFail(new ServerErrorResult(errorStr));
					return;
				}
			}
		};
		// No parameter map is passed, so AQuery issues a GET with just the URL built by getReqURL.
		aq.ajax(url, ProductListResponse.class, callback);
	}

	/**
	 * 朋友肖像列表
	 * request.page
	 * @param controller
	 * @param request
	 */
	public void requestFriendPortraitList(final ServerController controller, ProductListRequest request,final Activity activity) {
		controller.businessStart();
		ParametersUtils mParams = new ParametersUtils(request);

		// The URL is only formatted, not passed through getReqURL; the request map is still sent
		// with the ajax call at the end.
		String url  = String.format("http://api.example:8080/PLStatus/api/user/friend/protrait/list/%s/10", request.page);

		VipAjaxCallback<ProductListResponse> callback = new VipAjaxCallback<ProductListResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, ProductListResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null) {
					// "200", "206" and "202" count as success, and "204" goes to login as in
					// requestPortraitList. Any other code fails with the fixed message 请求异常
					// (request error) rather than retDesc.
					if (TextUtils.equals("200", object.retCode)
							|| TextUtils.equals("206", object.retCode)
							|| TextUtils.equals("202", object.retCode)) {
						// 这里只返回成功失败,得到数据在response里如果有需要,那么就直接在业务层取值
						controller.businessSuccess(object);
						return;
					}else if (TextUtils.equals("204",object.retCode)) {
						ToastUtils.showToast("未登录或登录已过期");
						Intent it = new Intent(activity,LoginActivity.class);
						ActivityExchangeController.goActivity(activity, it);
						ServerErrorResult errorResutl = new ServerErrorResult(object.retDesc);
						errorResutl.errorStr = "未登录";
						errorResutl.errorCode = 401;
						controller.businessFail(errorResutl);
						
					}else {
						controller.businessFail(new ServerErrorResult("请求异常"));
						return ;
					}
				} else {
					String errorStr = object  == null ?"无数据" : object.retDesc;
					controller.businessFail(new ServerErrorResult(errorStr));
					return;
				}
			}
		};
		aq.ajax(url, mParams.getReqMap(), ProductListResponse.class, callback);

	}
}
