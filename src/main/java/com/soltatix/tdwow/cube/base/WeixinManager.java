/*
 * Shares a web page to a WeChat chat or to Moments. The constructor creates the WeChat API and
 * registers the app id, so any instance can send at once. shareToWx stops with a toast when WeChat
 * is not installed. Without an image URL it sends the app icon as the thumbnail. Otherwise it
 * loads the image with AQuery and sends from the load callback, so the request goes out later and
 * not within the call.
 */
package com.soltatix.tdwow.cube.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.base.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信网页分享（好友会话或朋友圈）
 */
public class WeixinManager {

	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static final int THUMB_SIZE = 100;

	private Activity mActivity;
	private IWXAPI api;

	public WeixinManager(Activity activity) {
		mActivity = activity;
		api = WXAPIFactory.createWXAPI(activity, APP_ID, false);
		api.registerApp(APP_ID);
	}

	/**
	 * @param circle true 分享到朋友圈，false 分享给好友
	 */
	public void shareToWx(final String title, final String content, final String url, String imgurl,
			final boolean circle) {
		if (!api.isWXAppInstalled()) {
			ToastUtils.showToast("请先安装微信");
			return;
		}
		// 没有分享图时用应用图标做缩略图
		if (TextUtils.isEmpty(imgurl)) {
			send(title, content, url, BitmapFactory.decodeResource(mActivity.getResources(),
					mActivity.getApplicationInfo().icon), circle);
			return;
		}
		// AQuery loads the image in the background and returns it to the callback. A failed load
		// hands over a null bitmap, and send then shares with no thumbnail.
		new AQuery(mActivity).ajax(imgurl, Bitmap.class, new AjaxCallback<Bitmap>() {
			@Override
			public void callback(String imageUrl, Bitmap bitmap, AjaxStatus status) {
				send(title, content, url, bitmap, circle);
			}
		});
	}

	private void send(String title, String content, String url, Bitmap thumb, boolean circle) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		if (thumb != null) {
			// 微信要求缩略图不超过32K
			Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			thumbBmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
			msg.thumbData = out.toByteArray();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A timestamped transaction id lets the request be told apart from other requests.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		// Moments when circle is true, otherwise a chat with a single contact.
		req.scene = circle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
