/*
 * Sends the scan flow's server calls through one shared AQuery object: the city list, the stores
 * in a city, goods sizes, order creation, and Alipay or WeChat payment. Every method follows the
 * same sequence: controller.businessStart, build a CubeBaseRequest subclass, wrap it in
 * ParametersUtils for the URL, headers and parameter map, then pass a VipAjaxCallback to aq.ajax.
 * Each callback runs super.callback first and then ends in exactly one businessSuccess or
 * businessFail on the controller. On all calls except the city list, a retCode of "204" shows a
 * toast and starts LoginActivity from the passed Activity before the call fails.
 */
package com.soltatix.tdwow.cube.scan.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.soltatix.tdwow.base.application.TravelBaseApplication;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.base.network.CubeBaseRequest;
import com.soltatix.tdwow.cube.scan.entity.request.GenOrderRequest;
import com.soltatix.tdwow.cube.scan.entity.request.GoodsSizeRequest;
import com.soltatix.tdwow.cube.scan.entity.request.PayOrderRequest;
import com.soltatix.tdwow.cube.scan.entity.response.CityStoreListResponse;
import com.soltatix.tdwow.cube.scan.entity.response.GenOrderResponse;
import com.soltatix.tdwow.cube.scan.entity.response.GoodsSizeResponse;
import com.soltatix.tdwow.cube.scan.entity.response.PayOrderAlipayResponse;
import com.soltatix.tdwow.cube.scan.entity.response.PayOrderWechatResponse;
import com.soltatix.tdwow.cube.scan.entity.response.StoreInfoListResponse;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.utils.ToastUtils;

public class ScanManager {
	/**
	 * Created once in the constructor from the application context, so it holds no Activity.
	 */
	private AQuery aq = null;
	public static ScanManager instance = null;

	private ScanManager() {
		aq = new AQuery(TravelBaseApplication.getAppContext());
	}

	/**
	 * Builds the single instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static ScanManager getInstance() {
		if (instance == null) {
			instance = new ScanManager();
		}
		return instance;
	}

	/**
	 * Fetches the city list using only a bare base request. Only "200" counts as success; any
	 * other code, or no parsed object, fails with retDesc or "无数据".
	 */
	public void requestCityList(final ServerController controller) {
		controller.businessStart();
		CubeBaseRequest request = new CubeBaseRequest();
		final ParametersUtils mParams = new ParametersUtils(request);
		String url = mParams.getReqURL("http://api.shop.example:8080/PLStatus/api/store/city/list");
		VipAjaxCallback<CityStoreListResponse> callback = new VipAjaxCallback<CityStoreListResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, CityStoreListResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && TextUtils.equals("200", object.retCode)) {
					controller.businessSuccess(object);
				} else {
					String resultStr = (object == null ? "无数据" : object.retDesc);
					controller.businessFail(new ServerErrorResult(resultStr));
				}
			}
		};
		// Three-argument ajax overload without a parameter map, which AQuery sends as a GET.
		aq.ajax(url, CityStoreListResponse.class, callback);
	}

	/**
	 * Loads the stores for cityID, which String.format places in the URL path; retCodes "200" and
	 * "206" both count as success.
	 */
	public void requestCityStoreList(final ServerController controller, String cityID, final Activity activity) {
		controller.businessStart();
		CubeBaseRequest request = new CubeBaseRequest();
		final ParametersUtils mParams = new ParametersUtils(request);
		String url = mParams.getReqURL(String.format("http://api.shop.example:8080/PLStatus/api/store/%s/list", cityID));
		VipAjaxCallback<StoreInfoListResponse> callback = new VipAjaxCallback<StoreInfoListResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, StoreInfoListResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null) {
					if (TextUtils.equals("200", object.retCode) || TextUtils.equals("206", object.retCode)) {
						controller.businessSuccess(object);
					} else if (TextUtils.equals("204", object.retCode)) {
						ToastUtils.showToast("未登录或登录已过期");
						ActivityExchangeController.goActivity(activity, new Intent(activity, LoginActivity.class));
						ServerErrorResult mServerErrorResult = new ServerErrorResult(object.retDesc);
						mServerErrorResult.errorStr = "未登录";
						mServerErrorResult.errorCode = 401;
						controller.businessFail(mServerErrorResult);
					} else {
						// Any other retCode fails with null instead of a ServerErrorResult, so the
						// controller receives null here.
						controller.businessFail(null);
					}
				} else {
					String resultStr = (object == null ? "无数据" : object.retDesc);
					controller.businessFail(new ServerErrorResult(resultStr));
				}
			}
		};
		aq.ajax(url, StoreInfoListResponse.class, callback);
	}

	/**
	 * type chooses the call: 0 sends the given id_portrait to the print path, and 1 sends an empty
	 * id_portrait to the scan path.
	 */
	public void requestgoodsizeInfo(final ServerController controller, int type, final Activity activity, String id_portrait) {
		controller.businessStart();
		GoodsSizeRequest request = new GoodsSizeRequest();
		switch (type) {
		case 0:
			request.id_portrait = id_portrait;
			break;
		case 1:
			request.id_portrait = "";
			break;
		default:
			break;
		}
		// Built only after id_portrait is assigned, so the chosen value is already set on the
		// request it wraps.
		final ParametersUtils mParams = new ParametersUtils(request);
		String url = null;
		switch (type) {
		case 0:
			url = mParams.getReqURL("http://api.shop.example:8080/PLStatus/api/goods/print");
			break;
		case 1:
			url = mParams.getReqURL("http://api.shop.example:8080/PLStatus/api/goods/scan");
			break;
		// Any other type leaves id_portrait at its "" default and url null, and that null url goes
		// to aq.ajax unchanged.
		default:
			break;
		}

		VipAjaxCallback<GoodsSizeResponse> callback = new VipAjaxCallback<GoodsSizeResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, GoodsSizeResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && TextUtils.equals("200", object.retCode)) {
					controller.businessSuccess(object);
				} else if (object != null && TextUtils.equals("204", object.retCode)) {
					ToastUtils.showToast("未登录或登录已过期");
					ActivityExchangeController.goActivity(activity, new Intent(activity, LoginActivity.class));
					String resultStr = (object == null ? "无数据" : object.retDesc);
					controller.businessFail(new ServerErrorResult(resultStr));
				} else {
					String resultStr = (object == null ? "无数据" : object.retDesc);
					controller.businessFail(new ServerErrorResult(resultStr));
				}
			}
		};
		// Four-argument overload with mParams.getReqMap(), which AQuery sends as POST form
		// parameters.
		aq.ajax(url, mParams.getReqMap(), GoodsSizeResponse.class, callback);
	}

	/**
	 * Creates an order from a GenOrderRequest filled by the caller, and writes wanqiangKey into
	 * that same object before sending.
	 */
	public void requestGenOrder(final ServerController controller, GenOrderRequest request, final Activity activity) {
		controller.businessStart();
		// Serialization runs before wanqiangKey is assigned, so the JSON holds the other fields;
		// Gson drops null fields by default, so a fresh request's JSON has no wanqiangKey entry.
		request.wanqiangKey = new Gson().toJson(request);
		// Created after wanqiangKey is set, so the request it wraps already carries the key.
		final ParametersUtils mParams = new ParametersUtils(request);
		String url = mParams.getReqURL("http://api.shop.example:8080/PLStatus/api/sacanorder/save");
		VipAjaxCallback<GenOrderResponse> callback = new VipAjaxCallback<GenOrderResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, GenOrderResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && TextUtils.equals("200", object.retCode)) {
					controller.businessSuccess(object);
				} else if (object != null && TextUtils.equals("204", object.retCode)) {
					ToastUtils.showToast("未登录或登录已过期");
					ActivityExchangeController.goActivity(activity, new Intent(activity, LoginActivity.class));
					String resultStr = (object == null ? "无数据" : object.retDesc);
					controller.businessFail(new ServerErrorResult(resultStr));
				} else {
					String resultStr = (object == null ? "无数据" : object.retDesc);
					controller.businessFail(new ServerErrorResult(resultStr));
				}
			}
		};
		aq.ajax(url, mParams.getReqMap(), GenOrderResponse.class, callback);
	}

	/**
	 * Pays an order and expects the response data as one string; the retCode handling matches the
	 * goods-size and order calls.
	 */
	public void requestPayOrderAlipay(final ServerController controller, PayOrderRequest request, final Activity activity) {
		controller.businessStart();
		final ParametersUtils mParams = new ParametersUtils(request);
		String url = mParams.getReqURL("http://api.shop.example:8080/PLStatus/api/order/pay");
		VipAjaxCallback<PayOrderAlipayResponse> callback = new VipAjaxCallback<PayOrderAlipayResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, PayOrderAlipayResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && TextUtils.equals("200", object.retCode)) {
					controller.businessSuccess(object);
				} else if (object != null && TextUtils.equals("204", object.retCode)) {
					ToastUtils.showToast("未登录或登录已过期");
					ActivityExchangeController.goActivity(activity, new Intent(activity, LoginActivity.class));
					String resultStr = (object == null ? "无数据" : object.retDesc);
					controller.businessFail(new ServerErrorResult(resultStr));
				} else {
					String resultStr = (object == null ? "无数据" : object.retDesc);
					controller.businessFail(new ServerErrorResult(resultStr));
				}
			}
		};
		aq.ajax(url, mParams.getReqMap(), PayOrderAlipayResponse.class, callback);
	}

	/**
	 * Same path and request type as the Alipay call, but the response is parsed as
	 * PayOrderWechatResponse, so data becomes a WechatPayModel. Nothing here checks payment_way;
	 * choosing between the two methods is left to the caller.
	 */
	public void requestPayOrderWechat(final ServerController controller, PayOrderRequest request, final Activity activity) {
		controller.businessStart();
		final ParametersUtils mParams = new ParametersUtils(request);
		String url = mParams.getReqURL("http://api.shop.example:8080/PLStatus/api/order/pay");
		VipAjaxCallback<PayOrderWechatResponse> callback = new VipAjaxCallback<PayOrderWechatResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, PayOrderWechatResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && TextUtils.equals("200", object.retCode)) {
					controller.businessSuccess(object);
				} else if (object != null && TextUtils.equals("204", object.retCode)) {
					ToastUtils.showToast("未登录或登录已过期");
					ActivityExchangeController.goActivity(activity, new Intent(activity, LoginActivity.class));
					String resultStr = (object == null ? "无数据" : object.retDesc);
					controller.businessFail(new ServerErrorResult(resultStr));
				} else {
					String resultStr = (object == null ? "无数据" : object.retDesc);
					controller.businessFail(new ServerErrorResult(resultStr));
				}
			}
		};
		aq.ajax(url, mParams.getReqMap(), PayOrderWechatResponse.class, callback);
	}
}
