/*
 * Shows the user's delivery addresses in a pull-to-refresh list. Every load goes through
 * requestAddressList, whether it is the first load, a pull refresh, a retry tap, or the address
 * broadcast sent after AddressAddAct saves. That method clears allList, asks AddressManager for
 * the full list, and on success hands the refilled list to the adapter. An empty result switches
 * the loading layout to a custom "no addresses" message. A failed request switches it to an error
 * message that depends on the server's error text.
 */
package com.soltatix.tdwow.cube.address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.interfaces.DefaultServerInterface;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.base.widget.LoadingLayout;
import com.soltatix.tdwow.base.widget.XListView;
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.address.adapter.AddressAdapter;
import com.soltatix.tdwow.cube.address.entity.model.AddressInfo;
import com.soltatix.tdwow.cube.address.entity.response.AddressQueryResponse;
import com.soltatix.tdwow.cube.address.manager.AddressManager;
import com.soltatix.tdwow.cube.base.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表。点击一行由 AddressAdapter 广播所选地址并关闭本页。
 */
public class AddressListAct extends BaseActivity implements XListView.IXListViewListener, ISDKTitleBar {

	@InjectView(R.id.loadingLayout)
	LoadingLayout loadingLayout;
	@InjectView(R.id.mListview)
	XListView mListView;
	@InjectView(R.id.titlebar)
	SDKTitleBar sdkTitleBar;

	private AddressAdapter mAdapter;
	private List<AddressInfo> allList = new ArrayList<AddressInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_list_activity_layout);
		ButterKnife.inject(this);

		initViewData();
		requestAddressList();
	}

	private void initViewData() {
		mAdapter = new AddressAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setPullRefreshEnable(true);
		// 地址一次全部返回，不分页
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);

		sdkTitleBar.setTitle("收货地址");
		sdkTitleBar.setSDKTitlebarListener(this);

		loadingLayout.setRefreshClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing before the request makes the next call attach the loading layout, so a
				// retry shows a full loading state.
				allList.clear();
				requestAddressList();
			}
		});
	}

	private void requestAddressList() {
		ServerController serverController = new ServerController(this);
		// The loading layout is attached only when there is nothing on screen to keep. A pull
		// refresh over an existing list keeps the list visible and shows only the list's own
		// header.
		if (allList == null || allList.size() == 0) {
			serverController.setLoadingLayout(loadingLayout);
		}
		// Cleared before every request, so the response replaces the old rows instead of adding to
		// them.
		allList.clear();
		serverController.setCallBackInterface(new DefaultServerInterface() {
			public void businessSuccess(Object data) {
				super.businessSuccess(data);
				// Both list indicators are stopped on either outcome, so a pull refresh never
				// stays spinning.
				mListView.stopRefresh();
				mListView.stopLoadMore();

				AddressQueryResponse response = (AddressQueryResponse) data;
				if (response.data != null && response.data.size() > 0) {
					allList.addAll(response.data);
				}

				// An empty or null data list falls through to the no-data state, with its retry
				// button hidden and its own text.
				if (allList.size() > 0) {
					mAdapter.setData(allList);
				} else {
					loadingLayout.showNoDataError();
					// 下方已有新增地址按钮，隐藏重试按钮
					loadingLayout.findViewById(R.id.error_btn).setVisibility(View.GONE);
					TextView tipTv = (TextView) loadingLayout.findViewById(R.id.error_text);
					tipTv.setText("您还没有设置收货地址");
				}
			}

			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				mListView.stopRefresh();
				mListView.stopLoadMore();
				loadingLayout.showError();
				TextView tvTip = (TextView) loadingLayout.findViewById(R.id.error_text);
				// Matches the whole error string exactly. Any other failure text, including null,
				// shows the generic network error.
				if (TextUtils.equals("未登录", data.errorStr)) {
					tvTip.setText("您还未登录哦。");
				} else {
					tvTip.setText(getResources().getString(R.string.no_network_errortext));
				}
			}
		});
		AddressManager.getInstance().requestAddressList(serverController, this);
	}

	@OnClick(R.id.address_add_btn)
	void gotoAddAddress() {
		ActivityExchangeController.goActivity(this, new Intent(this, AddressAddAct.class));
	}

	@Override
	public String[] listReceiveActions() {
		// Subscribes to the key that AddressAddAct broadcasts after a successful save;
		// onMessageReceive then reloads.
		return new String[]{Constants.Key.KEY_BROADCAST_ADDRESS};
	}

	@Override
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
		super.onMessageReceive(action, code, message, data);
		if (TextUtils.equals(action, Constants.Key.KEY_BROADCAST_ADDRESS)) {
			requestAddressList();
		}
	}

	public void onRefresh() {
		requestAddressList();
	}

	/**
	 * Never called in practice, since pull-to-load-more is turned off in initViewData.
	 */
	public void onLoadMore() {
	}

	public void onTitleClicked() {
	}

	public void onLeftClicked() {
		finish();
	}

	/**
	 * The right view, if the layout shows it, opens the add screen just as the bottom button does.
	 */
	public void onRightClicked() {
		gotoAddAddress();
	}
}
