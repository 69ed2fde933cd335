/*
 * Two-button dialog that fills the shared dialog_info_layout from mBuilder. Both buttons share one
 * listener, which dismisses the dialog and then tells an ExcuteDialogFragmentCallBack target which
 * side was pressed, along with the dialog's tag.
 */
package com.soltatix.tdwow.base.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.interfaces.ExcuteDialogFragmentCallBack;

/**
 * 双按钮可执行对话框
 */
public class ExcuteInfoDialogFragment extends BaseDialogFragment {

	public static ExcuteInfoDialogFragment getInstance(Bundle bundle) {
		ExcuteInfoDialogFragment fragment = new ExcuteInfoDialogFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_info_layout, container, false);
		((TextView) view.findViewById(R.id.dialog_content)).setText(mBuilder.dialogContext);
		// Empty or null texts keep the labels defined in the layout.
		if (!TextUtils.isEmpty(mBuilder.positiveBtnText)) {
			((TextView) view.findViewById(R.id.dialog_right_btn)).setText(mBuilder.positiveBtnText);
		}
		if (!TextUtils.isEmpty(mBuilder.negativeBtnText)) {
			((TextView) view.findViewById(R.id.dialog_left_btn)).setText(mBuilder.negativeBtnText);
		}
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before calling back, so the dialog closes even when the target has no
				// callback interface.
				dismiss();
				if (getCallBackTarget() instanceof ExcuteDialogFragmentCallBack) {
					ExcuteDialogFragmentCallBack callBack = (ExcuteDialogFragmentCallBack) getCallBackTarget();
					if (v.getId() == R.id.dialog_left_btn) {
						callBack.onLeftBtnClick(getTag());
					} else {
						callBack.onRightBtnClick(getTag());
					}
				}
			}
		};
		view.findViewById(R.id.dialog_left_btn).setOnClickListener(listener);
		view.findViewById(R.id.dialog_right_btn).setOnClickListener(listener);
		return view;
	}
}
