/*
 * Handles failed API calls. tokenFailed sends the local broadcast "api_token_error" only for code
 * 90003. setCallBackError passes the server's code and message to businessFail, or the network
 * status message when no parsed response exists.
 */
package com.soltatix.tdwow.base.manager;

import com.androidquery.callback.AjaxStatus;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.network.BaseResponse;
import com.synerel.sdk.base.LocalBroadcasts;

/**
 * 基础的管理工具类
 *
 */
public class TravelBaseManager {

    /**
     * token失败
     * @param code
     */
    public static void tokenFailed(int code){
        if (code == 90003){
            LocalBroadcasts.sendLocalBroadcast("api_token_error");
        }
    }

    /**
     * 当接口调用失败的时候
     * @param controller 返回回调
     * @param object     服务器返回值
     * @param status     网络状态
     */
    public static void setCallBackError(ServerController controller, BaseResponse object, AjaxStatus status) {
        // A parsed response carries the server's own code and message. Without one, only the
        // AjaxStatus message is left.
        if (object != null) {
            controller.businessFail(new ServerErrorResult(object.code, object.msg));
        } else {
            // status must be non-null whenever object is null.
            controller.businessFail(new ServerErrorResult(status.getMessage()));
        }
    }
}
