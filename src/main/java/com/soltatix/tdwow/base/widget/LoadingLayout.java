/*
 * Switches its children between content, loading and error states. onFinishInflate records the
 * children from XML as content, then inflates the state views into itself. show makes exactly one
 * state visible, with null meaning content. ServerController drives these states around a request.
 */
package com.soltatix.tdwow.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatix.tdwow.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载布局：在布局中的内容、加载中和出错三种状态之间切换；出错页的按钮触发重新加载
 */
public class LoadingLayout extends FrameLayout {

	private final List<View> mContentViews = new ArrayList<View>();
	private View mLoadingView;
	private View mErrorView;

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children are captured before the state views are inflated, so the loading and error
		// views are never treated as content.
		for (int i = 0; i < getChildCount(); i++) {
			mContentViews.add(getChildAt(i));
		}
		LayoutInflater.from(getContext()).inflate(R.layout.loading_layout_state, this, true);
		mLoadingView = findViewById(R.id.loading_view);
		mErrorView = findViewById(R.id.error_view);
		// Starts on content, so neither loading nor error shows until a caller asks for it.
		showContent();
	}

	public void setRefreshClickListener(View.OnClickListener listener) {
		findViewById(R.id.error_btn).setOnClickListener(listener);
	}

	public void showLoading() {
		show(mLoadingView);
	}

	public void showContent() {
		show(null);
	}

	/** 网络或服务器出错 */
	public void showError() {
		showErrorView(R.drawable.image_load_fail, "网络不给力，请点击重试");
	}

	/** 没有数据 */
	public void showNoDataError() {
		showErrorView(R.drawable.image_loading, "暂无数据");
	}

	private void showErrorView(int imageRes, String text) {
		((ImageView) findViewById(R.id.error_img)).setImageResource(imageRes);
		((TextView) findViewById(R.id.error_text)).setText(text);
		// The retry button becomes visible for both error kinds, including no data.
		findViewById(R.id.error_btn).setVisibility(View.VISIBLE);
		show(mErrorView);
	}

	private void show(View stateView) {
		for (View content : mContentViews) {
			// For example, show(mLoadingView) hides all content, shows the loading view and hides
			// the error view.
			content.setVisibility(stateView == null ? View.VISIBLE : View.GONE);
		}
		mLoadingView.setVisibility(stateView == mLoadingView ? View.VISIBLE : View.GONE);
		mErrorView.setVisibility(stateView == mErrorView ? View.VISIBLE : View.GONE);
	}
}
