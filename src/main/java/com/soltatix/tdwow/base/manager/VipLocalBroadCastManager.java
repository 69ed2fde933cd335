/*
 * Static front for the support LocalBroadcastManager bound to the application context. Receivers
 * are registered and unregistered, and broadcasts are sent, within the app process. The manager is
 * created on first use and then shared by every method.
 */
package com.soltatix.tdwow.base.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.soltatix.tdwow.base.application.TravelBaseApplication;

public class VipLocalBroadCastManager {

    private VipLocalBroadCastManager() {
    }

    private static volatile LocalBroadcastManager sLocalBroadcastManager;

    private static LocalBroadcastManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built manager, and the lock keeps creation to one thread.
        if (sLocalBroadcastManager == null) {
            synchronized (VipLocalBroadCastManager.class) {
                if (sLocalBroadcastManager == null) {
                    sLocalBroadcastManager = LocalBroadcastManager.getInstance(TravelBaseApplication.getAppContext());
                }
            }
        }
        return sLocalBroadcastManager;
    }

    public static void registerLocalReceiver(BroadcastReceiver receiver, String... actions) {
        // With no actions the method returns early, so a receiver is never registered with an
        // empty filter.
        if (actions == null || actions.length == 0) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (int i = 0; i < actions.length; i++) {
            filter.addAction(actions[i]);
        }
        registerLocalReceiver(receiver, filter);
    }

    private static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        getInstance().registerReceiver(receiver, filter);
    }

    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        getInstance().unregisterReceiver(receiver);
    }

    public static void sendLocalBroadcast(String action) {
        // Null or empty actions are dropped instead of sending an intent with no action.
        if (!TextUtils.isEmpty(action)) {
            getInstance().sendBroadcast(new Intent(action));
        }
    }

    public static void sendLocalBroadcast(Intent intent) {
        getInstance().sendBroadcast(intent);
    }
}
