/*
 * Progress dialog whose whole content is a spinner created in code; back and outside-touch
 * behaviour come from the builder through BaseDialogFragment.
 */
package com.soltatix.tdwow.base.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * 进度对话框
 */
public class ProcessDialogFragment extends BaseDialogFragment {

	public static ProcessDialogFragment getInstance(Bundle bundle) {
		ProcessDialogFragment fragment = new ProcessDialogFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new ProgressBar(inflater.getContext());
	}
}
