/*
 * Gives every activity local-broadcast handling. onCreate asks the subclass for its actions
 * through listReceiveActions, registerActions builds and registers one receiver for them, and
 * onDestroy unregisters it. Each broadcast is unpacked from its three extras and routed to the
 * owner's onMessageReceive. BaseFragment reuses registerActions, so the receiver dispatches to
 * either class depending on the owner's runtime type.
 */
package com.soltatix.tdwow.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.soltatix.tdwow.base.manager.VipLocalBroadCastManager;

import java.io.Serializable;

/**
 * Activity 基类：接收 listReceiveActions 列出的本地广播并交给 onMessageReceive
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Null when the subclass lists no actions, which is why onDestroy checks it before
	 * unregistering.
	 */
	private BroadcastReceiver mReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// listReceiveActions is called from here, before a subclass's own onCreate body runs, so
		// an override must not depend on fields that body sets.
		mReceiver = registerActions(listReceiveActions(), this);
	}

	@Override
	protected void onDestroy() {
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

	/** 为 actions 注册接收者，交给 BaseActivity 或 BaseFragment 的 onMessageReceive；没有 action 时返回 null */
	static BroadcastReceiver registerActions(String[] actions, final Object owner) {
		// Null or empty input registers nothing and returns null, so there is no receiver to
		// unregister later.
		if (actions == null || actions.length == 0) {
			return null;
		}
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing message_code reads as 0, and missing content or data read as null.
				int code = intent.getIntExtra("message_code", 0);
				String message = intent.getStringExtra("message_content");
				Serializable data = intent.getSerializableExtra("message_data");
				// The owner must be a BaseActivity or a BaseFragment, because any other owner is
				// cast to BaseFragment.
				if (owner instanceof BaseActivity) {
					((BaseActivity) owner).onMessageReceive(intent.getAction(), code, message, data);
				} else {
					((BaseFragment) owner).onMessageReceive(intent.getAction(), code, message, data);
				}
			}
		};
		VipLocalBroadCastManager.registerLocalReceiver(receiver, actions);
		return receiver;
	}
}
