/*
 * Tests the account page, drawer item 7. The first test shows the logged-out state and logs in
 * from the page; both the page and the drawer header must switch to the nickname. It then opens
 * About, cancels and confirms logout, and checks that one logout broadcast is heard and that the
 * session, token and saved JSON are cleared. The second test puts an entry into Fresco's main disk
 * cache; clearing the cache must keep it on cancel and remove it on confirm.
 */
package com.soltatix.tdwow;

import static com.soltatix.tdwow.AccountSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.cache.common.WriterCallbacks;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.soltatix.tdwow.base.utils.SharePreferencesUtil;
import com.soltatix.tdwow.cube.base.model.UserTokenCacheBean;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.order.fragment.Menu7Fragment;
import com.soltatix.tdwow.cube.session.activity.AboutActivity;
import com.synerel.sdk.api.ParametersUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The account page (drawer item 7): login state, clear cache, about, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountMenuTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void tearDown() {
		driver.stopAll();
	}

	/**
	 * The page and the drawer header both use this view id, so the helper reads either.
	 */
	private static String name(View v) {
		return ((TextView) v.findViewById(R.id.mine_main_login_btn)).getText().toString();
	}

	@Test
	public void loginStateAboutAndLogout() {
		CubeHomePageActivity home = home(driver);
		TextView header = openDrawer(home).findViewById(R.id.mine_main_login_btn);
		click(home, R.id.menu_item7);
		View page = Menu7Fragment.newInstance(null).getView();
		assertTrue(page.isShown());
		assertEquals("点击登录", name(page));
		assertEquals(View.GONE, page.findViewById(R.id.exitLoginBtn).getVisibility());

		page.findViewById(R.id.mine_main_login_btn).performClick();
		Activity login = driver.followNext();
		AppDriver.login(login, "13900000000", "abc12345");
		// Gives the login broadcast time to reach the page and the header.
		AppDriver.idle(100);
		assertEquals("小红", name(page));
		assertEquals("小红", header.getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.exitLoginBtn).getVisibility());

		page.findViewById(R.id.about_item2).performClick();
		assertTrue(driver.followNext() instanceof AboutActivity);

		List<String> heard = new ArrayList<>();
		// Registered before both logout attempts, so a count of one shows that only the confirmed
		// logout sends the broadcast.
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(intent.getAction());
			}
		}, new IntentFilter("key_broadcast_logout"));
		page.findViewById(R.id.exitLoginBtn).performClick();
		// The left button cancels, so the session must survive.
		answerDialog(false); // 取消
		assertNotNull(UserTokenCacheBean.getInstance().userTokenModel);
		page.findViewById(R.id.exitLoginBtn).performClick();
		answerDialog(true);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		AppDriver.idle(100);
		assertEquals(1, heard.size());
		assertNull(UserTokenCacheBean.getInstance().userTokenModel);
		assertEquals("", ParametersUtils.sessionToken);
		// The default "x" shows that the key is stored as an empty string, not removed.
		assertEquals("", SharePreferencesUtil.getString("key_session_userinfo_json", "x"));
		assertEquals("点击登录", name(page));
		assertEquals(View.GONE, page.findViewById(R.id.exitLoginBtn).getVisibility());
		assertEquals("点击登录", header.getText().toString());
	}

	@Test
	public void clearCacheEmptiesFrescoDiskCache() throws Exception {
		CubeHomePageActivity home = home(driver);
		openDrawer(home);
		click(home, R.id.menu_item7);
		FileCache cache = Fresco.getImagePipelineFactory().getMainDiskStorageCache();
		SimpleCacheKey key = new SimpleCacheKey("http://images.example:8080/files/img/e1.png");
		// A known entry lets the test see whether clearing reaches the disk cache.
		cache.insert(key, WriterCallbacks.from(new byte[] {1, 2, 3}));
		assertTrue(cache.hasKey(key));

		View page = Menu7Fragment.newInstance(null).getView();
		page.findViewById(R.id.clearcache_item1).performClick();
		// Cancelling must leave the entry in place.
		answerDialog(false);
		assertTrue(cache.hasKey(key));
		page.findViewById(R.id.clearcache_item1).performClick();
		answerDialog(true);
		assertFalse(cache.hasKey(key));
		assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
	}
}
