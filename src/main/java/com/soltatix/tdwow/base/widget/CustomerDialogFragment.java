/*
 * Dialog whose content view comes from the callback target. The fragment's own tag is passed to
 * getCustomerView, so one host can serve several custom dialogs.
 */
package com.soltatix.tdwow.base.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltatix.tdwow.base.interfaces.CustomerFragmentCallBack;

/**
 * 自定义视图对话框：视图由回调对象按 tag 提供
 */
public class CustomerDialogFragment extends BaseDialogFragment {

	public static CustomerDialogFragment getInstance(Bundle bundle) {
		CustomerDialogFragment fragment = new CustomerDialogFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getCallBackTarget() instanceof CustomerFragmentCallBack) {
			return ((CustomerFragmentCallBack) getCallBackTarget()).getCustomerView(getTag());
		}
		// When the target does not implement the interface, the view is null and the dialog has no
		// content.
		return null;
	}
}
