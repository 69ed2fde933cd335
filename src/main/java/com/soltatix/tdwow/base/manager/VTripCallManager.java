/*
 * Shows a confirmation dialog with cancel and call buttons, and on confirm opens the dialer with
 * the given number. One shared instance is created when the class loads, and the private
 * constructor prevents others.
 */
package com.soltatix.tdwow.base.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltatix.tdwow.base.widget.dialog.DialogListener;
import com.soltatix.tdwow.base.widget.dialog.DialogViewer;

/**
 * 拨号管理类
 */
public class VTripCallManager {
    private VTripCallManager() {
    }

    private static VTripCallManager instance = new VTripCallManager();

    public static VTripCallManager getInstance() {
        return instance;
    }

    /**
     * 拨号
     *
     * @param context Context
     * @param intent  Intent
     */
    public void makeCall(Context context, Intent intent) {
        // A null context skips the launch; otherwise the intent is started exactly as given.
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 联系客户服务
     */
    public void callVIPService(final Context context, String text, final String phoneNum) {
        DialogViewer dialog = new DialogViewer(context, text, 0, null, "取消", "呼叫", new DialogListener() {

            @Override
            public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick) {
                if (isLeftButonClick) {
                    dialog.dismiss();
                }
                if (isRightButtonClick) {
                    // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, so
                    // "4001234567" becomes tel:4001234567. Placing the call is left to the user.
                    Uri uri = Uri.parse("tel:" + phoneNum);
                    Intent intent = new Intent("android.intent.action.DIAL", uri);
                    makeCall(context, intent);
                }
            }
        });
        dialog.show();
    }

}
