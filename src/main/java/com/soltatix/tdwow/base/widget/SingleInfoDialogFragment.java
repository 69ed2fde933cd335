/*
 * One-button dialog built on the shared dialog_info_layout. It hides the left button, shows
 * mBuilder's text, and turns a right-button click into a dismiss followed by onSingleBtnClick with
 * the dialog's tag.
 */
package com.soltatix.tdwow.base.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.interfaces.SingleDialogFragmentCallBack;

/**
 * 单按钮信息对话框
 */
public class SingleInfoDialogFragment extends BaseDialogFragment {

	public static SingleInfoDialogFragment getInstance(Bundle bundle) {
		SingleInfoDialogFragment fragment = new SingleInfoDialogFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_info_layout, container, false);
		((TextView) view.findViewById(R.id.dialog_content)).setText(mBuilder.dialogContext);
		// The right button keeps the layout's own label, because the builder's button texts are
		// not applied here.
		view.findViewById(R.id.dialog_left_btn).setVisibility(View.GONE);
		view.findViewById(R.id.dialog_right_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses first, so the dialog closes even if the target lacks the callback.
				dismiss();
				if (getCallBackTarget() instanceof SingleDialogFragmentCallBack) {
					((SingleDialogFragmentCallBack) getCallBackTarget()).onSingleBtnClick(getTag());
				}
			}
		});
		return view;
	}
}
