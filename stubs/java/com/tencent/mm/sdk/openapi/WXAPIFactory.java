// Plain stand-in for the WeChat SDK's WXAPIFactory. The returned API talks to no WeChat app:
// sendReq records the request in sentRequests and answers true (a PayReq is only recorded, so a
// WeChat payment never succeeds by itself); handleIntent decodes a response that a test put in
// the intent (see BaseResp.toIntent) and hands it to the handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {

    /** Test hook: every request passed to sendReq, in order. */
    public static final List<BaseReq> sentRequests =
            Collections.synchronizedList(new ArrayList<BaseReq>());
    /** Test hook: every appId passed to registerApp, in order. */
    public static final List<String> registeredAppIds =
            Collections.synchronizedList(new ArrayList<String>());
    /** Test hook: what isWXAppInstalled answers. */
    public static volatile boolean wxAppInstalled = true;

    /** Extras for a request from WeChat (command types 3, 4, 6) handed to onReq. */
    public static final String KEY_REQ_OPENID = "_wxapi_basereq_openid";
    public static final String KEY_REQ_TRANSACTION = "_wxapi_basereq_transaction";

    private WXAPIFactory() {
    }

    /**
     * Context and appId are ignored in this stub, unlike WeChat's factory, whose returned API is
     * bound to appId.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    /**
     * checkSignature is ignored as well, so no signature check of the WeChat app is ever made.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi();
    }

    private static final class StandInApi implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            registeredAppIds.add(appId);
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            sentRequests.add(req);
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return wxAppInstalled;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null) {
                return false;
            }
            Bundle extras = intent.getExtras();
            if (extras == null || !extras.containsKey(BaseResp.KEY_COMMAND_TYPE)) {
                return false;
            }
            final int type = extras.getInt(BaseResp.KEY_COMMAND_TYPE);
            BaseResp resp;
            switch (type) {
                case 1:
                    resp = new SendAuth.Resp();
                    break;
                case 2:
                    resp = new SendMessageToWX.Resp();
                    break;
                case 5:
                    resp = new PayResp();
                    break;
                case 3: // message request from WeChat
                case 4: // show-message request from WeChat
                case 6: // launch from WeChat
                    BaseReq req = new BaseReq() {
                        @Override
                        public int getType() {
                            return type;
                        }
                    };
                    req.openId = extras.getString(KEY_REQ_OPENID);
                    req.transaction = extras.getString(KEY_REQ_TRANSACTION);
                    handler.onReq(req);
                    return true;
                default:
                    return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
