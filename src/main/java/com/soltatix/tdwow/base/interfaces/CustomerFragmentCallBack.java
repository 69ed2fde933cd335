/*
 * Supplies a view for a given string tag on request from the caller.
 */
package com.soltatix.tdwow.base.interfaces;

import android.view.View;

public interface CustomerFragmentCallBack {

    public View getCustomerView(String tag);
}
