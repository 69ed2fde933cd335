/*
 * Shows a pull-to-refresh list that loads page by page in one of three modes picked from the
 * launching intent, and can hand a downloaded item off to ExtendActivity. requestProductList
 * builds a server call whose success callback appends results to allList, updates the paging state
 * in paramCacheBean and pushes the list to the adapter; refresh, retry and load-more all go
 * through it. The adapter is given mHandler, whose messages drive the round progress bar and, on
 * success, save the path in preferences and start ExtendActivity. The back key and the title bar's
 * left button both exit through leavePage.
 */
package com.soltatix.tdwow.cube.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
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
import com.soltatix.tdwow.cube.goods.constant.UnityContants;
import com.soltatix.tdwow.cube.goods.entity.model.UnityModel;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.main.adapter.DoublelistAdapter;
import com.soltatix.tdwow.cube.main.manager.ProductManager;
import com.soltatix.tdwow.cube.main.model.entity.ProductListItem;
import com.soltatix.tdwow.cube.main.model.request.ProductListRequest;
import com.soltatix.tdwow.cube.main.model.response.ProductListResponse;
import com.soltatix.tdwow.cube.order.entity.cachebean.GoodsDoubleListActCacheBean;
import com.soltatix.tdwow.cube.unity.ExtendActivity;
import com.synerel.sdk.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDoubleListAct extends BaseActivity implements XListView.IXListViewListener, ISDKTitleBar {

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
	
	private DoublelistAdapter mAdapter;
	private GoodsDoubleListActCacheBean paramCacheBean;//分页存储参数类
	private ProductListRequest request;
	
	private List<ProductListItem> allList = new ArrayList<ProductListItem>();
	/**
	 * A value of 1 makes leaving the page open the home page first; any other value just finishes.
	 */
	private int fromGuide = 0;
	//列表类型：1体验人像；2我的人像；3亲友人像
	private int loadType = 1;
	/**
	 * Passed to the adapter; when it is 1, a successful download also sets ExtendActivity's
	 * NEED_TO_ADD_PORIT preference.
	 */
	private int addFlag = 0;
	private String parentId;
	
	private String idFriend;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_1_bak);
		ButterKnife.inject(this);

		// Reads the extras before the views are set up, because initViewData passes addFlag into
		// the adapter.
		initHandParam();

		initViewData();

		// Must follow initViewData, which creates the paramCacheBean and request used here.
		requestProductList();
	}
	
	private void initHandParam(){
		Bundle bundle = getIntent().getExtras();
		// Without extras the field defaults stay: list type 1, no return to the home page, no add
		// flag.
		if (bundle == null){
			return;
		}
		fromGuide = bundle.getInt("fromGuide");
		// Bundle.getInt yields 0 for a missing key, and requestProductList sends nothing for type
		// 0.
		loadType = bundle.getInt("choise_form_item");
		idFriend = bundle.getString("friend_porit_id");
		addFlag = bundle.getInt("porit_add");
		parentId = bundle.getString("parent_id");
	}
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 98://unity下载失败
				ToastUtils.showToast("下载失败！");
				break;
				
			case 99://unity下载成功
				ToastUtils.showToast("下载成功！");
				
					Intent itUnity = new Intent(GoodsDoubleListAct.this, ExtendActivity.class);
					// For message 99, obj is one String whose five parts are joined by a fixed
					// separator; in order they fill the saved path and UnityModel's
					// portraitPreUrl, portraitId, portraitTruing and titleStr.
					String objStr = (String) msg.obj;
					String sppathStr = objStr.split("r8HZGEmq")[0];
					String preurlStr = objStr.split("r8HZGEmq")[1];
					String portraitId = objStr.split("r8HZGEmq")[2];
					String portraitTruing = objStr.split("r8HZGEmq")[3];
					String titleStr = objStr.split("r8HZGEmq")[4];
					
					// The path is saved in either case; addFlag 1 additionally sets the
					// NEED_TO_ADD_PORIT flag.
					if(addFlag == 1){
						SharePreferencesUtil.saveBoolean(ExtendActivity.NEED_TO_ADD_PORIT, true);
						SharePreferencesUtil.saveString(ExtendActivity.SD_PORIT_PATH, sppathStr);
					}else{
						SharePreferencesUtil.saveString(ExtendActivity.SD_PORIT_PATH, sppathStr);
					}
					
					UnityModel unityModel = new UnityModel();
					unityModel.portraitPreUrl = preurlStr;
					unityModel.portraitId = portraitId;
					unityModel.portraitTruing = portraitTruing;
					unityModel.sdpathZip = sppathStr;
					unityModel.titleStr = titleStr;
					itUnity.putExtra(UnityContants.KEY_UNITY_MODEL, unityModel);
					ActivityExchangeController.goActivity(GoodsDoubleListAct.this, itUnity);
				break;
			case 100://下载进度
				// For message 100, obj is an Integer; at exactly 100 the bar's container is
				// hidden, yet the bar still receives the final value.
				int processInt = (Integer) msg.obj;
				if(100 == processInt){
					rodBarContainer.setVisibility(View.GONE);
				}
				rodProcessBar.setProgress(processInt);
				break;
			default:
				break;
			}
		};
	};
	
	void leavePage(){
		// When the page was opened from the guide, the home page is started before this activity
		// finishes, so leaving lands there.
		if (fromGuide == 1){
			Intent it = new Intent(GoodsDoubleListAct.this, CubeHomePageActivity.class);
			ActivityExchangeController.goActivity(this, it);
			finish();
		}else{
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so that it goes through leavePage; other keys return false without
		// reaching the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			leavePage();
			return true;
		}
		return false;
	}
	
	private void initViewData() {
		paramCacheBean = new GoodsDoubleListActCacheBean();
		
		// Needs the injected progress views and addFlag, so it runs after ButterKnife.inject and
		// initHandParam.
		mAdapter = new DoublelistAdapter(this,mHandler,rodBarContainer,rodProcessBar,addFlag);
		
		request = new ProductListRequest();

		mListView.setAdapter(mAdapter);

		mListView.setPullRefreshEnable(true);
		// Load-more starts off and is switched on only once a full page of results arrives.
		mListView.setPullLoadEnable(false);
		mListView.setFooterHintText("上拉显示更多...");
		mListView.setXListViewListener(this);
		
		sdkTitlebar.setSDKTitlebarListener(this);
		loadingLayout.setRefreshClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Retry from the loading layout starts over: the list and the cached paging state
				// are cleared before requesting again.
				allList.clear();
				paramCacheBean.clearParam();
				requestProductList();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		paramCacheBean.clearParam();
		// A callback that arrives after this point recreates the bean.
		paramCacheBean = null;

	}

	//请求商品列表
	private void requestProductList() {
		ServerController serverController = new ServerController(this);
		// The loading layout is attached only when nothing is listed yet, so a load-more request
		// keeps the current list on screen.
		if (allList == null || allList.size() == 0) {
			serverController.setLoadingLayout(loadingLayout);
		}

		// When the last response said there were no more pages, the next result replaces allList
		// instead of being appended.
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
				// A null or empty page leaves allList, the paging state and the footer unchanged.
				if (resultDataList != null && resultDataList.size() > 0) {

					allList.addAll(resultDataList);
					if (paramCacheBean == null) {
						paramCacheBean = new GoodsDoubleListActCacheBean();
					}
					// Ten items count as a full page: 10 results on page n set haveMore, move to
					// page n+1 and turn pull-load on, while 7 results mark the end and turn it
					// off.
					if (resultDataList.size() == 10) {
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
				// The adapter is updated only when there is something to show, so an empty first
				// result leaves it as it was.
				if(allList != null && allList.size() > 0){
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
		// The page number comes from the cache bean, which the success callback advances after
		// each full page.
		request.page = paramCacheBean.page;
		// The list type picks the title, which request field is filled and which manager call is
		// made; any other value sets no title and sends nothing.
		switch (loadType) {
		case 1:
			sdkTitlebar.setTitle("体验人像");
			request.parent_id = parentId;
			ProductManager.getInstance().requestProductList(serverController, request);
			
			break;
		case 2:
			sdkTitlebar.setTitle("我的人像");
			ProductManager.getInstance().requestPortraitList(serverController, request,this);
			
			break;
		case 3:
			sdkTitlebar.setTitle("亲友人像");
			request.id_friend = idFriend;
			ProductManager.getInstance().requestFriendPortraitList(serverController, request,this);
			
			break;

		default:
			break;
		}
		
		
	}

	@Override
	public void onRefresh() {
		// Clears the cached paging state before reloading, so the result replaces the list.
		paramCacheBean.clearParam();
		requestProductList();
	}

	@Override
	public void onLoadMore() {
		// Uses the page advanced by the last full response, and allList is kept because pull-load
		// is only enabled while haveMore is true.
		requestProductList();
	}

	@Override
	public void onTitleClicked() {
		
	}

	@Override
	public void onLeftClicked() {
		leavePage();
	}

	@Override
	public void onRightClicked() {
		
	}

}
