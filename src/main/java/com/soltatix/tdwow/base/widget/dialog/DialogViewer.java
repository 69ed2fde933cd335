/*
 * Plain Dialog built on dialog_info_layout with a title, an optional icon, content and two
 * buttons, all fixed in the constructor and applied in onCreate. Both buttons share one click
 * handler that tells the DialogListener which side was pressed. The dialog never dismisses itself
 * on a click, so the listener must do it.
 */
package com.soltatix.tdwow.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatix.tdwow.R;

/**
 * 标题、图标、内容和左右两个按钮的对话框；按钮点击交给 DialogListener，是否关闭由它决定
 */
public class DialogViewer extends Dialog implements View.OnClickListener {

	private final String mTitle;
	private final int mIconRes;
	private final String mContent;
	private final String mLeftText;
	private final String mRightText;
	private final DialogListener mListener;

	public DialogViewer(Context context, String title, int iconRes, String content, String leftText,
			String rightText, DialogListener listener) {
		super(context);
		mTitle = title;
		mIconRes = iconRes;
		mContent = content;
		mLeftText = leftText;
		mRightText = rightText;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_info_layout);
		TextView title = (TextView) findViewById(R.id.dialog_title);
		title.setText(mTitle);
		// The title is always shown, even when it is null or empty, unlike the content below.
		title.setVisibility(View.VISIBLE);
		// 0 means no icon, which leaves the icon at the visibility set in the layout.
		if (mIconRes != 0) {
			ImageView icon = (ImageView) findViewById(R.id.dialog_icon);
			icon.setImageResource(mIconRes);
			icon.setVisibility(View.VISIBLE);
		}
		TextView content = (TextView) findViewById(R.id.dialog_content);
		content.setText(mContent);
		// Null or empty content hides the text view entirely.
		content.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
		Button left = (Button) findViewById(R.id.dialog_left_btn);
		left.setText(mLeftText);
		left.setOnClickListener(this);
		Button right = (Button) findViewById(R.id.dialog_right_btn);
		right.setText(mRightText);
		right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Without a listener, button clicks do nothing and the dialog stays open.
		if (mListener != null) {
			// Any click that is not on the left button counts as the right one; only the two
			// buttons use this handler.
			boolean isLeft = v.getId() == R.id.dialog_left_btn;
			mListener.onDialogClick(this, isLeft, !isLeft);
		}
	}
}
