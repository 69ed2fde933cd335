/*
 * Wraps a request callback with UI feedback. businessStart can show a progress dialog and the
 * loading state, then forwards the call. businessSuccess and businessFail dismiss the dialog,
 * switch the LoadingLayout to content or error, and then forward to the wrapped callback. The
 * setters chain, so a controller can be configured in one expression before the request runs.
 */
package com.soltatix.tdwow.base.entity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.soltatix.tdwow.base.interfaces.BaseServerInterface;
import com.soltatix.tdwow.base.manager.DialogManager;
import com.soltatix.tdwow.base.widget.LoadingLayout;

/**
 * 一次服务器请求的控制器：显示进度框或加载布局，并把结果交给回调
 */
public class ServerController implements BaseServerInterface {

	/**
	 * One fixed tag is used to show and to dismiss, so finish looks up the same dialog that
	 * businessStart added.
	 */
	private static final String PROGRESS_TAG = "ServerController_progress";

	private final Context mContext;
	private BaseServerInterface mCallBack;
	private boolean bShowProcess;
	private LoadingLayout mLoadingLayout;

	public ServerController(Context context) {
		mContext = context;
	}

	public ServerController setCallBackInterface(BaseServerInterface callBack) {
		mCallBack = callBack;
		return this;
	}

	public ServerController setbShowProcess(boolean bShowProcess) {
		this.bShowProcess = bShowProcess;
		return this;
	}

	public ServerController setLoadingLayout(LoadingLayout loadingLayout) {
		mLoadingLayout = loadingLayout;
		return this;
	}

	@Override
	public void businessStart() {
		// Only a FragmentActivity context can host the dialog; with any other context the flag has
		// no effect.
		if (bShowProcess && mContext instanceof FragmentActivity) {
			DialogManager.showSimpleProgress((FragmentActivity) mContext, null, PROGRESS_TAG);
		}
		if (mLoadingLayout != null) {
			mLoadingLayout.showLoading();
		}
		if (mCallBack != null) {
			mCallBack.businessStart();
		}
	}

	@Override
	public void businessSuccess() {
		// Forwards as a success with a null result, so the wrapped callback only ever receives the
		// one-argument form.
		businessSuccess(null);
	}

	@Override
	public void businessSuccess(Object object) {
		// finish repeats the context check from businessStart, so it dismisses only under the
		// conditions in which a dialog was shown.
		finish();
		if (mLoadingLayout != null) {
			mLoadingLayout.showContent();
		}
		if (mCallBack != null) {
			mCallBack.businessSuccess(object);
		}
	}

	@Override
	public void businessFail(ServerErrorResult data) {
		finish();
		if (mLoadingLayout != null) {
			mLoadingLayout.showError();
		}
		if (mCallBack != null) {
			mCallBack.businessFail(data);
		}
	}

	private void finish() {
		if (bShowProcess && mContext instanceof FragmentActivity) {
			DialogManager.checkAndDismissProgressDialog(((FragmentActivity) mContext).getSupportFragmentManager(), PROGRESS_TAG);
		}
	}
}
