package com.soltatix.tdwow.base.utils.image;

import android.net.Uri;

/**
 * Fresco 图片地址
 */
public class FrescoImageUtil {

	public static Uri getUriFromNet(String url) {
		return Uri.parse(url);
	}

	public static Uri getUriFromRes(int resId) {
		return Uri.parse("res:///" + resId);
	}
}
