/*
 * A title bar with a left view, a title and a right view. It inflates its own layout and reads its
 * texts from XML attributes, and it routes every click to one ISDKTitleBar listener. setTitle can
 * replace the title text at run time.
 */
package com.soltatix.tdwow.base.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltatix.tdwow.R;

/**
 * 标题栏：左按钮、标题、右按钮（app:titleText、app:leftText、app:rightText，右按钮没有文字时隐藏）
 */
public class SDKTitleBar extends RelativeLayout implements View.OnClickListener {

	private TextView mTitleView;
	private ISDKTitleBar mListener;

	public SDKTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.sdk_titlebar_layout, this, true);
		mTitleView = (TextView) findViewById(R.id.sdk_titlebar_title);
		TextView left = (TextView) findViewById(R.id.sdk_titlebar_left);
		TextView right = (TextView) findViewById(R.id.sdk_titlebar_right);
		// Each TypedArray must be recycled after its values are read, which is done below once the
		// three strings have been taken.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SDKTitleBar);
		mTitleView.setText(a.getString(R.styleable.SDKTitleBar_titleText));
		String leftText = a.getString(R.styleable.SDKTitleBar_leftText);
		// A missing leftText attribute keeps whatever text the inflated layout already gives the
		// left view.
		if (leftText != null) {
			left.setText(leftText);
		}
		String rightText = a.getString(R.styleable.SDKTitleBar_rightText);
		right.setText(rightText);
		// Only a null rightText hides the right view. An attribute set to an empty string keeps
		// the view visible but blank.
		right.setVisibility(rightText == null ? View.GONE : View.VISIBLE);
		a.recycle();
		mTitleView.setOnClickListener(this);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
	}

	public void setSDKTitlebarListener(ISDKTitleBar listener) {
		mListener = listener;
	}

	public void setTitle(String title) {
		mTitleView.setText(title);
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicks are dropped without any callback.
		if (mListener == null) {
			return;
		}
		if (v.getId() == R.id.sdk_titlebar_left) {
			mListener.onLeftClicked();
		} else if (v.getId() == R.id.sdk_titlebar_right) {
			mListener.onRightClicked();
		} else {
			// Only the title, left and right views get this listener, so any click that is not on
			// the left or right view comes from the title.
			mListener.onTitleClicked();
		}
	}
}
