/*
 * Shows an order's line items and total, lets the user choose Alipay or WeChat Pay, and runs the
 * payment. onCreate takes the order from OrderTranstCacheBean and fills the views. The pay button
 * sends id_order and payment_way through ScanManager, whose success callback hands the returned
 * data to the matching SDK. The Alipay result returns from a worker thread through alipayHandler,
 * and the WeChat result arrives through the "vip.weixin.pay" broadcast in onMessageReceive; on
 * success both open PaySuccessAct with the order id and finish. The back key asks for confirmation
 * before leaving.
 */
package com.soltatix.tdwow.cube.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.interfaces.DefaultServerInterface;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.base.widget.dialog.DialogListener;
import com.soltatix.tdwow.base.widget.dialog.DialogViewer;
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.order.entity.cachebean.OrderTranstCacheBean;
import com.soltatix.tdwow.cube.order.entity.model.OrderItem;
import com.soltatix.tdwow.cube.scan.entity.model.WechatPayModel;
import com.soltatix.tdwow.cube.scan.entity.request.PayOrderRequest;
import com.soltatix.tdwow.cube.scan.entity.response.PayOrderAlipayResponse;
import com.soltatix.tdwow.cube.scan.entity.response.PayOrderWechatResponse;
import com.soltatix.tdwow.cube.scan.manager.ScanManager;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.synerel.sdk.base.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class OrderDetailAct extends BaseActivity implements ISDKTitleBar{

	/***订单详情*/
	@InjectView(R.id.order_name)TextView item1title;
	@InjectView(R.id.order_price_main)TextView item1value;
	@InjectView(R.id.order_scan_type)TextView item2title;
	@InjectView(R.id.order_price_assit) TextView item2value;
	@InjectView(R.id.order_price_all_title)TextView item3title;
	@InjectView(R.id.order_price_all)TextView item3value;
	
	@InjectView(R.id.payBtn) Button payBtn;
	@InjectView(R.id.item2_linlay)LinearLayout item2Linlay;
	@InjectView(R.id.goto_address)RelativeLayout addressLayout;
	@InjectView(R.id.titlebar) SDKTitleBar sdkTitleBar;
	
	@InjectView(R.id.store_arrow_alipay)ImageView arrowAliapy;
	@InjectView(R.id.store_arrow_wechat)ImageView arrowWechat;
	
	private OrderItem orderItem = null;
	/**
	 * Empty until onCreate copies it from the cached order. It is sent as PayOrderRequest.id_order
	 * and as the "orderID" extra for PaySuccessAct.
	 */
	private String id_order = "";
	/**
	 * "1" selects Alipay and "2" WeChat. Alipay is the default, and only choiseAliapy and
	 * choiseWechat change it.
	 */
	private String payment_way = "1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_activity_layout);
		// Must follow setContentView so the views exist for the lookups.
		ButterKnife.inject(this);
		addressLayout.setVisibility(View.GONE);
		// A null cached order leaves id_order empty and makes initView toast and close the screen.
		orderItem = OrderTranstCacheBean.orderItem;
		if (orderItem != null)
			id_order = orderItem.id_order;
		sdkTitleBar.setSDKTitlebarListener(this);
		initView(orderItem);
	}

	private void initView(OrderItem orderItem)
	{
		if (null == orderItem)
		{
			ToastUtils.showToast("系统异常");
			this.finish();
			return ;
		}
		// payment_amount is shown as it is, with the 元 (yuan) suffix.
		item3value.setText(orderItem.payment_amount + "元");
		List<OrderItem.OrderDetail> orderDetaiLists = orderItem.orderdetail;
		if (null != orderDetaiLists && orderDetaiLists.size() > 0)
		{
			// A single detail hides the second row, and two or more show it. Only the first two
			// details are displayed, each using just its first goods entry, so goodsdetails must
			// not be empty. Example: three details fill rows 1 and 2 and skip the third.
			if (orderDetaiLists.size() == 1)
				item2Linlay.setVisibility(View.GONE);
			else
				item2Linlay.setVisibility(View.VISIBLE);
			
			for (int i = 0; i < orderDetaiLists.size(); i ++)
			{
				OrderItem.OrderDetail orderDetailModel = orderDetaiLists.get(i);
				if (0 == i)
				{
					item1title.setText("" + orderDetailModel.goodsdetails.get(0).description);
					item1value.setText(orderDetailModel.goodsdetails.get(0).price + "元");
				}else if (1 == i) 
				{
					item2title.setText(orderDetailModel.goodsdetails.get(0).description);
					item2value.setText(orderDetailModel.goodsdetails.get(0).price + "元");
				}
			}
			
		}
	}
	
	@OnClick(R.id.choise_alipay)
	void choiseAliapy(){
		arrowAliapy.setVisibility(View.VISIBLE);
		arrowWechat.setVisibility(View.INVISIBLE);
		payment_way = "1";
	}
	
	@OnClick(R.id.choise_wechat)
	void choiseWechat(){
		arrowAliapy.setVisibility(View.INVISIBLE);
		arrowWechat.setVisibility(View.VISIBLE);
		payment_way = "2";
	}
	
	@OnClick(R.id.payBtn)
	void gotoPay(){
		PayOrderRequest request = new PayOrderRequest();
		request.id_order = this.id_order;
		request.payment_way = this.payment_way;
		// Any other value starts no request; the two choice handlers can only set "1" or "2".
		if (!TextUtils.isEmpty(this.payment_way) && TextUtils.equals("1", request.payment_way))
		{
			//支付宝支付
			//调用后台获取,调用阿粟字符串
			requestPayOrderAlipay(request);
		}
		else if (!TextUtils.isEmpty(this.payment_way) && TextUtils.equals("2", request.payment_way)) {
			//微信支付
			requestPayOrderWechat(request);
		}
	}
	
	/**
	 * 订单支付/失败回调接口
	 * @param request
	 */
	private void requestPayOrderAlipay(PayOrderRequest request)
	{
		ServerController serverController = new ServerController(this);
		// On success the response is cast to PayOrderAlipayResponse and its data string goes
		// unchanged to the Alipay SDK. Any failure just shows 支付失败 (payment failed).
		serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface(){
			@Override
			public void businessSuccess(Object object) {
				super.businessSuccess(object);
				PayOrderAlipayResponse response = (PayOrderAlipayResponse)object;
				String alipayRespon = response.data;
				diaoYongAlipay(alipayRespon);
			}
			
			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast("支付失败！");
			}
		});
		ScanManager.getInstance().requestPayOrderAlipay(serverController, request,this);
	}
	
	/**
	 * 订单支付/失败回调接口
	 * @param request
	 */
	private void requestPayOrderWechat(PayOrderRequest request)
	{
		ServerController serverController = new ServerController(this);
		// Same flow as the Alipay request, but data is a WechatPayModel that becomes a WeChat
		// PayReq.
		serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface(){
			@Override
			public void businessSuccess(Object object) {
				super.businessSuccess(object);
				PayOrderWechatResponse response = (PayOrderWechatResponse)object;
				WechatPayModel wechatPayModel = response.data;
				diaoYongWechat(wechatPayModel);
			}
			
			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast("支付失败！");
			}
		});
		ScanManager.getInstance().requestPayOrderWechat(serverController, request,this);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back opens the leave-payment dialog instead of reaching super.onKeyDown, so back alone
		// does not close the screen. Other keys keep the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			handled = false;
			exitCurrentAccount();
		}else
		{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	/**
	 * 确认是否离开支付界面
	 */
	void exitCurrentAccount(){
		DialogViewer dialogViewer = new DialogViewer(this, "取消支付", 0, "您确认要离开支付界面？", "取消支付", "继续支付", 
				new DialogListener() {
					
					@Override
					public void onDialogClick(Dialog dialog, boolean isLeftButonClick,
							boolean isRightButtonClick) {
						// The left button (取消支付, cancel payment) closes the screen, and the right
						// button (继续支付, continue) only dismisses the dialog.
						if (isLeftButonClick) {
							exitAndClear();
						}
						if (isRightButtonClick) {
							dialog.dismiss();
						}
					}
				});
		dialogViewer.show();
	}
	
	/**
	 * 关闭当前页面
	 */
	private void exitAndClear(){
		finish();
		// Called right after finish so the fade animations replace the default exit transition.
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
	}
	
	
		//调用微信
		private void diaoYongWechat(WechatPayModel param)
		{
			// The request fields are copied from the server's WechatPayModel, and timestamp
			// becomes a string by concatenation. sendReq only launches WeChat; the outcome arrives
			// later through onMessageReceive.
			IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
			msgApi.registerApp("YOUR_WECHAT_APP_ID");
			
			PayReq request = new PayReq();
		    //应用号appid
		    request.appId = param.appid;
		    //微信支付分配的商户号
		    request.partnerId = param.partnerid;
		    //预支付订单号，app服务器调用“统一下单”接口获取
		    request.prepayId = param.prepayid;
		    //拓展字段，暂填写固定值Sign=WXPay
		    request.packageValue = "Sign=WXPay";
		    //随机字符串，不长于32位
		    request.nonceStr = param.noncestr;
		    //时间戳，app服务器函数获取
		    request.timeStamp = "" + param.timestamp;
		    //签名，参照签名生成算法
		    request.sign = param.paysign;
		    //启动微信支付
			msgApi.sendReq(request);
		}
	
	//支付宝支付结果消息标识
	private final int SDK_PAY_FLAG = 1;
	//调用Alipay
    private void diaoYongAlipay(final String alipayParamStr) {
   
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // pay blocks until the Alipay flow ends and returns its result string. The message
                // carries that string to the handler under SDK_PAY_FLAG.
                PayTask alipay = new PayTask(OrderDetailAct.this);
                String result = alipay.pay(alipayParamStr);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    
    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there, where toasts and starting activities work.
     */
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    String alipayResult = (String) msg.obj;
                    // The result is matched by substring. A string containing resultStatus={9000}
                    // opens PaySuccessAct and finishes, resultStatus={6001} shows a cancel toast,
                    // and anything else reports failure.
                    if(alipayResult.contains("resultStatus={9000}"))
					{
                    	Intent itPaySuccess = new Intent(OrderDetailAct.this, PaySuccessAct.class);
                		itPaySuccess.putExtra("orderID",  id_order);
                		ActivityExchangeController.goActivity(OrderDetailAct.this, itPaySuccess);
                		finish();
					}
                	else if(alipayResult.contains("resultStatus={6001}")) {
						ToastUtils.showToast("操作已取消");
					}else {
						ToastUtils.showToast("支付失败");
					}
                    break;
                }
                default:{
                	break;
                }
            }
        };
    };
    
    //微信支付结果广播
    @Override
    public String[] listReceiveActions() {
    	// Subscribes to the broadcast that carries the WeChat payment outcome.
    	return new String[]{"vip.weixin.pay"};
    }
    
    @Override
    protected void onMessageReceive(String action, int code, String message,Serializable data) {
    	super.onMessageReceive(action, code, message, data);
    	if (TextUtils.equals(action, "vip.weixin.pay"))
		{
			// 100 opens PaySuccessAct and finishes, 200 and 300 only show a toast, and any other
			// code is ignored.
			switch (code) {
			case 100:
				//支付成功
				Intent itPaySuccess = new Intent(OrderDetailAct.this, PaySuccessAct.class);
	    		itPaySuccess.putExtra("orderID",  id_order);
	    		ActivityExchangeController.goActivity(OrderDetailAct.this, itPaySuccess);
	    		this.finish();
				break;
			case 200:
				//支付失败
				ToastUtils.showToast("支付失败");
				break;
			case 300:
				//用户已点击取消支付
				ToastUtils.showToast("已取消支付");
				break;
			}
		}
    }

	@Override
	public void onTitleClicked() {
	}

	@Override
	public void onLeftClicked() {
		// The title bar's left button closes the screen at once, without the confirmation dialog
		// shown for the back key.
		this.finish();
	}

	@Override
	public void onRightClicked() {
	}
}
