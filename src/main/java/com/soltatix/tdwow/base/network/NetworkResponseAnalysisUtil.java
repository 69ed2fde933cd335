/*
 * Turns the HTTP status of an AQuery call, and the server's own code, into "message_code" and
 * "message_content" extras on an intent. A message_code of 1 means success and 0 means failure.
 */
package com.soltatix.tdwow.base.network;

import android.content.Intent;

import com.androidquery.callback.AjaxStatus;

public class NetworkResponseAnalysisUtil {

    public static void analysisResponse(BaseResponse response, Intent it,
                                        AjaxStatus status) {
        // The server code is checked only when HTTP returned 200. For example, HTTP 200 with
        // response.code 500 puts 0 plus response.msg, while HTTP 200 with code 200 puts 1 and no
        // content.
        switch (status.getCode()) {
            case -104:
                it.putExtra("message_code", 0);
                it.putExtra("message_content", "序列化异常");
                break;
            case AjaxStatus.NETWORK_ERROR:
                it.putExtra("message_code", 0);
                it.putExtra("message_content", "网络异常");
                break;
            case NetWorkConstans.VIPNetworkSuccess:
                if (response.code == NetWorkConstans.VIPNetworkSuccess) {
                    it.putExtra("message_code", 1);
                } else {
                    it.putExtra("message_code", 0);
                    it.putExtra("message_content", response.msg);
                }
                break;
            default:
                it.putExtra("message_code", 0);
                it.putExtra("message_content", "未知错误");
        }
    }
}
