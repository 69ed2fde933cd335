/*
 * Shows the user's orders in a pull-to-refresh list, fetched page by page through OrderManager and
 * a ServerController. Paging state lives in a Menu5FragmentCacheBean: a page of exactly 10 rows
 * sets haveMore and advances page, which turns on load-more, and a shorter or empty page turns it
 * off. Rows from each page build up in allList, and the whole list goes to the adapter after each
 * successful answer. Pull-to-refresh, login, logout and certain payment codes call clearParam and
 * fetch again, the retry button also empties allList first, and load-more fetches without
 * clearing. Failures show the error screen, with its own tip when the error text is the
 * not-logged-in message.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseFragment;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.interfaces.DefaultServerInterface;
import com.soltatix.tdwow.base.widget.LoadingLayout;
import com.soltatix.tdwow.base.widget.XListView;
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.main.model.request.ProductListRequest;
import com.soltatix.tdwow.cube.order.adapter.OrderAdapter;
import com.soltatix.tdwow.cube.order.entity.cachebean.Menu5FragmentCacheBean;
import com.soltatix.tdwow.cube.order.entity.model.OrderItem;
import com.soltatix.tdwow.cube.order.entity.response.OrderListResponse;
import com.soltatix.tdwow.cube.order.manager.OrderManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Menu5Fragment extends BaseFragment implements XListView.IXListViewListener, ISDKTitleBar {
    /**
     * Single shared instance from newInstance; onDestroy resets it to null so the next call builds
     * a fresh fragment.
     */
    private static Menu5Fragment fragment = null;
	@InjectView(R.id.loadingLayout) LoadingLayout loadingLayout;
	@InjectView(R.id.mListview) XListView mListView;
	@InjectView(R.id.titlebar) SDKTitleBar sdkTitleBar;

	/**
	 * Paging state: businessSuccess reads and advances haveMore and page, and clearParam is called
	 * before each fresh load.
	 */
	private Menu5FragmentCacheBean paramCacheBean;

	private OrderAdapter mAdapter;

	/**
	 * All rows shown so far across pages; requestOrderList empties it first whenever haveMore is
	 * false.
	 */
	private List<OrderItem> allList = new ArrayList<OrderItem>();
	private ProductListRequest request;
	
	public static Menu5Fragment newInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new Menu5Fragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public String getTAG() {
        return "Menu5Fragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.fragment_5, container, false);
		ButterKnife.inject(this,convertView);
		initViewData();
		return convertView;
    }

	private void initViewData() {
		paramCacheBean = new Menu5FragmentCacheBean();
		mAdapter = new OrderAdapter(getActivity());
		request = new ProductListRequest();
		mListView.setAdapter(mAdapter);
		mListView.setPullRefreshEnable(true);
		// Load-more starts off and is switched on only after a page of exactly 10 rows arrives.
		mListView.setPullLoadEnable(false);
		mListView.setFooterHintText("上拉显示更多...");
		mListView.setXListViewListener(this);
		sdkTitleBar.setSDKTitlebarListener(this);
		loadingLayout.setRefreshClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The retry button restarts from an empty list, so requestOrderList attaches the
				// loading layout again.
				allList.clear();
				paramCacheBean.clearParam();
				requestOrderList();
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first fetch runs here, after onCreateView has bound the views and created the bean
		// that requestOrderList reads.
		requestOrderList();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		allList.clear();
		paramCacheBean.clearParam();
		paramCacheBean = null;
		// The next home page gets a new instance; this one keeps no view or activity alive.
		fragment = null;
	}
	
	private void requestOrderList() {
		ServerController serverController = new ServerController(getActivity());
		// The loading layout is attached only when no rows are shown yet, so a refresh or
		// load-more over existing rows leaves them visible.
		if (allList == null || allList.size() == 0) {
			serverController.setLoadingLayout(loadingLayout);
		}
		// With haveMore false the old rows are dropped and the answer replaces them; with haveMore
		// true the answer is appended. For example, after a first page of 10, a load-more keeps
		// those 10 and adds the next page.
		if (!paramCacheBean.haveMore) {
			allList.clear();
		}
		serverController.setCallBackInterface(new DefaultServerInterface(){
			@Override
			public void businessSuccess(Object object) {
				super.businessSuccess(object);
				// Both stop calls run on every answer, so whichever of refresh or load-more
				// started this request ends its indicator.
				mListView.stopRefresh();
				mListView.stopLoadMore();
				OrderListResponse response = (OrderListResponse)object;
				List<OrderItem> resultDataList = response.data;
				if (null != resultDataList && resultDataList.size() > 0) {
					allList.addAll(resultDataList);
					// The bean is gone when the answer comes after onDestroy.
					if (paramCacheBean == null) {
						paramCacheBean = new Menu5FragmentCacheBean();
					}
					// A full page of 10 means more pages may follow
					if(resultDataList.size() == 10){
						// For example, a first page of 10 rows sets haveMore and moves page up by
						// one; a following page of 4 clears haveMore and leaves 14 rows in
						// allList.
						paramCacheBean.haveMore = true;
						paramCacheBean.page += 1;
						mListView.setPullLoadEnable(true);
						mListView.setFooterHintText("上拉加载更多");
					} else{
						paramCacheBean.haveMore = false;
						mListView.setPullLoadEnable(false);
						mListView.setFooterHintText("没有更多了");
					}
				} else if (allList.size() > 0) {
					// An empty page after a full one ends paging; the rows shown stay.
					paramCacheBean.haveMore = false;
					mListView.setPullLoadEnable(false);
					mListView.setFooterHintText("没有更多了");
				} else{
					// A null or empty first page shows the no-data screen with its retry button hidden.
					loadingLayout.showNoDataError();
					TextView errorTV = (TextView) loadingLayout.findViewById(R.id.error_text);
					Button errorBtn = (Button) loadingLayout.findViewById(R.id.error_btn);
					errorBtn.setVisibility(View.GONE);
					errorTV.setText("您还没有订单数据");
				}
				// The adapter always gets the whole accumulated list, not just the new page, and
				// is left untouched when allList is empty.
				if (null != allList && allList.size() > 0) {
					mAdapter.setData(allList);
				}
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				mListView.stopRefresh();
				mListView.stopLoadMore();
				// A failure leaves allList and the paging state as they are; only the error screen
				// and its text change.
				loadingLayout.showError();
				TextView tvTip = (TextView) loadingLayout.findViewById(R.id.error_text);
				if (TextUtils.equals("未登录", data.errorStr)) {
					tvTip.setText("您还未登录哦。");
				} else {
					tvTip.setText(tvTip.getResources().getString(R.string.no_network_errortext));
				}
			}
		});
		// Only the controller and the activity are passed; the callback set above updates the list
		// when the answer comes back.
		OrderManager.getInstance().requestOrderList(serverController,getActivity());
	}

	void openLeftMenu()
	{
	    Activity homeAct = getActivity();
	    if(homeAct instanceof CubeHomePageActivity){
	        ((CubeHomePageActivity)homeAct).getHomePageFragment().mDrawerLayout.openDrawer(Gravity.LEFT);
	    }
	}
	
	@Override
	public void onRefresh() {
		// Pull-to-refresh calls clearParam before fetching, while onLoadMore below skips this and
		// keeps the current paging state.
		paramCacheBean.clearParam();
		requestOrderList();
	}
	
	@Override
	public String[] listReceiveActions() {
		// Listens for login success, logout and the literal action checked below; onMessageReceive
		// turns each into a reload.
		return new String[] {Constants.Key.KEY_BROADCAST_LOGIN_SUCCESS, "vip.weixin.pay", Constants.Key.KEY_BROADCAST_LOGOUT};
	}
	
	@Override
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
		super.onMessageReceive(action, code, message, data);
		if (TextUtils.equals(action, "vip.weixin.pay")) {
			// Only codes 100, 200 and 300 of that action reload the list; any other code is
			// ignored.
			switch (code) {
				case 100:
				case 200:
				case 300:
					paramCacheBean.clearParam();
					requestOrderList();
					break;

				default:
					break;
			}
		} else if (TextUtils.equals(Constants.Key.KEY_BROADCAST_LOGIN_SUCCESS, action)) {
			paramCacheBean.clearParam();
			requestOrderList();
		} else if (TextUtils.equals(Constants.Key.KEY_BROADCAST_LOGOUT, action)) {
			paramCacheBean.clearParam();
			requestOrderList();
		}
	}
	
	@Override
	public void onLoadMore() {
		// Keeps the paging state, so while haveMore is true the current rows stay and the answer
		// is appended.
		requestOrderList();
	}

	@Override
	public void onTitleClicked() {
	}

    @Override
    public void onLeftClicked() {
        // The left title-bar button opens the home page drawer when the host is
        // CubeHomePageActivity; title and right clicks do nothing.
        openLeftMenu();
    }

    @Override
    public void onRightClicked() {
    }
}
