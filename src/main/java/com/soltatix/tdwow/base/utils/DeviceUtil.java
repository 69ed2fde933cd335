/*
 * Builds the device identifier used for push from Settings.Secure.
 */
package com.soltatix.tdwow.base.utils;

import android.provider.Settings;

import com.soltatix.tdwow.base.application.TravelBaseApplication;

/**
 * 设备信息
 */
public class DeviceUtil {

	/** 推送用的设备标识：设备的 ANDROID_ID，以应用名为前缀 */
	public static String getPushDeviceToken() {
		String androidId = Settings.Secure.getString(TravelBaseApplication.getAppContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// For example, an id of abc123 gives tdwow_abc123, and a null id gives tdwow_null.
		return "tdwow_" + androidId;
	}
}
