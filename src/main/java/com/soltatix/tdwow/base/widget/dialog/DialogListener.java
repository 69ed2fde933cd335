/*
 * DialogViewer always sets exactly one of the two flags.
 */
package com.soltatix.tdwow.base.widget.dialog;

import android.app.Dialog;

/**
 * DialogViewer 的按钮点击回调
 */
public interface DialogListener {
	void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick);
}
