/*
 * Base class for the dialog fragments. onCreate restores the DialogExchangeModelBuilder and
 * applies its back-key flag, and onCreateDialog applies its outside-touch flag. Subclasses build
 * their views from mBuilder.
 */
package com.soltatix.tdwow.base.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.soltatix.tdwow.base.entity.DialogExchangeModel.DialogExchangeModelBuilder;

/**
 * 对话框 Fragment 基类：从 arguments 读取 DialogExchangeModelBuilder，回调发给目标 Fragment，没有时发给 Activity
 */
public class BaseDialogFragment extends DialogFragment {

	protected DialogExchangeModelBuilder mBuilder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must hold the builder under this key. Arguments survive recreation, so
		// mBuilder is restored after a configuration change as well.
		mBuilder = (DialogExchangeModelBuilder) getArguments().getSerializable("BaseDialogFragment");
		setCancelable(mBuilder.isBackable);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(mBuilder.isSpaceable);
		return dialog;
	}

	/** 接收回调的对象：目标 Fragment 优先，否则为宿主 Activity */
	protected Object getCallBackTarget() {
		return getTargetFragment() != null ? getTargetFragment() : getActivity();
	}
}
