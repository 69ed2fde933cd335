/*
 * Runs the forgot-password flow against the server. It registers a fresh phone directly at the
 * server, opens login from the drawer and then the reset screen, requests an SMS code and reads it
 * from the server log. A too-short password and a wrong code must both be rejected before the
 * reset succeeds. Afterwards the old password must fail and the new one must log in.
 */
package com.soltatix.tdwow;

import static com.soltatix.tdwow.AccountSteps.*;
import static com.soltatix.tdwow.AppDriver.waitFor;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.soltatix.tdwow.cube.base.model.UserTokenCacheBean;
import com.soltatix.tdwow.cube.session.activity.FindPswActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password with an SMS code, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class AccountFindPswTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void tearDown() {
		driver.stopAll();
	}

	@Test
	public void resetPasswordThenLoginWithNewOne() throws Exception {
		String phone = newPhone();
		// The account exists before the app starts, so only the reset goes through the screens.
		registerAtServer(phone, "old12345");
		openDrawer(home(driver)).findViewById(R.id.mine_main_login_btn).performClick();
		Activity login = driver.followNext();
		click(login, R.id.forget_psw);
		Activity find = driver.followNext();
		assertTrue(find instanceof FindPswActivity);

		type(find, R.id.number_ET, phone);
		click(find, R.id.tv_getsmscode);
		View countdown = find.findViewById(R.id.countdown);
		// The countdown appears once the code request is answered, so smsCode can then find the
		// code.
		waitFor(() -> countdown.getVisibility() == View.VISIBLE);
		String code = smsCode(phone);

		type(find, R.id.sms_code_ET, code);
		type(find, R.id.password_ET, "new1");
		click(find, R.id.find_psw_BTN);
		assertEquals("请检查密码6-15位", ShadowToast.getTextOfLatestToast());
		type(find, R.id.password_ET, "new12345");
		// Picks a six-digit code that surely differs from the real one.
		type(find, R.id.sms_code_ET, code.equals("000000") ? "111111" : "000000");
		click(find, R.id.find_psw_BTN);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(find, R.id.sms_code_ET, code);
		click(find, R.id.find_psw_BTN);
		// The reset screen finishes only after the server accepts the new password.
		waitFor(find::isFinishing);
		assertEquals("已成功设置新密码", ShadowToast.getTextOfLatestToast());

		type(login, R.id.userName_ET, phone);
		type(login, R.id.passWord_ET, "old12345");
		click(login, R.id.login_BTN);
		// The login screen is still open under the finished reset screen, so it is reused here.
		waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		AppDriver.login(login, phone, "new12345");
		assertEquals(phone, UserTokenCacheBean.getInstance().userTokenModel.pohoneNum);
	}
}
