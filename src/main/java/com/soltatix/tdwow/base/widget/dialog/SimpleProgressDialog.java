/*
 * Keeps at most one progress dialog at a time in a static field, so any caller can close the
 * dialog that another caller opened.
 */
package com.soltatix.tdwow.base.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的简单进度框
 */
public class SimpleProgressDialog {

	private static ProgressDialog sDialog;

	public static void show(Context context, String message) {
		// Closes and drops any earlier dialog first, so a second show replaces the first instead
		// of stacking on it.
		dismiss();
		sDialog = ProgressDialog.show(context, null, message);
	}

	public static void dismiss() {
		if (sDialog != null && sDialog.isShowing()) {
			sDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so the next show starts with no dialog
		// held.
		sDialog = null;
	}
}
