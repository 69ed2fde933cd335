/*
 * Shows the ShareSDK one-tap share panel filled from a ShareInfoBundle, with the app name as the
 * site name.
 */
package com.soltatix.tdwow.cube.base;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.soltatix.tdwow.R;

/**
 * ShareSDK 一键分享
 */
public class ShareMobManager {

	public static void startShare(Context context, ShareInfoBundle shareInfo) {
		// initSDK is called before the OnekeyShare panel is built or shown.
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// title标题
		oks.setTitle(shareInfo.getTitle());
		// titleUrl是标题的网络链接
		oks.setTitleUrl(shareInfo.getUrl());
		// text是分享文本
		oks.setText(shareInfo.getContent());
		// imageUrl是图片的网络路径
		oks.setImageUrl(shareInfo.getImgurl());
		// The link behind the shared content is the same bundle URL used for the title link and
		// the site link.
		oks.setUrl(shareInfo.getUrl());
		// site是分享此内容的网站名称
		oks.setSite(context.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(shareInfo.getUrl());
		// 启动分享GUI
		oks.show(context);
	}
}
