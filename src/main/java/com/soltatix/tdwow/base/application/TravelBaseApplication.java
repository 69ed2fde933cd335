/*
 * Sets up process-wide state once at startup. It initialises the libraries that need a context,
 * loads the first-run flag and the saved login session from preferences into the
 * UserTokenCacheBean singleton, and sets the session token used for requests. It then starts the
 * MQTT push service. The static sApp lets other classes reach the application context.
 */
package com.soltatix.tdwow.base.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.soltatix.tdwow.base.push.mqtt.MQTTService;
import com.soltatix.tdwow.base.utils.SharePreferencesUtil;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.base.model.UserTokenCacheBean;
import com.soltatix.tdwow.cube.base.model.UserTokenModel;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;

/**
 * 应用入口：初始化图片库和全局工具，恢复首次运行标记和登录会话，启动推送服务
 */
public class TravelBaseApplication extends Application {

	/**
	 * Assigned first in onCreate; getAppContext dereferences it, so it must not be called before
	 * that point.
	 */
	private static TravelBaseApplication sApp;

	/** 本次启动是新安装或升级 */
	private boolean isInsatllOrUpdate = false;

	@Override
	public void onCreate() {
		super.onCreate();
		sApp = this;
		Fresco.initialize(this);
		ToastUtils.init(this);
		LocalBroadcasts.init(this);

		UserTokenCacheBean cacheBean = UserTokenCacheBean.getInstance();
		// Defaults to true, so a fresh install with no stored flag counts as a first run.
		cacheBean.isAppFirstRun = SharePreferencesUtil.getBoolean(Constants.KEY_FRIST_RUN_APP, true);
		String sessionJson = SharePreferencesUtil.getString(Constants.KEY_SESSION_USERINFO_JSON, "");
		// An empty or absent stored JSON means logged out: userTokenModel stays null and the token
		// below becomes an empty string.
		cacheBean.userTokenModel = TextUtils.isEmpty(sessionJson) ? null : new Gson().fromJson(sessionJson, UserTokenModel.class);
		ParametersUtils.sessionToken = cacheBean.userTokenModel == null ? "" : cacheBean.userTokenModel.token;

		startService(new Intent(this, MQTTService.class));
	}

	public static TravelBaseApplication getApp() {
		return sApp;
	}

	public static Context getAppContext() {
		return sApp.getApplicationContext();
	}

	public boolean getIsInsatllOrUpdate() {
		return isInsatllOrUpdate;
	}

	public void setIsInsatllOrUpdate(boolean isInsatllOrUpdate) {
		this.isInsatllOrUpdate = isInsatllOrUpdate;
	}
}
