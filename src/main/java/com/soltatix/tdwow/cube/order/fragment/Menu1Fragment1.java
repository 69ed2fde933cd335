/*
 * Shows a paged product list from layout fragment_1_1, with pull-to-refresh, load-more and a title
 * bar whose left button opens the home page drawer and whose right button opens ChooseSizeAct.
 * Views, adapter, request and paging bean are set up in onCreateView, and the first request goes
 * out in onActivityCreated. Each answer adds to allList, and paramCacheBean carries the page and
 * haveMore flag between requests. Download messages from the adapter arrive on mHandler, and a
 * finished download opens ExtendActivity with separate string extras. One instance is kept in a
 * static field until onDestroy clears it.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseFragment;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.interfaces.DefaultServerInterface;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.base.utils.SharePreferencesUtil;
import com.soltatix.tdwow.base.widget.LoadingLayout;
import com.soltatix.tdwow.base.widget.RoundProgressBar;
import com.soltatix.tdwow.base.widget.XListView;
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.main.adapter.DoublelistAdapter;
import com.soltatix.tdwow.cube.main.manager.ProductManager;
import com.soltatix.tdwow.cube.main.model.entity.ProductListItem;
import com.soltatix.tdwow.cube.main.model.request.ProductListRequest;
import com.soltatix.tdwow.cube.main.model.response.ProductListResponse;
import com.soltatix.tdwow.cube.order.entity.cachebean.Menu1FragmentCacheBean;
import com.soltatix.tdwow.cube.scan.activity.ChooseSizeAct;
import com.soltatix.tdwow.cube.unity.ExtendActivity;
import com.synerel.sdk.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class Menu1Fragment1 extends BaseFragment implements
		XListView.IXListViewListener, ISDKTitleBar {
	@InjectView(R.id.loadingLayout)
	LoadingLayout loadingLayout;
	@InjectView(R.id.mListview)
	XListView mListView;
	@InjectView(R.id.titlebar)
	SDKTitleBar sdkTitlebar;
	@InjectView(R.id.roundProgressBar_id)
	RoundProgressBar rodProcessBar;
	@InjectView(R.id.rodProgressbar_container)
	RelativeLayout rodBarContainer;

	/**
	 * Items from every page received so far, given to the adapter after each successful answer.
	 */
	private List<ProductListItem> allList = new ArrayList<>();
	private ProductListRequest request;
	/**
	 * Paging state for the next request; null from onDestroy on.
	 */
	private Menu1FragmentCacheBean paramCacheBean;
	private DoublelistAdapter mAdapter;

	private static Menu1Fragment1 fragment = null;

	/**
	 * Hands back the kept instance when there is one, so bundle only reaches the first instance
	 * after each onDestroy.
	 */
	public static Menu1Fragment1 newInstance(Bundle bundle) {

		if (fragment == null) {
			fragment = new Menu1Fragment1();
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	public String getTAG() {
		return "Menu1Fragment1";
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.fragment_1_1, container,
				false);
		// Must run before initViewData, which uses the injected views.
		ButterKnife.inject(this, convertView);
		initViewData();
		return convertView;
	}

	private void initViewData() {

		paramCacheBean = new Menu1FragmentCacheBean();
		// The adapter receives mHandler and the progress views to show and report downloads.
		mAdapter = new DoublelistAdapter(getActivity(),mHandler,rodBarContainer,rodProcessBar,0);
		request = new ProductListRequest();
		mListView.setAdapter(mAdapter);
		mListView.setPullRefreshEnable(true);
		// Load-more is enabled only once a page of exactly 10 items comes back.
		mListView.setPullLoadEnable(false);
		mListView.setFooterHintText("上拉显示更多...");
		mListView.setXListViewListener(this);
		sdkTitlebar.setSDKTitlebarListener(this);
		// Retry clears the shown items and the paging parameters, then requests again.
		loadingLayout.setRefreshClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				allList.clear();
				paramCacheBean.clearParam();
				requestProductList();
			}
		});
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		requestProductList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		paramCacheBean.clearParam();
		paramCacheBean = null;
		// The next home page gets a new instance; this one keeps no view or activity alive.
		fragment = null;
	}

	/**
	 * Requests paramCacheBean.page. Both callbacks stop the list's spinners, and success also adds
	 * items and updates paging.
	 */
	private void requestProductList() {
		ServerController serverController = new ServerController(getActivity());
		// The loading layout is used only while the list is empty, so later pages load without it.
		if (allList == null || allList.size() == 0) {
			serverController.setLoadingLayout(loadingLayout);
		}
		// Without pending pages, the answer replaces the list rather than being added to it.
		if (!paramCacheBean.haveMore) {
			allList.clear();
		}
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess(Object object) {
				super.businessSuccess(object);
				mListView.stopRefresh();
				mListView.stopLoadMore();
				ProductListResponse response = (ProductListResponse) object;
				List<ProductListItem> resultDataList = response.data;

				// A null or empty page leaves the list and paging untouched.
				if (resultDataList != null && resultDataList.size() > 0) {
					allList.addAll(resultDataList);
					// Exactly 10 items counts as a full page, so more may follow and the page
					// advances. For example, 10 items moves page 1 to 2. 7 items ends paging.
					// The bean is gone when the answer comes after onDestroy.
					if (paramCacheBean == null) {
						paramCacheBean = new Menu1FragmentCacheBean();
					}
					if (resultDataList.size() == 10) {
						// has more data
						paramCacheBean.haveMore = true;
						paramCacheBean.page++;
						mListView.setPullLoadEnable(true);
						mListView.setFooterHintText("上拉加载更多");
					} else {
						paramCacheBean.haveMore = false;
						mListView.setPullLoadEnable(false);
						mListView.setFooterHintText("没有更多了");
					}
				}

				// An empty result keeps the adapter's current data.
				if (allList != null && allList.size() > 0) {
					mAdapter.setData(allList);
				}
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				mListView.stopRefresh();
				mListView.stopLoadMore();
			}
		});
		// Read at send time, so it reflects the increment made by the last full page.
		request.page = paramCacheBean.page;
		ProductManager.getInstance().requestProductList(serverController,
				request);

	}

	void openLeftMenu() {
		Activity homeAct = getActivity();
		if (homeAct instanceof CubeHomePageActivity) {
			((CubeHomePageActivity) homeAct).getHomePageFragment().mDrawerLayout.openDrawer(Gravity.LEFT);
		}
	}

	@Override
	public void onRefresh() {
		// Clears paramCacheBean's parameters before requesting, as the retry button does.
		paramCacheBean.clearParam();
		requestProductList();
	}

	@Override
	public void onLoadMore() {

		// Requests the page already advanced by the last full answer.
		requestProductList();
	}

	@Override
	public void onTitleClicked() {

	}

	@Override
	public void onLeftClicked() {
		openLeftMenu();
	}

	@Override
	public void onRightClicked() {

		ActivityExchangeController.goActivity(getActivity(), new Intent(getActivity(),ChooseSizeAct.class));
	}
	/**
	 * Default constructor, so it runs on the creating thread's looper. Message what 100 carries
	 * progress as an Integer, 99 a result string, and 98 a failure.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 100:
					int processInt = (Integer) msg.obj;
					// Each progress value is also written to the error log.
					Log.e("=============>>>>>>>>",processInt+"");
					// At 100 the container is hidden, and the bar is still set to 100.
					if(100==processInt){
						rodBarContainer.setVisibility(View.GONE);
					}
					rodProcessBar.setProgress(processInt);
					break;
				case 99:

					ToastUtils.showToast("下载成功！");
					// Detached after the screen was left: no activity to open the viewer from.
					if (getActivity() == null) {
						break;
					}
					Intent itUnity = new Intent(getActivity(),
							ExtendActivity.class);
					// obj holds separator-joined fields: zip path, preview url, portrait id and
					// truing flag. Anything after the fourth is ignored, and fewer than four parts
					// throws.
					String objStr = (String) msg.obj;
					String sppathStr = objStr.split("r8HZGEmq")[0];
					String preurlStr = objStr.split("r8HZGEmq")[1];
					String idporitStr = objStr.split("r8HZGEmq")[2];
					String isTruing = objStr.split("r8HZGEmq")[3];
					// The fields go to ExtendActivity as separate string extras, not as one model.
					itUnity.putExtra("sdpath_zip", sppathStr);

					// The zip path is also stored in shared preferences under ExtendActivity's
					// key.
					SharePreferencesUtil.saveString(ExtendActivity.SD_PORIT_PATH,
							sppathStr);
					itUnity.putExtra("portraitPreUrl", preurlStr);
					itUnity.putExtra("id_portrait", idporitStr);
					itUnity.putExtra("isTruing", isTruing);
					ActivityExchangeController.goActivity(getActivity(), itUnity);
					break;
				case 98:
					ToastUtils.showToast("下载失败！");
					break;
				default:
					break;
			}
		}
	};
}
