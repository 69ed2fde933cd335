/*
 * Common request parameters; each new request records the current time in whole seconds.
 */
package com.soltatix.tdwow.base.network;

import com.soltatix.tdwow.base.utils.DateUtil;
import com.synerel.sdk.api.BaseParam;
import com.synerel.sdk.base.utils.VipAPISecret;

/**
 * request 基本字段
 */
public class BaseRequest extends BaseParam {

    public long timestamp;

    @VipAPISecret
    public String userSecret;

    public BaseRequest() {
        // Integer division drops the milliseconds, so 1700000000123 ms becomes 1700000000 s.
        timestamp = DateUtil.getExactlyCurrentTime() / 1000; // 目前request只要秒级别毫秒不要
    }

};
