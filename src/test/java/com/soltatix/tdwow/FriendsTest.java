/*
 * Drives the friends features of the app end to end under Robolectric. Each test boots to the home
 * page and logs in through the login screen. It then opens either the contacts-based friends page
 * from drawer item 3 or the separate friend list activity, and checks rows, button labels, toasts
 * and the WeChat requests recorded on WXAPIFactory. The page is reached through Menu3Fragment's
 * static instance, so setUp and tearDown both clear that field, mark the first run as done and
 * report WeChat as installed. Server answers arrive asynchronously, so every check that depends on
 * them polls with waitFor.
 */
package com.soltatix.tdwow;

import static com.soltatix.tdwow.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sdk.base.utils.Md5Util;
import com.soltatix.tdwow.cube.contracts.activity.ContractListActivity;
import com.soltatix.tdwow.cube.contracts.widget.SideBar;
import com.soltatix.tdwow.cube.goods.activity.GoodsDoubleListAct;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.order.fragment.Menu3Fragment;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.soltatix.tdwow.cube.base.model.UserTokenCacheBean;
import com.soltatix.tdwow.cube.main.model.entity.ContractsModel;
import com.soltatix.tdwow.cube.splash.BootActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** Friends from the phone's contacts (Menu3Fragment), the friend list, invite, add, delete. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	/**
	 * One driver per test instance; tearDown stops every activity it started so none stays alive
	 * into the next test.
	 */
	private final AppDriver driver = new AppDriver();

	@Before
	public void setUp() throws ReflectiveOperationException {
		// Resetting before each test as well as after keeps static state left by an earlier test
		// in the same JVM from carrying over.
		freshProcess();
		// Must be registered before the home page starts, because openHome waits until the
		// contacts' mobile list is non-empty.
		PhoneContacts.install();
	}

	@After
	public void tearDown() throws ReflectiveOperationException {
		driver.stopAll();
		freshProcess();
	}

	/** As a new process: no friends page singleton, WeChat installed. */
	private static void freshProcess() throws ReflectiveOperationException {
		// getDeclaredField plus setAccessible reach the private static field, and set uses a null
		// target because the field is static; page() then goes through Menu3Fragment.newInstance
		// with no previous instance kept.
		java.lang.reflect.Field page = Menu3Fragment.class.getDeclaredField("fragment");
		page.setAccessible(true);
		page.set(null, null);
		// Without this, BootActivity would lead to the guide instead of home and openHome's
		// instanceof assertion would fail.
		UserTokenCacheBean.getInstance().isAppFirstRun = false;
		// The last test turns this off to check the missing-WeChat case, so it is turned back on
		// for every test.
		WXAPIFactory.wxAppInstalled = true;
	}

	@Test
	public void friendsPageShowsContactsAddsDeletesAndInvites() {
		CubeHomePageActivity home = openHome();
		// Logs in as the second user, whose server-side friend is the first contact.
		login(home, "13900000000", "abc12345"); // 小红: friend of 小明 on the server
		ListView list = openFriendsPage(home);
		// Rows appear only after the server answers, so the test waits for the last contact's row
		// before reading any button.
		waitFor(() -> row(list, "张三") != null);
		// one "#" group (Chinese names), 小明 a friend (delete hidden), 老王 registered, 张三 invited
		assertEquals("[#]", String.valueOf(letters(list)));
		assertEquals(View.GONE, button(list, "小明").getVisibility());
		assertEquals("添加", button(list, "老王").getText().toString());
		assertEquals("邀请", button(list, "张三").getText().toString());

		// the side bar jumps to a letter and shows it in the overlay
		SideBar bar = page().findViewById(R.id.sideBar);
		// Touching the bar's bottom pixel row picks its last index letter, which the test expects
		// to be the "#" group that holds all the Chinese names.
		float y = bar.getHeight() - 1;
		// obtain takes downTime, eventTime, action, x, y and metaState; an x of 5 lies inside the
		// bar.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
		TextView overlay = overlay(home);
		assertEquals("#", overlay.getText().toString());
		assertEquals(View.VISIBLE, overlay.getVisibility());
		bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, y, 0));
		// On release the overlay is hidden as INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, overlay.getVisibility());

		// add 老王: the server keeps it and the page reloads on the broadcast
		button(list, "老王").performClick();
		// The button is checked for null first because the list is rebuilt when the reload
		// broadcast arrives, and a row can briefly be missing.
		waitFor(() -> button(list, "老王") != null && button(list, "老王").getVisibility() == View.GONE);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		// the right button shows the delete button of every friend; delete 老王 again
		page().findViewById(R.id.sdk_titlebar_right).performClick();
		// The title bar's right button switches friends' buttons to delete mode; idling lets the
		// list redraw before the labels are read.
		AppDriver.idle(100);
		assertEquals("删除", button(list, "小明").getText().toString());
		assertEquals(View.VISIBLE, button(list, "老王").getVisibility());
		button(list, "老王").performClick();
		// contentEquals compares the CharSequence directly, so a styled text still matches.
		waitFor(() -> "添加".contentEquals(button(list, "老王").getText()));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, button(list, "小明").getVisibility());

		// invite: the header shares to the WeChat circle, an unregistered contact's row to a chat
		WXAPIFactory.sentRequests.clear();
		// clickitem is the invite header at the top of the list, separate from the contact rows.
		list.findViewById(R.id.clickitem).performClick();
		button(list, "张三").performClick();
		AppDriver.idle(100);
		assertEquals(2, WXAPIFactory.sentRequests.size());
		SendMessageToWX.Req circle = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
		SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(1);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, circle.scene);
		assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
		assertEquals("3D ME：一份来自虚拟世界的邀请函", circle.message.title);
		assertEquals("http://invite.example:8080/status/s.htm?p=wx",
				((WXWebpageObject) circle.message.mediaObject).webpageUrl);
		// Only the thumbnail's presence is checked, not its bytes.
		assertNotNull(circle.message.thumbData);
	}

	@Test
	public void friendListOpensPortraitsAndReportsFailedDelete() throws Exception {
		CubeHomePageActivity home = openHome();
		login(home, "13900000000", "abc12345");
		// as the 3D viewer's popup opens it
		Intent it = new Intent(home, ContractListActivity.class).putExtra("choise_form_item", 3).putExtra("porit_add", 1);
		Activity friends = driver.start(ContractListActivity.class, it);
		ListView list = friends.findViewById(R.id.mListview);
		waitFor(() -> row(list, "小明") != null);
		// The adapter holds one item beyond the friends, so a count of 2 means exactly one friend.
		assertEquals(1, list.getAdapter().getCount() - 1);
		assertEquals("13800000000", ((TextView) row(list, "小明").findViewById(R.id.contact_phone)).getText().toString());

		// a friend's portraits
		row(list, "小明").findViewById(R.id.contact_item).performClick();
		// peekNextStartedActivity reads the intent without consuming it, so followNext can still
		// start that activity.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(3, next.getIntExtra("choise_form_item", 0));
		assertEquals("1", next.getStringExtra("friend_porit_id"));
		assertEquals(1, next.getIntExtra("porit_add", 0));
		Activity portraits = driver.followNext();
		assertTrue(portraits instanceof GoodsDoubleListAct);
		waitFor(() -> AppDriver.visibleTexts(portraits.getWindow().getDecorView()).contains("我的人像 1"));
		assertTrue(AppDriver.visibleTexts(portraits.getWindow().getDecorView()).contains("亲友人像"));

		// 小明 removes 小红 on his own phone: her list still shows him, and her delete is refused
		String token = AccountSteps.post(AccountSteps.USER_API + "login", null, "mobile=13800000000&password=" + Md5Util.makeMD5("123456"))
				.replaceAll("(?s).*\"token\": \"(\\w+)\".*", "$1");
		// Deleting on the server behind the app's back leaves the stale row in the open list until
		// the next reload.
		AccountSteps.post(FRIEND_API + "delete", token, "id_friend=2");
		friends.findViewById(R.id.sdk_titlebar_right).performClick();
		AppDriver.idle(100);
		// The app's delete is refused because the server no longer holds that friendship.
		button(list, "小明").performClick();
		waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));

		// the friends page now offers to add 小明; adding him reloads the friend list too
		ListView contacts = openFriendsPage(home);
		waitFor(() -> button(contacts, "小明") != null && "添加".contentEquals(button(contacts, "小明").getText()));
		button(contacts, "小明").performClick();
		waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> button(list, "小明") != null && button(list, "小明").getVisibility() == View.GONE);

		// delete 小明 here: the reload answers no friends (206), and the list empties
		friends.findViewById(R.id.sdk_titlebar_right).performClick();
		AppDriver.idle(100);
		button(list, "小明").performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// Back to only the extra adapter item, meaning no friend rows remain.
		waitFor(() -> list.getAdapter().getCount() == 1);
		// Re-adds the friendship as the first user so the server is back in the state the other
		// tests expect.
		AccountSteps.post(FRIEND_API + "add", token, "mobile=13900000000");
	}

	/**
	 * Base of the friend endpoints called directly with another user's token, bypassing the app.
	 */
	private static final String FRIEND_API = "http://app.example:8080/status/api/user/friend/";

	@Test
	public void notLoggedInAndNoFriends() {
		CubeHomePageActivity home = openHome();
		// Reset so shownToastCount counts only the toasts from opening this page.
		ShadowToast.reset();
		ListView list = openFriendsPage(home);
		// Opening the page logged out produces two toasts, the expired-login one and then the
		// failed-request one, and starts the login screen.
		waitFor(() -> ShadowToast.shownToastCount() >= 2);
		assertTrue(ShadowToast.showedToast("未登录或登录已过期"));
		assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				AppDriver.nextStarted().getComponent().getClassName());
		assertEquals(1, list.getAdapter().getCount()); // the invite header only
		page().findViewById(R.id.sdk_titlebar_right).performClick();
		// With no friends, the right button only shows a toast instead of switching to delete
		// mode.
		assertEquals("无好友", ShadowToast.getTextOfLatestToast());

		// 老王 has no friends: the login broadcast reloads the page, still no friend to select
		login(home, "13700000000", "wow2017");
		waitFor(() -> button(list, "小明") != null);
		assertEquals("添加", button(list, "小明").getText().toString());
		page().findViewById(R.id.sdk_titlebar_right).performClick();
		assertEquals("无好友", ShadowToast.getTextOfLatestToast());
		// Started with no intent, so none of the popup extras are present.
		Activity friends = driver.start(ContractListActivity.class, null);
		AppDriver.idle(500);
		friends.findViewById(R.id.sdk_titlebar_right).performClick();
		assertEquals("无好友", ShadowToast.getTextOfLatestToast());

		// no WeChat on the phone: the invite is not sent
		WXAPIFactory.wxAppInstalled = false;
		WXAPIFactory.sentRequests.clear();
		button(list, "张三").performClick();
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
		assertTrue(WXAPIFactory.sentRequests.isEmpty());
	}

	/**
	 * Boot hands over to home because freshProcess marked the first run done; the wait covers the
	 * contacts being read in the background.
	 */
	private CubeHomePageActivity openHome() {
		driver.start(BootActivity.class, null);
		Activity home = driver.followNext();
		assertTrue(home instanceof CubeHomePageActivity);
		waitFor(() -> !ContractsModel.getInstance().listMobile.isEmpty());
		return (CubeHomePageActivity) home;
	}

	private void login(CubeHomePageActivity home, String mobile, String password) {
		home.findViewById(R.id.mine_main_login_btn).performClick();
		Activity login = driver.followNext();
		assertTrue(login instanceof LoginActivity);
		AppDriver.login(login, mobile, password);
	}

	/**
	 * Idling lets the fragment transaction commit before the page's view is searched for its list.
	 */
	private ListView openFriendsPage(CubeHomePageActivity home) {
		home.findViewById(R.id.menu_item3).performClick();
		AppDriver.idle(200);
		return page().findViewById(R.id.mListview);
	}

	private static View page() {
		// Takes the view of the Menu3Fragment instance that newInstance returns, which after
		// freshProcess is the one the home page created.
		return Menu3Fragment.newInstance(null).getView();
	}

	private static View row(ListView list, String name) {
		// Only children currently laid out are scanned, so a row scrolled off screen is reported
		// as null.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView tv = list.getChildAt(i).findViewById(R.id.contact_name);
			// Rows without a contact_name view, such as the invite header, are skipped by the null
			// check.
			if (tv != null && name.contentEquals(tv.getText())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private static TextView button(ListView list, String name) {
		View row = row(list, name);
		// A missing row yields null rather than an exception, which lets waitFor conditions poll
		// safely.
		return row == null ? null : (TextView) row.findViewById(R.id.contact_btn);
	}

	private static List<String> letters(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView tv = list.getChildAt(i).findViewById(R.id.contact_catalog);
			// Only catalog labels shown as VISIBLE are collected, so hidden ones do not add
			// entries.
			if (tv != null && tv.getVisibility() == View.VISIBLE) {
				out.add(tv.getText().toString());
			}
		}
		return out;
	}

	/** The letter overlay the page added to its window. */
	private static TextView overlay(Activity activity) {
		// Shadow.extract returns Robolectric's shadow of the window manager, whose getViews lists
		// views added directly to the window; the first TextView among them is taken as the
		// overlay.
		ShadowWindowManagerImpl wm = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		for (View v : wm.getViews()) {
			if (v instanceof TextView) {
				return (TextView) v;
			}
		}
		throw new AssertionError("no overlay");
	}
}
