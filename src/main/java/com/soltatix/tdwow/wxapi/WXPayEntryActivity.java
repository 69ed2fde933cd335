/*
 * Receives results from the WeChat SDK: onCreate and onNewIntent both pass the delivering Intent
 * to handleIntent, which calls back onReq or onResp. onResp turns a response of type 5 into a
 * local "vip.weixin.pay" broadcast carrying a status code, then finishes. The screen therefore
 * stays open only while a result is delivered.
 */
package com.soltatix.tdwow.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.synerel.sdk.base.LocalBroadcasts;

/**
 * 微信支付结果回调：广播 vip.weixin.pay，message_code 100 支付成功，200 支付失败，300 用户取消
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current for this reused instance.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of any other type send no broadcast.
		if (resp.getType() == 5) {
			int code;
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				code = 100;
			} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				code = 300;
			} else {
				// Every error code other than OK and user cancel maps to 200.
				code = 200;
			}
			Intent intent = new Intent("vip.weixin.pay");
			intent.putExtra("message_code", code);
			LocalBroadcasts.sendLocalBroadcast(intent);
		}
		// Runs for every response type, so the activity never stays open after a response.
		finish();
	}
}
