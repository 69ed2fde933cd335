/*
 * Hides or shows the soft keyboard through the system InputMethodManager. Hiding works either for
 * a given EditText or for whichever view has focus in a fragment's activity. Each call passes a
 * new IMMResult to the manager, and only the show path reads it back, 500 ms later, to decide
 * whether a forced toggle is needed.
 */
package com.soltatix.tdwow.base.manager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 操作软键盘相关方法
 */
public class VSInputMethodManager {
    /**
     * 隐藏输入法
     */
    public static void hideSoftInput(Context context, EditText eText) {
        if (null != context) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            IMMResult result = new IMMResult();
            // A null context, field or manager makes the call do nothing. The field's window token
            // tells the manager which window's keyboard to hide.
            if (eText != null && imm != null) {
                imm.hideSoftInputFromWindow(eText.getWindowToken(), 0, result);
            }
        }
    }

    public static void hideSoftInput(Fragment fragment) {
        if (null != fragment) {
            InputMethodManager imm = (InputMethodManager) fragment
                    .getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            IMMResult result = new IMMResult();
            // Hides only when the input method is active and the activity has a focused view,
            // because that view's window token is what hideSoftInputFromWindow needs.
            if (imm.isActive()
                    && fragment.getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(fragment.getActivity()
                        .getCurrentFocus().getWindowToken(), 0, result);
            }
        }
    }

    /**
     * 弹出输入法
     */
    public static void showSoftInput(Context context, EditText editText) {
        // A null field is ignored. The result is read again 500 ms later. If it is neither shown
        // nor unchanged-shown, the keyboard is toggled with SHOW_FORCED.
        if (editText != null) {
            final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            final IMMResult result = new IMMResult();
            imm.showSoftInput(editText, 0, result);
            // The Runnable is posted to the field's view, so it runs on the UI thread after the
            // delay. The manager and result are final so the anonymous class can capture them.
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int res = result.getResult();
                    boolean statusFlag = false;
                    if (res != InputMethodManager.RESULT_SHOWN && res != InputMethodManager.RESULT_UNCHANGED_SHOWN) {
                        statusFlag = true;
                    }
                    if (statusFlag) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }, 500);
            editText.requestFocus();
        }
    }
}
