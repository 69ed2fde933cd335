// Plain stand-in for the WeChat SDK's BaseReq: the common fields of a request to/from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
    public String openId;

    /** Command type (1 = SendAuth, 2 = SendMessageToWX, 5 = pay, 3/4/6 = requests from WeChat). */
    public abstract int getType();
}
