// Plain stand-in for ShareSDK's entry class: initSDK only records that it ran (and the app key).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /** Test hooks: whether initSDK ran and the last app key passed (null for initSDK(Context)). */
    public static volatile boolean initialized;
    public static volatile String lastAppKey;

    public static void initSDK(Context context) {
        initialized = true;
    }

    public static void initSDK(Context context, String appKey) {
        initialized = true;
        lastAppKey = appKey;
    }
}
