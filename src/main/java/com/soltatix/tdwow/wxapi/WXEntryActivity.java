/*
 * Receives WeChat SDK callbacks: the launching intent and any later one go to the API object,
 * which calls back onReq or onResp. A successful response broadcasts the share action locally and
 * closes; other codes show a message, broadcast the error code unless it is an auth response, then
 * close.
 */
package com.soltatix.tdwow.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
import com.soltatix.tdwow.cube.base.Constants;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before handleIntent here and in onNewIntent, which reuses this object.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step when the activity is reused rather than recreated.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// A request from WeChat (get or show a message, launch) is no payment: only its openid is shown.
		Toast.makeText(this, "openid = " + req.openId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResp(BaseResp resp) {
		
		String str = "";

		// Success returns early; any unlisted code falls to the default message.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			ToastUtils.showToast("分享成功");
			
			Intent intent = new Intent(Constants.Key.ACTION_WEIXIN_SHARE);
			LocalBroadcasts.sendLocalBroadcast(intent);
			this.finish();
			return;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			str = "已取消";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			str = "发送被拒绝";
			break;
		default:
			str = "未知错误";
			break;
		}
		
		if(resp.errCode != BaseResp.ErrCode.ERR_OK) {
			
			Toast.makeText(this, str, Toast.LENGTH_LONG).show();
			
			// Failure broadcasts carry the code in message_code; success broadcasts carry no
			// extra.
			if(!(resp instanceof SendAuth.Resp)) {
				Intent intent = new Intent(Constants.Key.ACTION_WEIXIN_SHARE);
				intent.putExtra("message_code", resp.errCode);
				LocalBroadcasts.sendLocalBroadcast(intent);
			}
			
			finish();
		}
	}

	protected void onResult() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
