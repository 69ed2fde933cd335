/*
 * Sends the order list request and turns its reply into ServerController calls. One lazily created
 * instance holds a single AQuery built on the application context. requestOrderList calls
 * businessStart, sends the request asynchronously, and on reply calls businessSuccess or
 * businessFail once, according to retCode. When the reply reports that the session has expired, it
 * also sends the user to LoginActivity.
 */
package com.soltatix.tdwow.cube.order.manager;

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
import com.soltatix.tdwow.cube.order.entity.response.OrderListResponse;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.utils.ToastUtils;

public class OrderManager {

    private AQuery aq = null;
    public static OrderManager instance = null;

    private OrderManager() {
        // The application context lets the shared instance outlive any activity without holding
        // one.
        aq = new AQuery(TravelBaseApplication.getAppContext());
    }

    public static OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }

    /**
     *  请求订单列表
     */
    public void requestOrderList(final ServerController controller, final Activity activity) {
        // The controller is told the request has begun before the URL is built and sent.
        controller.businessStart();
        ParametersUtils mParams = new ParametersUtils(new BaseRequest());
        String orderListUrl = String.format("http://orders.example:8080/PLStatus/api/order/query/%s/999", "1");
        // ParametersUtils builds both the final URL and the header map handed to the callback from
        // the same BaseRequest.
        String url = mParams.getReqURL(orderListUrl);
        final VipAjaxCallback<OrderListResponse> callback = new VipAjaxCallback<OrderListResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, OrderListResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null) {
                    // Both retCode 200 and 206 count as success, and the whole response goes to
                    // the controller.
                    if (TextUtils.equals("200", object.retCode) || TextUtils.equals("206", object.retCode)) {
                        controller.businessSuccess(object);
                    } else if (TextUtils.equals("204", object.retCode)) {
                        ToastUtils.showToast("未登录或登录已过期");
                        ActivityExchangeController.goActivity(activity, new Intent(activity, LoginActivity.class));
                        ServerErrorResult errorResutl = new ServerErrorResult(object.retDesc);
                        errorResutl.errorStr = "未登录";
                        errorResutl.errorCode = 401;
                        controller.businessFail(errorResutl);
                    } else { // 其他状态  直接按错误处理
                        controller.businessFail(new ServerErrorResult(object.retDesc));
                    }
                } else {
                    // This branch runs only when no response object was parsed, so the failure
                    // always carries the fixed no-data text.
                    String failMessage = object == null ? "无数据" : object.retDesc;
                    controller.businessFail(new ServerErrorResult(failMessage));
                }
            }
        };

        aq.ajax(url, OrderListResponse.class, callback);
    }
}
