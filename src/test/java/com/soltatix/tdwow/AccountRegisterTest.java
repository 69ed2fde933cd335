/*
 * Tests registration from the login screen. The first test is refused for a phone starting with 2,
 * then requests a code for a fresh phone and reads it from the server log. It is refused for a
 * two-digit code and then a wrong code, registers with the right one, and logs in with the new
 * account. The second test checks that the code button is still hidden after 60 s of countdown,
 * and that it returns, with the countdown hidden, after 121 s in total.
 */
package com.soltatix.tdwow;

import static com.soltatix.tdwow.AccountSteps.*;
import static com.soltatix.tdwow.AppDriver.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.soltatix.tdwow.cube.base.model.UserTokenCacheBean;
import com.soltatix.tdwow.cube.session.activity.RegistActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Register with the SMS code the server sent, then log in with the new account. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void tearDown() {
		driver.stopAll();
	}

	@Test
	public void registerWithSmsCodeThenLogin() throws Exception {
		openDrawer(home(driver)).findViewById(R.id.mine_main_login_btn).performClick();
		Activity login = driver.followNext();
		click(login, R.id.register_BTN);
		Activity reg = driver.followNext();
		assertTrue(reg instanceof RegistActivity);
		View getCode = reg.findViewById(R.id.tv_getsmscode), countdown = reg.findViewById(R.id.countdown);

		// Ten digits starting with 2 fail the local phone check, so no code is sent.
		type(reg, R.id.number_ET, "2380000000");
		click(reg, R.id.tv_getsmscode);
		assertEquals("请检查手机号", ShadowToast.getTextOfLatestToast());

		String phone = newPhone();
		type(reg, R.id.number_ET, phone);
		click(reg, R.id.tv_getsmscode);
		waitFor(() -> countdown.getVisibility() == View.VISIBLE);
		assertEquals("正在下发验证码...", ShadowToast.getTextOfLatestToast());
		// The get-code button stays hidden while counting down, so a second request can't be made.
		assertEquals(View.GONE, getCode.getVisibility());
		String code = smsCode(phone);
		assertNotNull(code);

		type(reg, R.id.nickname_ET, "小新");
		type(reg, R.id.password_ET, "pass1234");
		// Too short for the local code check, so it is rejected before any request.
		type(reg, R.id.sms_code_ET, "12");
		click(reg, R.id.regist_BTN);
		assertEquals("请检查验证码", ShadowToast.getTextOfLatestToast());
		// Picks a six-digit code that surely differs from the real one.
		String wrong = code.equals("000000") ? "111111" : "000000";
		type(reg, R.id.sms_code_ET, wrong);
		click(reg, R.id.regist_BTN);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(reg.isFinishing());
		type(reg, R.id.sms_code_ET, code);
		click(reg, R.id.regist_BTN);
		waitFor(reg::isFinishing);
		assertEquals("恭喜您已注册成功", ShadowToast.getTextOfLatestToast());

		// The login screen is still open under the finished registration screen.
		AppDriver.login(login, phone, "pass1234");
		assertEquals("小新", UserTokenCacheBean.getInstance().userTokenModel.nickName);
	}

	@Test
	public void countdownEndGivesTheButtonBack() {
		openDrawer(home(driver)).findViewById(R.id.mine_main_login_btn).performClick();
		click(driver.followNext(), R.id.register_BTN);
		Activity reg = driver.followNext();
		View getCode = reg.findViewById(R.id.tv_getsmscode), countdown = reg.findViewById(R.id.countdown);
		type(reg, R.id.number_ET, newPhone());
		click(reg, R.id.tv_getsmscode);
		waitFor(() -> countdown.getVisibility() == View.VISIBLE);

		// Advances the main looper's clock by 60 s at once, running the timers due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(((TextView) countdown).getText().toString().endsWith("秒后重新获取"));
		assertEquals(View.GONE, getCode.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		// Lets the tasks posted at the countdown's end run.
		AppDriver.idle(100);
		assertEquals(View.VISIBLE, getCode.getVisibility());
		assertEquals(View.GONE, countdown.getVisibility());
	}
}
