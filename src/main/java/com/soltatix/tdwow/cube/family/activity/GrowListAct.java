/*
 * Shows growth history as one list row per year group, followed by a row holding an add-portrait
 * button. onCreate binds views through ButterKnife, wires the list, title bar and retry click in
 * initViewData, then calls requestAddressList. That method empties the list it shares with
 * GrowthAdapter and sends a request through AddressManager. On success it fills the list from
 * mockData's fixed groups plus the add entry, and on failure it shows the loading layout's error
 * state. Pull-to-refresh, the retry click and the address broadcast all reload through the same
 * method.
 */
package com.soltatix.tdwow.cube.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import com.soltatix.tdwow.cube.address.activity.AddressAddAct;
import com.soltatix.tdwow.cube.address.manager.AddressManager;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.family.adapter.GrowthAdapter;
import com.soltatix.tdwow.cube.family.entity.GrowthEntity;
import com.soltatix.tdwow.cube.family.entity.GrowthModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 成长历史
 */
public class GrowListAct extends BaseActivity implements XListView.IXListViewListener, ISDKTitleBar {

	/**
	 * Package-private so the ViewInjector can assign it; null until ButterKnife.inject runs in
	 * onCreate.
	 */
	@InjectView(R.id.loadingLayout)
	LoadingLayout loadingLayout;
	@InjectView(R.id.mListview)
	XListView mListView;
	@InjectView(R.id.titlebar)
	SDKTitleBar sdkTitleBar;
	private GrowthAdapter mAdapter;

	/**
	 * Row data, handed by reference to the adapter in setData and rebuilt on every request.
	 */
	private List<GrowthEntity> allList = new ArrayList<GrowthEntity>();

	/**
	 * Opens the address-add screen when the error image is tapped; it is attached to that image
	 * only in the success callback's no-data branch.
	 */
	private View.OnClickListener errorImgLis = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.error_img) {
				ActivityExchangeController.goActivity(GrowListAct.this,
						new Intent(GrowListAct.this, AddressAddAct.class));
			}
		}
	};

	private class AddAddLis implements View.OnClickListener {
		public void onClick(View v) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wow_grow_history_activity_layout);
		// Must come before initViewData and requestAddressList, which dereference the injected
		// fields.
		ButterKnife.inject(this);

		initViewData();
		requestAddressList();
	}

	/**
	 * Turns pull-to-refresh on and load-more off, and makes this activity the list and title-bar
	 * listener. The retry click on the loading layout empties allList first, so requestAddressList
	 * sees no rows and attaches the full-screen loading layout.
	 */
	private void initViewData() {
		mAdapter = new GrowthAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setFooterHintText("上拉显示更多...");
		mListView.setXListViewListener(this);

		sdkTitleBar.setSDKTitlebarListener(this);

		loadingLayout.setRefreshClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				allList.clear();
				requestAddressList();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		allList.clear();
	}

	private void requestAddressList() {
		final ServerController serverController = new ServerController(this);
		// The full-screen loading layout is attached only when no rows are showing, such as on the
		// first load or a retry; a pull refresh over existing rows leaves it unattached.
		if (allList == null || allList.size() == 0) {
			serverController.setLoadingLayout(loadingLayout);
		}
		// The list is cleared before sending so the success callback appends to an empty list and
		// rows never double up. The adapter shares the list, so it is told at once.
		allList.clear();
		mAdapter.notifyDataSetChanged();
		serverController.setCallBackInterface(new DefaultServerInterface() {
			// Both list indicators are stopped in either callback, since the request may have been
			// started by a pull refresh.
			public void businessSuccess(Object data) {
				super.businessSuccess(data);
				mListView.stopRefresh();
				mListView.stopLoadMore();

				// Rows come from mockData, not from data; its three year groups plus the add entry
				// below leave the list with four rows.
				List<GrowthEntity> resultDataList =  mockData();
				if(resultDataList!=null && resultDataList.size()>0){
					allList.addAll(resultDataList);
					// Once rows arrive, load-more stays off and the footer shows its no-more hint,
					// so only a refresh reloads.
					mListView.setPullLoadEnable(false);
					mListView.setFooterHintText("没有更多了");
				}

				// trailing entry that shows the "add portrait" button
				GrowthEntity addEntiry = new GrowthEntity();
				addEntiry.isAddPortrait = true;
				allList.add(addEntiry);

				if (allList != null && allList.size() > 0) {
					// Passes allList by reference, and the adapter redraws from it at once.
					mAdapter.setData(allList);
				} else {
					loadingLayout.showNoDataError();
					Button errorBtn = (Button) loadingLayout.findViewById(R.id.error_btn);
					errorBtn.setText("新增地址");
					errorBtn.setOnClickListener(new AddAddLis());

					TextView tipTv = (TextView) loadingLayout.findViewById(R.id.error_text);
					tipTv.setText("您还没有设置收货地址");

					ImageView tipImg = (ImageView) loadingLayout.findViewById(R.id.error_img);
					tipImg.setOnClickListener(errorImgLis);
				}
			}

			// Shows the error state, with the tip text chosen by errorStr: the exact not-logged-in
			// string gets a login tip, and anything else gets the no-network text.
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				mListView.stopRefresh();
				mListView.stopLoadMore();
				loadingLayout.showError();
				TextView tvTip = (TextView) loadingLayout.findViewById(R.id.error_text);
				if (TextUtils.equals("未登录", data.errorStr)) {
					tvTip.setText("您还未登录哦。");
				} else {
					tvTip.setText(getResources().getString(R.string.no_network_errortext));
				}
			}
		});

		AddressManager.getInstance().requestAddressList(serverController, this);
	}

	/**
	 * The single action this screen registers for; onMessageReceive reloads the list when it
	 * arrives.
	 */
	@Override
	public String[] listReceiveActions() {
		return new String[]{Constants.Key.KEY_BROADCAST_ADDRESS};
	}

	@Override
	protected void onMessageReceive(String action, int what, String data, Serializable serializableData) {
		super.onMessageReceive(action, what, data, serializableData);
		if (TextUtils.equals(action, Constants.Key.KEY_BROADCAST_ADDRESS)) {
			requestAddressList();
		}
	}

	/**
	 * Pull-down on the list runs the same full reload, replacing every row.
	 */
	public void onRefresh() {
		requestAddressList();
	}

	public void onLoadMore() {

	}

	public void onTitleClicked() {
	}

	/**
	 * The title bar's left button closes this screen.
	 */
	public void onLeftClicked() {
		finish();
	}

	public void onRightClicked() {
	}

	/**
	 * Returns three year groups with years "2015", "2016" and "2017", holding 2, 3 and 1
	 * portraits.
	 */
	private List<GrowthEntity> mockData() {
		GrowthEntity entity2015 = new GrowthEntity();
		entity2015.year = "2015";

		GrowthModel model2015a = new GrowthModel();
		model2015a.id = "90a16450-71c4-42a6-9da4-56af2a9f5a18";
		model2015a.icon = "http://images.example/upload/merchandise/pdcvis/2017/04/20/140/3ecfbfc2-747d-4e34-940f-ed39fbf9732d_304x384_80.jpg";
		model2015a.time = "07月07日";

		GrowthModel model2015b = new GrowthModel();
		model2015b.id = "9af90dca-4522-480a-9fc2-6551f6faa077";
		model2015b.icon = "http://images.example/upload/merchandise/pdcvis/2017/04/06/146/f8ba5832-ba94-4a8a-8273-4902c860fe1b_304x384_80.jpg";
		model2015b.time = "07月08日";

		List<GrowthModel> list2015 = new ArrayList<GrowthModel>();
		list2015.add(model2015a);
		list2015.add(model2015b);
		entity2015.list = list2015;

		GrowthEntity entity2016 = new GrowthEntity();
		entity2016.year = "2016";

		GrowthModel model2016a = new GrowthModel();
		model2016a.id = "63b34021-64ed-417c-90da-0f4aa304685a";
		model2016a.icon = "http://images.example/upload/merchandise/pdcvis/104218/2017/0605/58/e0613cd8-41aa-4f8e-b59e-6dd199e5576d_304x384_80.jpg";
		model2016a.time = "07月07日";

		GrowthModel model2016b = new GrowthModel();
		model2016b.id = "2212321d-36d1-4a27-b16f-c7a385df7778";
		model2016b.icon = "http://images.example/upload/merchandise/pdcvis/2017/04/21/154/7a0d00c2-185d-49df-ac18-7feed5105e3b_304x384_80.jpg";
		model2016b.time = "07月08日";

		GrowthModel model2016c = new GrowthModel();
		model2016c.id = "867278cc-f18a-4456-beea-a292b3021df2";
		model2016c.icon = "http://images.example/upload/merchandise/pdcvis/104218/2017/0605/58/e0613cd8-41aa-4f8e-b59e-6dd199e5576d_304x384_80.jpg";
		model2016c.time = "07月08日";

		List<GrowthModel> list2016 = new ArrayList<GrowthModel>();
		list2016.add(model2016a);
		list2016.add(model2016b);
		list2016.add(model2016c);
		entity2016.list = list2016;

		GrowthEntity entity2017 = new GrowthEntity();
		entity2017.year = "2017";
		GrowthModel model2017a = new GrowthModel();
		model2017a.id = "e89f6e4c-2eb7-448f-a4af-0a7ae8a70068";
		model2017a.icon = "http://images.example/upload/merchandise/pdcvis/2017/05/27/140/942d6062-2356-4558-aded-fe0cf76b4e87_304x384_80.jpg";
		model2017a.time = "07月07日";
		List<GrowthModel> list2017 = new ArrayList<GrowthModel>();
		list2017.add(model2017a);
		entity2017.list = list2017;

		// Groups are returned in this order, so rows show 2015, 2016 and 2017, followed by the add
		// entry that the callback appends.
		List<GrowthEntity> list = new ArrayList<GrowthEntity>();
		list.add(entity2015);
		list.add(entity2016);
		list.add(entity2017);
		return list;
	}
}
