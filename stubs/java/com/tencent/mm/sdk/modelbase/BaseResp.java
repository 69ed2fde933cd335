// Plain stand-in for the WeChat SDK's BaseResp: the common fields of a response from WeChat,
// plus a simple Bundle/Intent encoding so tests can hand a response to IWXAPI.handleIntent.
package com.tencent.mm.sdk.modelbase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class BaseResp {

    public static final class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_COMM = -1;
        public static final int ERR_USER_CANCEL = -2;
        public static final int ERR_SENT_FAILED = -3;
        public static final int ERR_AUTH_DENIED = -4;
        public static final int ERR_UNSUPPORT = -5;

        private ErrCode() {
        }
    }

    // Intent/Bundle extras of the stand-in's encoding.
    public static final String KEY_COMMAND_TYPE = "_wxapi_command_type";
    public static final String KEY_ERRCODE = "_wxapi_baseresp_errcode";
    public static final String KEY_ERRSTR = "_wxapi_baseresp_errstr";
    public static final String KEY_TRANSACTION = "_wxapi_baseresp_transaction";
    public static final String KEY_OPENID = "_wxapi_baseresp_openId";

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    /** Command type: 1 = SendAuth, 2 = SendMessageToWX, 5 = pay. */
    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_COMMAND_TYPE, getType());
        bundle.putInt(KEY_ERRCODE, errCode);
        bundle.putString(KEY_ERRSTR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
        bundle.putString(KEY_OPENID, openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERRCODE, ErrCode.ERR_OK);
        errStr = bundle.getString(KEY_ERRSTR);
        transaction = bundle.getString(KEY_TRANSACTION);
        openId = bundle.getString(KEY_OPENID);
    }

    /** Test helper: an intent for target (e.g. WXEntryActivity) carrying resp, as WeChat would send. */
    public static Intent toIntent(Context context, Class<?> target, BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return new Intent(context, target).putExtras(extras);
    }
}
