// Plain stand-in for the WeChat SDK's pay response: only a test can create one (see
// BaseResp.toIntent); IWXAPI.handleIntent decodes command type 5 into this class.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return 5;
    }
}
