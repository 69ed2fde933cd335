/*
 * Checks how WXEntryActivity reacts to each kind of WeChat response and to a request from WeChat:
 * the toast it shows, whether it finishes, and what it broadcasts locally under
 * "action_weixin_share". Each case starts the activity afresh through the shared AppDriver. A
 * receiver registered on LocalBroadcastManager collects every broadcast into broadcasts. The list
 * is cleared before each case, so size checks count only that case.
 */
package com.soltatix.tdwow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.soltatix.tdwow.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** WeChat hands its answers to WXEntryActivity, which shows them and broadcasts share results. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	/**
	 * Stopped in tearDown, so activities started by one test do not outlive it.
	 */
	private final AppDriver driver = new AppDriver();
	private final List<Intent> broadcasts = new ArrayList<>();

	@After
	public void tearDown() {
		driver.stopAll();
	}

	@Test
	public void reportsEachAnswerKind() {
		Context app = RuntimeEnvironment.getApplication();
		// Registered on the application context before the first answer, so the very first
		// broadcast is already caught.
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent);
			}
		}, new IntentFilter("action_weixin_share"));

		// shared: toast, broadcast without a code, page closes
		Activity page = answer(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
		assertEquals(1, broadcasts.size());
		assertFalse(broadcasts.get(0).hasExtra("message_code"));

		// share failures: each shown, each broadcast with its error code
		String[][] failures = {{"-2", "已取消"}, {"-4", "发送被拒绝"}, {"-3", "未知错误"}};
		for (String[] failure : failures) {
			broadcasts.clear();
			page = answer(new SendMessageToWX.Resp(), Integer.parseInt(failure[0]));
			assertEquals(failure[1], ShadowToast.getTextOfLatestToast());
			assertTrue(page.isFinishing());
			assertEquals(1, broadcasts.size());
			// getIntExtra falls back to 0, which none of these codes equal, so a broadcast without
			// message_code fails here.
			assertEquals(Integer.parseInt(failure[0]), broadcasts.get(0).getIntExtra("message_code", 0));
		}

		// sign-in: success is shown and broadcast, a refusal only shown
		broadcasts.clear();
		answer(new SendAuth.Resp(), BaseResp.ErrCode.ERR_OK);
		assertEquals(1, broadcasts.size());
		broadcasts.clear();
		page = answer(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED);
		assertEquals("发送被拒绝", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
		assertTrue(broadcasts.isEmpty());

		// a request from WeChat (type 3, get a message) is shown, no payment is told, nothing is broadcast
		Intent req = new Intent(app, WXEntryActivity.class).putExtra(BaseResp.KEY_COMMAND_TYPE, 3)
				.putExtra(WXAPIFactory.KEY_REQ_OPENID, "o1");
		driver.start(WXEntryActivity.class, req);
		assertEquals("openid = o1", ShadowToast.getTextOfLatestToast());
		assertTrue(broadcasts.isEmpty());
	}

	/**
	 * Sets errCode before the response is packed, so the intent carries it. Returns the started
	 * page so callers can check isFinishing.
	 */
	private Activity answer(BaseResp resp, int errCode) {
		resp.errCode = errCode;
		return driver.start(WXEntryActivity.class,
				BaseResp.toIntent(RuntimeEnvironment.getApplication(), WXEntryActivity.class, resp));
	}
}
