/*
 * Mirrors BaseActivity for fragments. onCreate registers a receiver for the actions from
 * listReceiveActions through the shared BaseActivity.registerActions, broadcasts arrive in
 * onMessageReceive, and onDestroy unregisters the receiver.
 */
package com.soltatix.tdwow.base.activity;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.soltatix.tdwow.base.manager.VipLocalBroadCastManager;

import java.io.Serializable;

/**
 * Fragment 基类：接收 listReceiveActions 列出的本地广播并交给 onMessageReceive
 */
public class BaseFragment extends Fragment {

	private BroadcastReceiver mReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts from onCreate to onDestroy, not the view lifecycle, so messages still
		// arrive while the fragment exists without a view.
		mReceiver = BaseActivity.registerActions(listReceiveActions(), this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mReceiver != null) {
			VipLocalBroadCastManager.unregisterLocalReceiver(mReceiver);
		}
	}

	/** 需要接收的本地广播，默认没有 */
	public String[] listReceiveActions() {
		return null;
	}

	/** 收到本地广播：code 为 message_code，message 为 message_content，data 为 message_data */
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
	}
}
