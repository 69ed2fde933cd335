/*
 * Drives the order list from drawer item 5, an order's detail page and payment. Tests log in first
 * through OrderSteps.login, then open orders by tapping the row that shows a goods title. The
 * Alipay path is checked through PayTask's recorded order info and call count, with results chosen
 * by setNextResultForTest. The WeChat path reads the PayReq recorded on WXAPIFactory and feeds
 * PayResp answers back through WXPayEntryActivity. Order numbers are read from the list rows and
 * matched against what each payment call sent.
 */
package com.soltatix.tdwow;

import static com.soltatix.tdwow.AppDriver.waitFor;
import static com.soltatix.tdwow.OrderSteps.find;
import static com.soltatix.tdwow.OrderSteps.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.order.activity.OrderDetailAct;
import com.soltatix.tdwow.cube.order.activity.PaySuccessAct;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.soltatix.tdwow.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order list (drawer item 5), an order's detail and paying it with Alipay or WeChat. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

	/** Seed orders of 小明: one paid print order, one unpaid scan order. */
	private static final String PAID = "15cm 人偶 + 建模费";
	/**
	 * Both titles are matched as substrings by waitText, so they must stay as the seed orders show
	 * them.
	 */
	private static final String UNPAID = "单人扫描 + 云端存档费";

	private final AppDriver driver = new AppDriver();

	@After
	public void stop() {
		driver.stopAll();
	}

	private Activity openOrders() {
		Activity home = driver.start(CubeHomePageActivity.class, null);
		// Starts the home page directly, skipping boot and contact reading.
		home.findViewById(R.id.menu_item5).performClick();
		AppDriver.idle(100);
		return home;
	}

	/** Taps the order row showing goods in the list and returns the detail page it opens. */
	private OrderDetailAct open(Activity home, String goods) {
		TextView row = waitText(home, goods);
		View item = row;
		// Climbs parents until the clickable row container; if the text is not inside one, the
		// loop reaches the window root, whose parent is not a View, and the cast throws.
		while (item.getId() != R.id.order_item_click) {
			item = (View) item.getParent();
		}
		item.performClick();
		return (OrderDetailAct) driver.followNext();
	}

	private static String orderId(View row) {
		// Strips the order-number label so that only the number is left.
		return ((TextView) row.findViewById(R.id.order_item_id)).getText().toString().replace("订单号：", "");
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void listOpenAndPayUnpaidWithAlipay() {
		OrderSteps.login(driver, null);
		Activity home = openOrders();
		View paidRow = waitText(home, PAID);
		View unpaidRow = waitText(home, UNPAID);
		View row = unpaidRow;
		while (row.getId() != R.id.order_item_click) {
			row = (View) row.getParent();
		}
		String id = orderId(row);
		assertEquals("待支付", text(row, R.id.order_item_state));
		assertEquals("合计：119.0元", text(row, R.id.order_item_price));
		assertTrue(find(home.getWindow().getDecorView(), "已支付") != null);
		assertTrue(paidRow.isShown());

		OrderDetailAct detail = open(home, UNPAID);
		assertEquals("单人扫描", text(detail, R.id.order_name));
		assertEquals("99元", text(detail, R.id.order_price_main));
		assertEquals("云端存档费", text(detail, R.id.order_scan_type));
		assertEquals("119.0元", text(detail, R.id.order_price_all));

		// the billing stand-in answers unpaid (cancelled by the user)
		int before = PayTask.payCount;
		// With no result set, PayTask answers as cancelled by the user, so the page stays open.
		detail.findViewById(R.id.payBtn).performClick();
		waitFor(() -> "操作已取消".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, PayTask.payCount);
		// The order info carries the row's order number quoted as out_trade_no and the fee with
		// two decimals, so a total shown as 119.0 is sent as 119.00.
		assertTrue(PayTask.lastOrderInfo.contains("out_trade_no=\"" + id + "\""));
		assertTrue(PayTask.lastOrderInfo.contains("total_fee=\"119.00\""));
		assertFalse(detail.isFinishing());

		// back asks first: 继续支付 stays, 取消支付 leaves
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(find(ask.getWindow().getDecorView(), "您确认要离开支付界面？") != null);
		ask.findViewById(R.id.dialog_right_btn).performClick();
		assertFalse(ask.isShowing());
		assertFalse(detail.isFinishing());
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void alipayFailedPaidAndAlreadyPaidAnswers() {
		OrderSteps.login(driver, null);
		Activity home = openOrders();
		OrderDetailAct detail = open(home, UNPAID);
		// A 4000 status gives the failure toast and leaves the page open.
		PayTask.setNextResultForTest("resultStatus={4000};memo={系统繁忙};result={}");
		detail.findViewById(R.id.payBtn).performClick();
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(detail.isFinishing());

		// Lets work from the failed attempt settle before the second tap.
		AppDriver.idle(50);
		// A 9000 status finishes the detail page and opens the success page.
		PayTask.setNextResultForTest("resultStatus={9000};memo={};result={}");
		detail.findViewById(R.id.payBtn).performClick();
		waitFor(detail::isFinishing);
		Activity success = driver.followNext();
		assertTrue(success instanceof PaySuccessAct);
		// Reads the order number back from the info PayTask received and expects the success page
		// to show it.
		String id = PayTask.lastOrderInfo.replaceAll(".*out_trade_no=\"(\\d+)\".*", "$1");
		assertEquals("订单号：" + id, text(success, R.id.pay_success_orderid));

		// the server refuses to pay an order twice
		int before = PayTask.payCount;
		OrderDetailAct paid = open(home, PAID);
		paid.findViewById(R.id.payBtn).performClick();
		waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
		// The count is unchanged because the refusal comes before any PayTask call.
		assertEquals(before, PayTask.payCount);
	}

	@Test
	public void wechatPayRequestAndAnswers() {
		OrderSteps.login(driver, null);
		Activity home = openOrders();
		OrderDetailAct detail = open(home, UNPAID);
		// Selecting WeChat shows its check arrow, and the pay button then sends a PayReq instead
		// of calling PayTask.
		detail.findViewById(R.id.choise_wechat).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.store_arrow_wechat).getVisibility());
		AppDriver.idle(50);
		// Snapshots the count so the new request is found at that index regardless of earlier
		// tests.
		int sent = WXAPIFactory.sentRequests.size();
		detail.findViewById(R.id.payBtn).performClick();
		waitFor(() -> WXAPIFactory.sentRequests.size() > sent);
		PayReq req = (PayReq) WXAPIFactory.sentRequests.get(sent);
		assertTrue(req.prepayId.startsWith("wx"));
		assertEquals("Sign=WXPay", req.packageValue);
		// The request carries a 32-character signature.
		assertEquals(32, req.sign.length());

		// WeChat answers through its pay callback screen: cancelled, then paid (set by this test)
		PayResp resp = new PayResp();
		resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		// BaseResp.toIntent builds an intent for WXPayEntryActivity carrying the answer, and
		// starting that activity delivers it the way WeChat would.
		driver.start(WXPayEntryActivity.class, BaseResp.toIntent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class, resp));
		assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
		// The same response object is reused with only the code changed to success.
		resp.errCode = BaseResp.ErrCode.ERR_OK;
		driver.start(WXPayEntryActivity.class, BaseResp.toIntent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class, resp));
		assertTrue(detail.isFinishing());
		assertTrue(driver.followNext() instanceof PaySuccessAct);
	}

	@Test
	public void notLoggedInAsksForLogin() {
		Activity home = openOrders();
		// Logged out, the list shows its not-logged-in text and the app starts the login screen.
		waitText(home, "您还未登录哦。");
		assertEquals("未登录或登录已过期", ShadowToast.getTextOfLatestToast());
		Activity login = driver.followNext();
		assertTrue(login instanceof LoginActivity);
		// Logs in on the screen the app opened rather than a new one, so the list's reload comes
		// from the login broadcast.
		OrderSteps.login(driver, login);
		// the list reloads on key_broadcast_login_success
		waitText(home, UNPAID);
	}
}
