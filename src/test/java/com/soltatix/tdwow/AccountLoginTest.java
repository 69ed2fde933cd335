/*
 * Logs in from the drawer's header. The screen first rejects a ten-digit phone and a
 * five-character password locally, then the server rejects a wrong password, and the right one
 * finishes the screen. The test then checks the session model, the static sessionToken and the
 * saved session JSON. Once the login broadcast has run, the header and the account page must show
 * the nickname.
 */
package com.soltatix.tdwow;

import static com.soltatix.tdwow.AccountSteps.*;
import static com.soltatix.tdwow.AppDriver.waitFor;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.soltatix.tdwow.base.utils.SharePreferencesUtil;
import com.soltatix.tdwow.cube.base.model.UserTokenCacheBean;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.order.fragment.Menu7Fragment;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.synerel.sdk.api.ParametersUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login from the drawer's header, with the phone and password checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void tearDown() {
		driver.stopAll();
	}

	@Test
	public void loginFromDrawerSavesSessionAndUpdatesMenus() {
		CubeHomePageActivity home = home(driver);
		View header = openDrawer(home).findViewById(R.id.mine_main_login_btn);
		assertTrue(AppDriver.visibleTexts(header).contains("点击登录"));
		header.performClick();
		Activity login = driver.followNext();
		assertTrue(login instanceof LoginActivity);

		// Ten digits, one short of a phone number, fail the local check before any request.
		type(login, R.id.userName_ET, "1380000000");
		type(login, R.id.passWord_ET, "123456");
		click(login, R.id.login_BTN);
		assertEquals("请检查手机号", ShadowToast.getTextOfLatestToast());

		type(login, R.id.userName_ET, "13800000000");
		type(login, R.id.passWord_ET, "12345");
		click(login, R.id.login_BTN);
		assertEquals("请检查密码", ShadowToast.getTextOfLatestToast());

		// This passes the local checks, so the rejection comes from the server and nothing is
		// stored.
		type(login, R.id.passWord_ET, "1234567");
		click(login, R.id.login_BTN);
		waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertNull(UserTokenCacheBean.getInstance().userTokenModel);

		type(login, R.id.passWord_ET, "123456");
		// Counted before the click so the progress dialog shows up as exactly one more.
		int dialogs = ShadowDialog.getShownDialogs().size();
		click(login, R.id.login_BTN);
		waitFor(login::isFinishing);
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size()); // the progress dialog
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("小明", UserTokenCacheBean.getInstance().userTokenModel.nickName);
		assertFalse(ParametersUtils.sessionToken.isEmpty());
		// The saved session JSON must contain the same token that requests now send.
		assertTrue(SharePreferencesUtil.getString("key_session_userinfo_json", "").contains(ParametersUtils.sessionToken));

		AppDriver.idle(100); // the login broadcast arrives
		assertEquals("小明", ((TextView) header).getText().toString());
		click(home, R.id.menu_item7);
		// The isShown assertion below checks that the returned view is the page on screen.
		View menu7 = Menu7Fragment.newInstance(null).getView();
		assertTrue(menu7.isShown());
		assertEquals("小明", ((TextView) menu7.findViewById(R.id.mine_main_login_btn)).getText().toString());
		assertEquals(View.VISIBLE, menu7.findViewById(R.id.exitLoginBtn).getVisibility());
	}
}
