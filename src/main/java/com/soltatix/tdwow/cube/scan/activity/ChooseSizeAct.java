/*
 * Builds an order from a server list of goods details. Required details are always included and
 * listed as text; the rest become radio buttons, and the user picks one. The chosen size and the
 * shipping address live in the static GouxuanCacheBean, which onCreate clears first; the address
 * arrives through the select-address broadcast. submitOrder checks both choices and sends the
 * detail ids and the address id. On success, gotoOrderDetail assembles an OrderItem locally, hands
 * it over through OrderTranstCacheBean and replaces this screen with OrderDetailAct.
 */
package com.soltatix.tdwow.cube.scan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.address.activity.AddressListAct;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.order.activity.OrderDetailAct;
import com.soltatix.tdwow.cube.order.entity.cachebean.OrderTranstCacheBean;
import com.soltatix.tdwow.cube.order.entity.model.OrderItem;
import com.soltatix.tdwow.cube.scan.entity.GouxuanCacheBean;
import com.soltatix.tdwow.cube.scan.entity.model.GoodsDetailInfo;
import com.soltatix.tdwow.cube.scan.entity.model.GouxuanSizeModel;
import com.soltatix.tdwow.cube.scan.entity.request.GenOrderRequest;
import com.soltatix.tdwow.cube.scan.entity.response.GenOrderResponse;
import com.soltatix.tdwow.cube.scan.entity.response.GoodsSizeResponse;
import com.soltatix.tdwow.cube.scan.manager.ScanManager;
import com.synerel.sdk.base.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择尺寸和收货地址并生成订单。
 * extra orderType 为0时打印 id_portrait 对应的人像(goods/print)，否则为扫描(goods/scan)。
 * 必选(ismust)商品总是计入订单，另由用户选一个尺寸。
 */
public class ChooseSizeAct extends BaseActivity implements ISDKTitleBar {

	@InjectView(R.id.titlebar)
	SDKTitleBar sdkTitleBar;
	@InjectView(R.id.goods_title)
	TextView goodsTitleTv;
	@InjectView(R.id.must_goods)
	TextView mustGoodsTv;
	@InjectView(R.id.size_group)
	RadioGroup sizeGroup;
	@InjectView(R.id.address_text)
	TextView addressTv;
	@InjectView(R.id.total_price)
	TextView totalPriceTv;

	/**
	 * Defaults to 1 when the extra is absent; only 0 selects the other request mode.
	 */
	private int orderType = 1;
	private String id_portrait;
	/**
	 * Required details collected by showGoods; every submitted order includes all of them.
	 */
	private List<GoodsDetailInfo.GoodsDetailModel> mustList = new ArrayList<GoodsDetailInfo.GoodsDetailModel>();
	/**
	 * One wrapper per optional detail, in the order their radio buttons were added.
	 */
	private List<GouxuanSizeModel> sizeList = new ArrayList<GouxuanSizeModel>();
	/**
	 * The last computed sum, which gotoOrderDetail uses as the payment amount.
	 */
	private int totalPrice = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_size_activity_layout);
		// Must follow setContentView so the annotated views exist when they are looked up.
		ButterKnife.inject(this);
		sdkTitleBar.setTitle("选择尺寸");
		sdkTitleBar.setSDKTitlebarListener(this);

		// 上一次的选择不带入本次下单
		GouxuanCacheBean.clearParam();
		orderType = getIntent().getIntExtra("orderType", 1);
		id_portrait = getIntent().getStringExtra("id_portrait");
		// Shows a total of 0 before the goods arrive, since the lists are empty and the selection
		// was just cleared.
		showTotalPrice();
		requestGoodsSize();
	}

	private void requestGoodsSize() {
		ServerController serverController = new ServerController(this);
		serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess(Object object) {
				super.businessSuccess(object);
				GoodsSizeResponse response = (GoodsSizeResponse) object;
				if (response.data != null) {
					showGoods(response.data.goodsdetails);
				}
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast(data.errorStr);
			}
		});
		// Any orderType other than 0 is sent as 1.
		ScanManager.getInstance().requestgoodsizeInfo(serverController, orderType == 0 ? 0 : 1, this, id_portrait);
	}

	private void showGoods(List<GoodsDetailInfo> goodsList) {
		StringBuilder titleSb = new StringBuilder();
		StringBuilder mustSb = new StringBuilder();
		// Titles of goods that have a goods record are joined one per line. Every detail is sorted
		// by ismust, whether or not it has a title.
		for (GoodsDetailInfo goodsInfo : goodsList) {
			if (goodsInfo.goods != null) {
				if (titleSb.length() > 0) {
					titleSb.append("\n");
				}
				titleSb.append(goodsInfo.goods.goods_title);
			}
			for (GoodsDetailInfo.GoodsDetailModel model : goodsInfo.goodsdetail) {
				// Only ismust == 1 counts as required; any other value makes the detail
				// selectable.
				if (model.ismust == 1) {
					mustList.add(model);
					if (mustSb.length() > 0) {
						mustSb.append("\n");
					}
					mustSb.append(model.description).append("  ").append(model.price).append("元");
				} else {
					// Declared final so the click listener can capture this detail's wrapper.
					final GouxuanSizeModel sizeModel = new GouxuanSizeModel();
					sizeModel.sizeModel = model;
					sizeList.add(sizeModel);
					RadioButton sizeRb = new RadioButton(this);
					sizeRb.setText(model.description + "  " + model.price + "元");
					// Selection is driven by this click listener, not by the RadioGroup's
					// checked-change events.
					sizeRb.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							chooseSize(sizeModel);
						}
					});
					// The RadioGroup keeps at most one of its RadioButton children checked at a
					// time.
					sizeGroup.addView(sizeRb);
				}
			}
		}
		goodsTitleTv.setText(titleSb.toString());
		// Left empty when nothing is required, so no label shows.
		mustGoodsTv.setText(mustSb.length() > 0 ? "必选：" + mustSb : "");
		showTotalPrice();
	}

	private void chooseSize(GouxuanSizeModel sizeModel) {
		for (GouxuanSizeModel model : sizeList) {
			// Compares by identity, so exactly one wrapper ends up selected and all others are
			// cleared.
			model.isSel = (model == sizeModel);
		}
		GouxuanCacheBean.selectModel = sizeModel;
		showTotalPrice();
	}

	/**
	 * 合计 = 必选商品 + 所选尺寸
	 */
	private void showTotalPrice() {
		// Recomputed from zero so repeated calls do not accumulate. Required items of 30 and 20
		// plus a chosen size of 100 give 150.
		totalPrice = 0;
		for (GoodsDetailInfo.GoodsDetailModel model : mustList) {
			totalPrice += model.price;
		}
		if (GouxuanCacheBean.selectModel != null) {
			totalPrice += GouxuanCacheBean.selectModel.sizeModel.price;
		}
		totalPriceTv.setText("合计：" + totalPrice + "元");
	}

	@OnClick(R.id.choose_address)
	void gotoAddressList() {
		ActivityExchangeController.goActivity(this, new Intent(this, AddressListAct.class));
	}

	@OnClick(R.id.submit_btn)
	void submitOrder() {
		// Both guards read the shared cache bean, so the size chosen here and the address chosen
		// on the address screen are both required.
		if (GouxuanCacheBean.selectModel == null) {
			ToastUtils.showToast("请选择尺寸");
			return;
		}
		if (GouxuanCacheBean.addressInfo == null) {
			ToastUtils.showToast("请选择收货地址");
			return;
		}
		GenOrderRequest request = new GenOrderRequest();
		// 所选尺寸在前，订单详情页第一行显示它
		request.id_goods_detail.add(GouxuanCacheBean.selectModel.sizeModel.id_goods_detail);
		for (GoodsDetailInfo.GoodsDetailModel model : mustList) {
			request.id_goods_detail.add(model.id_goods_detail);
		}
		request.id_address = GouxuanCacheBean.addressInfo.id_address;

		ServerController serverController = new ServerController(this);
		serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess(Object object) {
				super.businessSuccess(object);
				GenOrderResponse response = (GenOrderResponse) object;
				// response.data is taken as the new order's id.
				gotoOrderDetail(response.data);
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast(data.errorStr);
			}
		});
		ScanManager.getInstance().requestGenOrder(serverController, request, this);
	}

	/**
	 * 用返回的订单号和本页的选择组装订单，交给支付页
	 */
	private void gotoOrderDetail(String id_order) {
		OrderItem orderItem = new OrderItem();
		orderItem.id_order = id_order;
		// The amount is this screen's computed total, not a figure from the server response.
		orderItem.payment_amount = totalPrice;
		// Keeps the request's order: the chosen size first, then the required details.
		addOrderDetail(orderItem, GouxuanCacheBean.selectModel.sizeModel);
		for (GoodsDetailInfo.GoodsDetailModel model : mustList) {
			addOrderDetail(orderItem, model);
		}
		OrderTranstCacheBean.orderItem = orderItem;
		ActivityExchangeController.goActivity(this, new Intent(this, OrderDetailAct.class));
		// Finishing removes this screen, so going back from the order page does not return to the
		// submitted form.
		finish();
	}

	private void addOrderDetail(OrderItem orderItem, GoodsDetailInfo.GoodsDetailModel model) {
		// OrderItem's inner classes need an enclosing instance, hence orderItem.new. Each detail
		// wraps exactly one goods entry, which OrderAdapter's summary reads as the first one.
		OrderItem.OrderDetail orderDetail = orderItem.new OrderDetail();
		OrderItem.OrderDetails goods = orderItem.new OrderDetails();
		goods.description = model.description;
		goods.price = model.price;
		orderDetail.goodsdetails.add(goods);
		orderItem.orderdetail.add(orderDetail);
	}

	@Override
	public String[] listReceiveActions() {
		// Registers interest in the select-address broadcast handled in onMessageReceive.
		return new String[]{Constants.Key.KEY_BROADCAST_SLEECT_ADDRESS};
	}

	@Override
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
		super.onMessageReceive(action, code, message, data);
		// 所选地址已由 AddressAdapter 存入 GouxuanCacheBean.addressInfo，这里只显示
		if (TextUtils.equals(action, Constants.Key.KEY_BROADCAST_SLEECT_ADDRESS)) {
			// The broadcast's message text is shown as is.
			addressTv.setText(message);
		}
	}

	@Override
	public void onTitleClicked() {
	}

	@Override
	public void onLeftClicked() {
		finish();
	}

	@Override
	public void onRightClicked() {
	}
}
