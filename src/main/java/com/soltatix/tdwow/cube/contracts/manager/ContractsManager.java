/*
 * Sends the filtered-list, full-list, add and delete friend requests through one shared AQuery
 * instance and reports each result to the caller's ServerController. Each method first calls
 * businessStart, then builds headers with ParametersUtils and passes a callback that maps retCode
 * to businessSuccess or businessFail. retCode 200 and 206 succeed, while 204 also opens
 * LoginActivity from the given activity. The two list calls build their URL with getReqURL, while
 * add and delete pass getReqMap alongside a fixed URL.
 */
package com.soltatix.tdwow.cube.contracts.manager;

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
import com.soltatix.tdwow.cube.contracts.model.request.ConstractsListRequest;
import com.soltatix.tdwow.cube.contracts.model.request.ConstractsListRequestDel;
import com.soltatix.tdwow.cube.contracts.model.response.ContractsListResponse;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.utils.ToastUtils;

public class ContractsManager {

	/**
	 * Created by the first getInstance call and reused afterwards, so all callers share one
	 * AQuery.
	 */
	public static ContractsManager instance = null;
	private AQuery aq = null;

	private ContractsManager() {
		// Built from the application context, so the shared instance holds no reference to an
		// activity.
		aq = new AQuery(TravelBaseApplication.getAppContext());
	}

	public static ContractsManager getInstance() {
		if (instance == null)
			instance = new ContractsManager();

		return instance;
	}

	
	/**
	 * Fetches a filtered friend list for friendListRequest. The request's own JSON is written into
	 * its wanqiangKey before ParametersUtils reads the request.
	 */
	public void requestFilterContractsList(
			final ServerController serverController, final Activity activity,
			ConstractsListRequest friendListRequest) {
		// businessStart runs before serialisation and the network call. Every path through the
		// callback then ends in exactly one businessSuccess or businessFail.
		serverController.businessStart();
		Gson gson=new Gson();
		// Gson omits null fields by default, so while wanqiangKey is null the JSON holds only the
		// other fields. A request object reused for a second call would carry the first JSON
		// inside the second.
		friendListRequest.wanqiangKey=gson.toJson(friendListRequest);

		ParametersUtils mParams = new ParametersUtils(friendListRequest);
		String url = mParams
				.getReqURL("http://app.example:8080/status/api/user/friend/regcase");

		VipAjaxCallback<ContractsListResponse> callback = new VipAjaxCallback<ContractsListResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, ContractsListResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null) {
					// Both "200" and "206" count as success. Because the comparison is on strings,
					// a null retCode matches none of them and counts as a failure.
					if (TextUtils.equals("200", object.retCode)
							||TextUtils.equals("206", object.retCode)) {
						serverController.businessSuccess(object);
					} else if (TextUtils.equals("204", object.retCode)) {
						// A 204 sends the user to LoginActivity, and the caller still gets
						// businessFail with errorCode 401 and errorStr set, so it can tell this
						// case apart from other failures.
						ToastUtils.showToast("未登录或登录已过期");
						ActivityExchangeController.goActivity(
								activity,
								new Intent(activity,
										LoginActivity.class));
						ServerErrorResult errorResutl = new ServerErrorResult(
								object.retDesc);
						errorResutl.errorStr = "未登录";
						errorResutl.errorCode = 401;
						serverController.businessFail(errorResutl);
					} else {
						// Any other retCode fails with only the server's retDesc as its message.
						serverController.businessFail(new ServerErrorResult(object.retDesc));
					}
					
				} else {
					// This branch is reached only when object is null, for example when AQuery
					// could not fetch or parse the response, so the message is always the no-data
					// text.
					String errorMsg=(object==null)?"无数据":object.retDesc;
					serverController.businessFail(new ServerErrorResult(
							errorMsg));
				}

			}
		};

		// The overload without a parameter map issues a GET on the built URL. AQuery maps the JSON
		// onto ContractsListResponse before callback runs.
		aq.ajax(url, ContractsListResponse.class, callback);
	}

	/**
	 * Fetches the full friend list using only a fresh CubeBaseRequest. Its retCode handling
	 * matches requestFilterContractsList.
	 */
	public void requestContractsList(final ServerController serverController,
			final Activity activity) {
		serverController.businessStart();
		ParametersUtils mParams = new ParametersUtils(new CubeBaseRequest());
		String url = mParams
				.getReqURL("http://app.example:8080/status/api/user/friend/list");

		VipAjaxCallback<ContractsListResponse> callback = new VipAjaxCallback<ContractsListResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, ContractsListResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null) {
					if (TextUtils.equals("200", object.retCode)
							||TextUtils.equals("206", object.retCode)) {
						serverController.businessSuccess(object);
					} else if (TextUtils.equals("204", object.retCode)) {
						ToastUtils.showToast("未登录或登录已过期");
						ActivityExchangeController.goActivity(
								activity,
								new Intent(activity,
										LoginActivity.class));
						ServerErrorResult errorResutl = new ServerErrorResult(
								object.retDesc);
						errorResutl.errorStr = "未登录";
						errorResutl.errorCode = 401;
						serverController.businessFail(errorResutl);
					} else {
						serverController.businessFail(new ServerErrorResult(object.retDesc));
					}
					
				} else {
					String errorMsg=(object==null)?"无数据":object.retDesc;
					serverController.businessFail(new ServerErrorResult(
							errorMsg));
				}
			
			}
		};

		aq.ajax(url, ContractsListResponse.class, callback);
	}

	/**
	 * Adds a friend. Unlike the list calls, failures carry an errorCode: 401 for 204, 202 for
	 * other codes and 500 for a null response.
	 */
	public void requestAddContractsList(
			final ServerController serverController, final Activity activity,
			ConstractsListRequest friendListRequest) {
		serverController.businessStart();
		
		Gson gson=new Gson();
		friendListRequest.wanqiangKey=gson.toJson(friendListRequest);
		
		
		
		ParametersUtils mParams = new ParametersUtils(friendListRequest);
		// The URL is used as written. The parameters go in the getReqMap map, which AQuery sends
		// as a POST body.
		String url = "http://app.example:8080/status/api/user/friend/add";

		VipAjaxCallback<ContractsListResponse> callback = new VipAjaxCallback<ContractsListResponse>(
				mParams.getHeaderMap()) {

			@Override
			public void callback(String url, ContractsListResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);

				if (object != null) {
					if (TextUtils.equals("200", object.retCode)
							||TextUtils.equals("206", object.retCode)) {
						serverController.businessSuccess(object);
					} else if (TextUtils.equals("204", object.retCode)) {
						ToastUtils.showToast("未登录或登录已过期");
						ActivityExchangeController.goActivity(
								activity,
								new Intent(activity,
										LoginActivity.class));
						ServerErrorResult errorResutl = new ServerErrorResult(
								object.retDesc);
						errorResutl.errorStr = "未登录";
						errorResutl.errorCode = 401;
						serverController.businessFail(errorResutl);
					}  else {
						// Non-success codes other than 204 become errorCode 202, with the server's
						// retDesc as the message.
						ServerErrorResult errorResutl = new ServerErrorResult(
								object.retDesc);
						errorResutl.errorStr = "系统异常";
						errorResutl.errorCode = 202;
						serverController.businessFail(errorResutl);
					}
					
				} else {
					// A null response has no retDesc to read, so it gets a fixed message and
					// errorCode 500.
					ServerErrorResult errorResutl = new ServerErrorResult(
							"操作失败");
					errorResutl.errorStr = "操作失败";
					errorResutl.errorCode = 500;
					serverController.businessFail(errorResutl);
				}

			}
		};

		aq.ajax(url, mParams.getReqMap(), ContractsListResponse.class, callback);
	}
	/**
	 * Deletes a friend. Unlike requestAddContractsList it does not write wanqiangKey, but its
	 * callback maps retCodes and null responses to the same errors.
	 */
	public void requestDelContractsList(final ServerController serverController,final Activity activity,
									ConstractsListRequestDel friendListRequest) {
		serverController.businessStart();
		ParametersUtils mParams = new ParametersUtils(friendListRequest);
		String url = "http://app.example:8080/status/api/user/friend/delete";

		VipAjaxCallback<ContractsListResponse> callback = new VipAjaxCallback<ContractsListResponse>(
				mParams.getHeaderMap()) {

			@Override
			public void callback(String url, ContractsListResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);

				if (object != null) {
					if (TextUtils.equals("200", object.retCode)
							||TextUtils.equals("206", object.retCode)) {
						serverController.businessSuccess(object);
					} else if (TextUtils.equals("204", object.retCode)) {
						ToastUtils.showToast("未登录或登录已过期");
						ActivityExchangeController.goActivity(
								activity,
								new Intent(activity,
										LoginActivity.class));
						ServerErrorResult errorResutl = new ServerErrorResult(
								object.retDesc);
						errorResutl.errorStr = "未登录";
						errorResutl.errorCode = 401;
						serverController.businessFail(errorResutl);
					}  else {
						ServerErrorResult errorResutl = new ServerErrorResult(
								object.retDesc);
						errorResutl.errorStr = "系统异常";
						errorResutl.errorCode = 202;
						serverController.businessFail(errorResutl);
					}
					
				} else {
					ServerErrorResult errorResutl = new ServerErrorResult(
							"操作失败");
					errorResutl.errorStr = "操作失败";
					errorResutl.errorCode = 500;
					serverController.businessFail(errorResutl);
				}

			}
		};

		// Uses the same parameter-map overload as the add request.
		aq.ajax(url, mParams.getReqMap(), ContractsListResponse.class, callback);
	}
}
