/*
 * Shows the user's friend list with a share-invite header row, a side index bar and a floating
 * overlay text view, and refetches the list after login, logout, add and delete broadcasts.
 * onCreate binds the views, then initViewData wires the adapter, overlay and header, then
 * requestContractsList fetches the list through ContractsManager. Each successful response is
 * regrouped by ConstractsListPresent into ccacheBean and handed to the adapter. The title bar's
 * right button flips the status of every type 0 entry in that cached data.
 */
package com.soltatix.tdwow.cube.contracts.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.interfaces.DefaultServerInterface;
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.base.ShareInfoBundle;
import com.soltatix.tdwow.cube.base.WeixinManager;
import com.soltatix.tdwow.cube.contracts.manager.ContractsManager;
import com.soltatix.tdwow.cube.contracts.model.entity.ContractsItem;
import com.soltatix.tdwow.cube.contracts.model.entity.ContractsItemObj;
import com.soltatix.tdwow.cube.contracts.model.response.ContractsListResponse;
import com.soltatix.tdwow.cube.contracts.present.ConstractsCacheBean;
import com.soltatix.tdwow.cube.contracts.present.ConstractsListPresent;
import com.soltatix.tdwow.cube.contracts.widget.SideBar;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.order.fragment.ContactAdapter;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;

import java.io.Serializable;
import java.util.List;

/**
 * 好友列表展示，列表顶部带微信邀请分享入口
 * 
 */
public class ContractListActivity extends BaseActivity implements
ISDKTitleBar {
	/**
	 * ButterKnife.inject fills these in onCreate. They must stay non-private because
	 * ContractListActivity$$ViewInjector assigns them directly.
	 */
	@InjectView(R.id.mListview)
	ListView mListView;
	@InjectView(R.id.titlebar)
	SDKTitleBar sdkTitleBar;
	@InjectView(R.id.sideBar)
	SideBar indexBar;
	private WindowManager mWindowManager;
	private ContactAdapter mAdapter;
	private TextView mDialogText;
	private ConstractsListPresent mPresent;
	private ConstractsCacheBean ccacheBean;
	private View headerView;
	/**
	 * Both are passed to the ContactAdapter constructor in initViewData, and 3 and 1 are the only
	 * values this class ever gives them.
	 */
	private int choiseFromItem=3;
	private int poritAddFlag=1;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.test_main);
		// Must run before initViewData, which dereferences the injected views. It throws if the
		// layout lacks any of them.
		ButterKnife.inject(this);
		initViewData();

		Bundle paramBundle = getIntent().getExtras();
		if (paramBundle != null) {
			choiseFromItem=3;
			poritAddFlag=1;
		}

		// The first fetch runs after initViewData has created mAdapter, because the success
		// callback calls mAdapter.setData.
		requestContractsList();
	}

	/**
	 * Each call builds a fresh ServerController. If the data is null, the adapter and ccacheBean
	 * stay unchanged, so the previous list remains shown; an empty list clears them.
	 */
	private void requestContractsList() {
		ServerController serverController = new ServerController(this);
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess(Object object) {
				super.businessSuccess(object);
				ContractsListResponse response = (ContractsListResponse) object;
				List<ContractsItem> resultDataList = response.data;
				if (resultDataList != null) {
					// This is the only place ccacheBean is set. onRightClicked reads it and
					// treats null or no friend entry as "no friends".
					ccacheBean = mPresent.opFriend(resultDataList);
					mAdapter.setData(ccacheBean);
				}

			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				// A failure only shows a toast, so the list keeps whatever it showed before.
				ToastUtils.showToast("请求失败");
			}
		});

		ContractsManager.getInstance().requestContractsList(serverController,
				ContractListActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The overlay was added straight to the WindowManager in initViewData, so it has to be
		// removed here or its window would outlive the activity.
		mWindowManager.removeView(mDialogText);
	}

	/**
	 * Must run exactly once and after injection. A second call would add the header and the
	 * overlay window again.
	 */
	private void initViewData() {
		sdkTitleBar.setSDKTitlebarListener(this);
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		mAdapter = new ContactAdapter(this,choiseFromItem,poritAddFlag);
		mPresent = new ConstractsListPresent(this);
		indexBar.setListView(mListView);

		// The overlay is inflated without a parent and shown in its own application window above
		// the activity. NOT_FOCUSABLE and NOT_TOUCHABLE let touches and key events pass through to
		// the list underneath.
		mDialogText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.test_list_position, null);
		// It starts invisible. indexBar receives it below and is the only other holder of it in
		// this class.
		mDialogText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		mWindowManager.addView(mDialogText, lp);
		indexBar.setTextView(mDialogText);

		headerView = LayoutInflater.from(ContractListActivity.this).inflate(
				R.layout.layout_item_contracts_share, null);
		LinearLayout clickItem = (LinearLayout) headerView
				.findViewById(R.id.clickitem);
		clickItem.setOnClickListener(shareLis);
		// The header is added before setAdapter, which older ListView versions require. It takes
		// position 0, so adapter rows start at list position 1.
		mListView.addHeaderView(headerView);

		mListView.setAdapter(mAdapter);

	}


	/**
	 * 加载中进度对话框
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Only id 1 builds a dialog, a non-cancelable indeterminate progress dialog; any other id
		// returns null.
		case 1:
			dialog = new ProgressDialog(ContractListActivity.this);
			((ProgressDialog) dialog).setMessage("加载中...");
			((ProgressDialog) dialog).setIndeterminate(true);
			((ProgressDialog) dialog).setCancelable(false);
			Window win = dialog.getWindow();
			// FLAG_NOT_FOCUSABLE keeps input focus with the activity window, and clearing
			// FLAG_DIM_BEHIND leaves the list undimmed behind the spinner.
			win.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	@Override
	public void onTitleClicked() {

	}

	@Override
	public void onLeftClicked() {
		openLeftMenu();
	}

	/**
	 * The drawer opens only when this object is a CubeHomePageActivity; otherwise the left click
	 * does nothing. The casts to Object keep the instanceof and the cast legal whatever the class
	 * relationship is.
	 */
	void openLeftMenu() {
		if ((Object) this instanceof CubeHomePageActivity) {
			((CubeHomePageActivity) (Object) this).getHomePageFragment().mDrawerLayout
					.openDrawer(Gravity.LEFT);
		}
	}

	@Override
	public void onRightClicked() {
		 // ccacheBean stays null until the first successful list response, so an early press only
		 // shows the no-friends toast.
		 if(ccacheBean==null)
		 {
			 ToastUtils.showToast("无好友");
			 return;
		 }
		 List<ContractsItemObj> goaldList= ccacheBean.resultList1_Friend;
		 // The first pass only checks that at least one entry has type 0, so a list with no type 0
		 // entries, or an empty one, shows the toast instead of changing anything.
		 boolean haveFriend=false;
		 for(ContractsItemObj ctObj:goaldList)
		 {
			 if(ctObj.type==0)
			 {
				 haveFriend=true;
				 break;
			 }
		 }
		 if(haveFriend)
		 {
			 for(ContractsItemObj ctObj:goaldList)
			 {
				 if(ctObj.type==0)
				 {
					 // Each type 0 entry flips on its own. For example, statuses false, true,
					 // false become true, false, true, and a second press restores them.
					 ctObj.status=!ctObj.status;
				 }
			 }
			 mAdapter.notifyDataSetChanged();
		 }else
		 {
			 ToastUtils.showToast("无好友");
		 }
			 
	}
	
	
	/**
	 * Click handler for the header row. Only the clickitem id reacts, so any other view given this
	 * listener does nothing.
	 */
	private View.OnClickListener shareLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.clickitem:

				ShareInfoBundle shareInfo = new ShareInfoBundle();
				shareInfo.setContent("3D ME可以将你幻化为3D虚拟人，带你畅游神秘的3D虚拟世界，这里有你想不到的时尚玩法，玩不够的潮流体验，快来加入我们吧！");
				shareInfo.setTitle("3D ME：一份来自虚拟世界的邀请函");
				shareInfo.setUrl("http://app.example:8080/status/s.htm");

				// Title, content and URL are fixed here. The circle content and image URL are not
				// set in this method, so they keep whatever a new ShareInfoBundle holds.
				shareInfo.setIsNeedShareCallback(false);
				// The statistics event fires only when the bundle supplies circle properties.
				if (shareInfo.getWeixinCircleProperty() != null) {
					CpEvent.trig(CpConfig.event_prefix + "share_to",
							shareInfo.getWeixinCircleProperty());
				}

				String content;
				// The circle text is used when it is set; otherwise the content set above is
				// shared.
				if (shareInfo.getCircleContent() != null) {
					content = shareInfo.getCircleContent();
				} else {
					content = shareInfo.getContent();
				}
				
				WeixinManager weixinManager = new WeixinManager(ContractListActivity.this);
				String circleurl = shareInfo.getUrl();
				// Tags the link with p=wx, joining with & when a query is already present. So
				// s.htm becomes s.htm?p=wx, while s.htm?a=1 becomes s.htm?a=1&p=wx. An empty URL
				// is passed on unchanged.
				if (!TextUtils.isEmpty(circleurl)) {
					if (circleurl.contains("?")) {
						circleurl = circleurl.concat("&p=wx");
					} else {
						circleurl = circleurl.concat("?p=wx");
					}
				}
				weixinManager.shareToWx(shareInfo.getTitle(), content, circleurl, shareInfo.getImgurl(), true);
			
				break;
			default:
				break;
			}
		}
	};

	
	@Override
	public String[] listReceiveActions() {
		return new String[]{
			Constants.Key.KEY_BROADCAST_LOGIN_SUCCESS,
			Constants.Key.KEY_BROADCAST_LOGOUT,
			Constants.Key.KEY_BROADCAST_CONTRACTS_ADD_SUCCESS,
			Constants.Key.KEY_BROADCAST_CONTRACTS_DEL_SUCCESS
		};
	}
	@Override
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
		super.onMessageReceive(action, code, message, data);
		// For this action, only codes 100, 200 and 300 trigger a refetch; other codes are ignored.
		if (TextUtils.equals(action, "vip.weixin.pay")) {
			switch (code) {
			case 100:
			case 200:
			case 300:
				requestContractsList();
				break;
			default:
				break;
			}
			
		}else if(TextUtils.equals(Constants.Key.KEY_BROADCAST_LOGIN_SUCCESS, action)){
			// Login, logout, add and delete each trigger the same full refetch, so the list and
			// ccacheBean are rebuilt from the server response.
			requestContractsList();
			
		}
		else if(TextUtils.equals(Constants.Key.KEY_BROADCAST_LOGOUT, action))
		{
			requestContractsList();
		}			
		else if(TextUtils.equals(Constants.Key.KEY_BROADCAST_CONTRACTS_ADD_SUCCESS, action))
		{
			requestContractsList();
		}else if(TextUtils.equals(Constants.Key.KEY_BROADCAST_CONTRACTS_DEL_SUCCESS, action))
		{
		
			requestContractsList();
		}
	}

}
