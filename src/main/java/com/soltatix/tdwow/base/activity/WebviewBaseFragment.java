/*
 * Builds a WebView for subclasses. It fills its parent, runs JavaScript with DOM storage, and
 * shows the caller's progress view as each page starts. Every link the page tries to open goes to
 * a Handler instead of being loaded.
 */
package com.soltatix.tdwow.base.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 含 WebView 的 Fragment 基类
 */
public class WebviewBaseFragment extends BaseFragment {

	/**
	 * 创建 WebView：页面加载时显示 progressView；页面内的链接交给 handler，消息 obj 为链接地址
	 */
	protected WebView initWebView(Context context, final View progressView, final Handler handler) {
		WebView webView = new WebView(context);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressView.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Each link becomes a message on the caller's handler, with what 0 and the URL as
				// obj. Returning true stops the WebView from loading the link itself, so the
				// handler decides what happens next.
				Message.obtain(handler, 0, url).sendToTarget();
				return true;
			}
		});
		return webView;
	}
}
