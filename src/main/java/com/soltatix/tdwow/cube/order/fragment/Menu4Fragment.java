/*
 * Shows an HTML page bundled in the app's assets in a WebView built by the base fragment, with a
 * title-bar button that opens the growth list screen. onCreateView inflates the layout, binds the
 * views and places the WebView in its container. onActivityCreated then loads the asset page, so
 * the view must already exist. The same WebView also loads any URL that arrives as a message on
 * the handler given to initWebView. newInstance hands out one static instance that onDestroy
 * clears.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.WebviewBaseFragment;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.cube.family.activity.GrowListAct;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;

import java.io.Serializable;

public class Menu4Fragment extends WebviewBaseFragment {
    /**
     * Shared instance returned by newInstance; it is null until the first call and again after
     * onDestroy.
     */
    private static Menu4Fragment fragment = null;

	@InjectView(R.id.progressbarela) RelativeLayout progressbarela;
	@InjectView(R.id.webview_container) RelativeLayout webviewContainer;
	@InjectView(R.id.titlebar_right_tv) TextView shareBtn;
	public Context mContext;
	
	WebView webView;
	
	/**
	 * Returns one shared instance until it is destroyed. The bundle is applied only on the
	 * first call, and later bundles are ignored.
	 */
	public static Menu4Fragment newInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new Menu4Fragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public String getTAG() {
        return "Menu4Fragment";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next home page gets a new instance; this one keeps no view or activity alive.
        fragment = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.fragment_4, container, false);
        mContext  =  getActivity();
		ButterKnife.inject(this,convertView);
		initViewData();
		return convertView;
    }

	private void initViewData() {
		// Runs after ButterKnife.inject, so progressbarela and webviewContainer are already bound;
		// handler is set when the fragment is constructed, so it is not null here.
		webView = super.initWebView(mContext, progressbarela, handler);
		webviewContainer.addView(webView);

		// Hides the progress overlay once a page reports 100; lower values leave it as it is, and
		// the title callback only passes through to the default.
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if(newProgress == 100){
					progressbarela.setVisibility(View.GONE);
				}
			}
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Skips loading when onCreateView built no WebView.
		if (null != webView)
		{
			webView.loadUrl("file:///android_asset/hexagons/index.html");
		}
	}

	@OnClick(R.id.titlebar_right_tv)
	void share3dFamilyClick()
	{
		// mContext is the hosting activity taken in onCreateView, and the screen change goes
		// through ActivityExchangeController.
		Intent intent = new Intent(mContext, GrowListAct.class);
		ActivityExchangeController.goActivity(mContext, intent);
	}

	// Loads the URL carried in the message into the web view
	protected   Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String url = (String) msg.obj;
			// msg.obj must hold a String or the cast throws, and webView must already be built by
			// initViewData.
			webView.loadUrl(url);
		}
	};

	void openLeftMenu()
	{
	    // Opens the home page fragment's left drawer only when the host is CubeHomePageActivity;
	    // under any other activity it does nothing.
	    Activity homeAct = getActivity();
	    if(homeAct instanceof CubeHomePageActivity){
	        ((CubeHomePageActivity)homeAct).getHomePageFragment().mDrawerLayout.openDrawer(Gravity.LEFT);
	    }
	}

	@Override
	public String[] listReceiveActions() {
		// An empty list asks for no broadcast actions, and onMessageReceive adds nothing to the
		// base handling.
		return new String[0];
	}
	
	@Override
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
		super.onMessageReceive(action, code, message, data);
	}
}
