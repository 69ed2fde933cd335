/*
 * Follows the my-portraits page from a logged-out tap on drawer item 2 through login, paging,
 * reloading and a download. It then opens the same kind of list as a GoodsDoubleListAct page of
 * its own. Login goes through AppDriver.login on a LoginActivity, and the Menu2Fragment page is
 * expected to reload itself afterwards. Raw touches are sent to the home window's decor view, so
 * they pass through every view that lies over the list.
 */
package com.soltatix.tdwow.cube;

import static com.soltatix.tdwow.AppDriver.waitFor;
import static com.soltatix.tdwow.cube.Portraits.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatix.tdwow.AppDriver;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.RoundProgressBar;
import com.soltatix.tdwow.cube.goods.activity.GoodsDoubleListAct;
import com.soltatix.tdwow.cube.goods.entity.model.UnityModel;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.order.fragment.Menu2Fragment;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.soltatix.tdwow.cube.unity.ExtendActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My portraits (drawer item 2) need a login; the server's 204 sends to the login page. */
@RunWith(RobolectricTestRunner.class)
public class MyPortraitsTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void tearDown() {
		driver.stopAll();
	}

	@Test
	public void loginNeededThenMyPortraitsListed() {
		CubeHomePageActivity home = driver.start(CubeHomePageActivity.class, null);
		home.findViewById(R.id.menu_item2).performClick();
		// The app only queues the LoginActivity start; followNext below actually launches it.
		Intent it = waitForStart();
		assertEquals(LoginActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("未登录或登录已过期", ShadowToast.getTextOfLatestToast());
		View page = Menu2Fragment.newInstance(null).getView();
		assertEquals("您还未登录哦。", ((TextView) page.findViewById(R.id.error_text)).getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.error_view).getVisibility());

		AppDriver.login((LoginActivity) driver.followNext(), "13800000000", "123456");
		// the login broadcast reloads the page: 12 portraits, a full page first
		ListView list = loaded(page);
		// The first page shows 10 of the 12 portraits; because the page is full, the footer offers
		// more.
		assertEquals(10, adapter(list).getDataListSize());
		assertEquals(View.GONE, page.findViewById(R.id.no_data_portile).getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertTrue(AppDriver.visibleTexts(list).contains("我的人像 1"));
		footer(list).performClick();
		// Waits for the second page: 2 more make 12, and the short page ends paging.
		waitFor(() -> adapter(list).getDataListSize() > 10);
		assertEquals(12, adapter(list).getDataListSize());
		assertEquals("没有更多了", footer(list).getText().toString());
		// logging in again reloads from the first page
		AppDriver.login(driver.start(LoginActivity.class, null), "13800000000", "123456");
		// Waits for the count to return to exactly 10, which shows the list was replaced rather
		// than appended to.
		waitFor(() -> adapter(list).getDataListSize() == 10);
		assertEquals("上拉加载更多", footer(list).getText().toString());

		// a portrait that must be downloaded: the overlay shows over the list while it loads, then
		// goes, and a tap on the screen reaches the list again (the zip on storage opens at once)
		View picture = slot(list, "我的人像 1").findViewById(R.id.circle_product_circle_img);
		View overlay = page.findViewById(R.id.rodProgressbar_container);
		picture.performClick();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// waitForStart only peeks at the queue. nextStarted then takes the intent off it, so the
		// start caused by the tap below can be told apart.
		assertEquals(ExtendActivity.class.getName(), waitForStart().getComponent().getClassName());
		AppDriver.nextStarted();
		assertEquals(View.GONE, overlay.getVisibility());
		assertEquals(100, ((RoundProgressBar) page.findViewById(R.id.roundProgressBar_id)).getProgress());
		// A DOWN/UP pair 50 ms apart at the picture's centre, dispatched from the window root, as
		// a finger would tap.
		float[] at = centre(picture);
		long t = SystemClock.uptimeMillis();
		root(home).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
		root(home).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
		AppDriver.idle(100);
		Intent again = AppDriver.nextStarted();
		assertNotNull("the tap did not reach the list", again);
		// The zip is on storage by now, so the viewer starts at once with the tapped picture's
		// portrait id.
		assertEquals("p101", ((UnityModel) again.getSerializableExtra("KEY_UNITY_MODEL")).portraitId);

		// the same list as a page of its own (type 2), and a friend's portraits (type 3)
		GoodsDoubleListAct mine = driver.start(GoodsDoubleListAct.class,
				new Intent().putExtra("choise_form_item", 2));
		assertEquals(10, adapter(loaded(root(mine))).getDataListSize());
		assertTrue(AppDriver.visibleTexts(root(mine)).contains("我的人像"));
		GoodsDoubleListAct friend = driver.start(GoodsDoubleListAct.class,
				new Intent().putExtra("choise_form_item", 3).putExtra("friend_porit_id", "2"));
		ListView fl = loaded(root(friend));
		assertEquals(3, adapter(fl).getDataListSize());
		assertTrue(AppDriver.visibleTexts(root(friend)).containsAll(java.util.Arrays.asList("亲友人像", "小红的人像 1")));
	}
}
