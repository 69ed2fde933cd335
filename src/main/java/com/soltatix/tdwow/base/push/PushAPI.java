/*
 * Performs a blocking HTTP GET for the push module. It checks connectivity, joins the host with
 * the request's path, copies the request's headers and waits for the AQuery result. Any non-200
 * status or other failure is logged and rethrown to the caller, and the AQuery instance is
 * dismissed on every exit.
 */
package com.soltatix.tdwow.base.push;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.util.AQUtility;
import com.soltatix.tdwow.base.network.NetWorkConstans;
import com.soltatix.tdwow.base.utils.LogUtils;
import com.soltatix.tdwow.base.utils.Utils;
import com.synerel.sdk.api.ParametersUtils;

import java.util.Map;

public class PushAPI {
    private Context context;

    public PushAPI(Context context) {
        this.context = context;
    }


    /**
     * Blocks the calling thread until a response arrives or the 15 second timeout passes.
     */
    protected String doGet(String serverHost, ParametersUtils request) throws Exception {
        AQuery aquery = null;
        try {
            if (!Utils.isNetworkAvailable(context)) {
                throw new Exception("网络不可用");
            }
            String reqUrl = serverHost + request.getReqURL();
            LogUtils.debug("vtrip_android", "travel_push request: " + reqUrl);
            aquery = new AQuery(context);
            AjaxCallback<String> cb = new AjaxCallback<String>();
            cb.timeout(15000);
            // With retry set to 0, a failed request is attempted only once.
            cb.retry(0);  // 推送 不需要重试
            cb.url(reqUrl).type(String.class);
            for (Map.Entry<String, String> header : request.getHeaderMap().entrySet()) cb.header(header.getKey(), header.getValue());// Http Header
            aquery.sync(cb);

            LogUtils.debug("vtrip_android", "travel_push  cb.getStatus() : " + cb.getStatus().getCode() + cb.getStatus().getError());

            if (cb.getStatus().getCode() != NetWorkConstans.VIPNetworkSuccess) {
                throw new Exception("travel_push http status:" + cb.getStatus().getCode());
            }

            // A null result here would throw a NullPointerException, which is handled like any
            // other failure and rethrown.
            String resData = cb.getResult().trim();
            LogUtils.debug("vtrip_android", "travel_push resPonse : " + resData);
            return resData;
        } catch (Exception e) {
            AQUtility.debug(e);
            LogUtils.error(" Exception : " + e.getMessage());
            throw e;
        } finally {
            if (!Utils.isNull(aquery)) {
                aquery.dismiss();
            }
        }
    }
}
