/*
 * Sends the address-list and add-address calls through one shared AQuery and reports the outcome
 * to a ServerController. Each call first invokes businessStart, then builds headers with
 * ParametersUtils. Its callback ends in exactly one businessSuccess or businessFail, chosen by
 * retCode. Code 204 additionally shows a toast, opens LoginActivity from the given activity, and
 * fails with errorCode 401. The singleton is created on first use, with no locking.
 */
package com.soltatix.tdwow.cube.address.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.soltatix.tdwow.base.application.TravelBaseApplication;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.base.network.BaseRequest;
import com.soltatix.tdwow.base.network.CubeBaseResponse;
import com.soltatix.tdwow.cube.address.entity.request.AddressAddRequest;
import com.soltatix.tdwow.cube.address.entity.response.AddressQueryResponse;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.utils.ToastUtils;

public class AddressManager {

    /**
     * The field is public, so other code can read or replace the shared instance directly.
     */
    public static AddressManager instance = null;
    private AQuery aq = null;

    private AddressManager() {
        // AQuery is built on the application context, so the shared manager holds no activity.
        aq = new AQuery(TravelBaseApplication.getAppContext());
    }

    public static AddressManager getInstance() {
        if (instance == null) {
            instance = new AddressManager();
        }
        return instance;
    }

    /**
     * 查询地址列表
     */
    public void requestAddressList(final ServerController controller, final Activity activity) {
        controller.businessStart();
        // The list query takes its parameters from a plain BaseRequest and folds them into the
        // URL. It then calls ajax with no parameter map, while the add call posts a map instead.
        ParametersUtils mParams = new ParametersUtils(new BaseRequest());
        final String url = mParams.getReqURL("http://backend.example:8080/PLStatus/api/user/queryaddress");

        final VipAjaxCallback<AddressQueryResponse> callback = new VipAjaxCallback<AddressQueryResponse>(
                mParams.getHeaderMap()) {

            @Override
            public void callback(String url, AddressQueryResponse object, AjaxStatus status) {
                // The base VipAjaxCallback handling runs before the retCode mapping below.
                super.callback(url, object, status);
                if (object != null) {
                    // For the list, both 200 and 206 count as success and pass the whole response
                    // on. The add call accepts only 200.
                    if (TextUtils.equals("200", object.retCode) || TextUtils.equals("206", object.retCode)) {
                        controller.businessSuccess(object);
                    } else if (TextUtils.equals("204", object.retCode)) {//session过期,跳转登录界面
                        ToastUtils.showToast("未登录或登录已过期");
                        ActivityExchangeController.goActivity(activity, new Intent(activity, LoginActivity.class));
                        ServerErrorResult errorResutl = new ServerErrorResult(object.retDesc);
                        errorResutl.errorStr = "未登录";
                        // The server's 204 is reported to the controller as 401, with retDesc kept
                        // as the message and errorStr set to the not-logged-in text.
                        errorResutl.errorCode = 401;
                        controller.businessFail(errorResutl);
                    } else {
                        controller.businessFail(new ServerErrorResult(object.retDesc));
                    }
                } else {
                    // This branch is reached only with a null object, so the message is always the
                    // fixed no-address text.
                    String s = object == null ? "无地址" : object.retDesc;
                    controller.businessFail(new ServerErrorResult(s));
                }
            }
        };
        aq.ajax(url, AddressQueryResponse.class, callback);
    }

    /**
     * 新增地址
     */
    public void requestAddressAdd(final ServerController controller, final AddressAddRequest request, final Activity activity) {
        controller.businessStart();
        ParametersUtils mParams = new ParametersUtils(request);

        String url = "http://backend.example:8080/PLStatus/api/user/addaddress";

        final VipAjaxCallback<CubeBaseResponse> callback = new VipAjaxCallback<CubeBaseResponse>(
                mParams.getHeaderMap()) {

            @Override
            public void callback(String url, CubeBaseResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // Only 200 is success here, so a 206 reply goes to the failure branch with its
                // retDesc.
                if (object != null && TextUtils.equals(object.retCode, "200")) {
                    controller.businessSuccess(object);
                } else if (object != null && TextUtils.equals(object.retCode, "204")) {
                    ToastUtils.showToast("未登录或登录已过期");
                    ActivityExchangeController.goActivity(activity, new Intent(activity, LoginActivity.class));
                    ServerErrorResult errorResutl = new ServerErrorResult(object.retDesc);
                    errorResutl.errorStr = "未登录";
                    errorResutl.errorCode = 401;
                    controller.businessFail(errorResutl);
                } else {
                    // A null response, such as a network failure, gets the fixed add-failed text.
                    // Any other code passes the server's retDesc.
                    String s = object == null ? "添加地址失败" : object.retDesc;
                    controller.businessFail(new ServerErrorResult(s));
                }
            }
        };

        // The request fields are sent as a parameter map, while the header map goes through the
        // callback.
        aq.ajax(url, mParams.getReqMap(), CubeBaseResponse.class, callback);
    }

}
