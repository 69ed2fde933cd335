/*
 * Covers startup and the home page. On a first run BootActivity finishes itself and opens a
 * four-page guide, whose last button saves the first-run flag and goes home while contacts are
 * read in the background; a later start reads the flag and goes straight home. Other tests check
 * that startup survives without a contacts provider, that each drawer item shows exactly one page
 * fragment, that back must be pressed twice to exit, and that a recreated home page does not stack
 * pages. shownPages is the check shared by the drawer tests.
 */
package com.soltatix.tdwow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.soltatix.tdwow.base.utils.SharePreferencesUtil;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.main.fragment.CubeHomePageFragment;
import com.soltatix.tdwow.cube.main.model.entity.ContractsModel;
import com.soltatix.tdwow.cube.order.fragment.Menu1Fragment;
import com.soltatix.tdwow.cube.order.fragment.Menu2Fragment;
import com.soltatix.tdwow.cube.order.fragment.Menu3Fragment;
import com.soltatix.tdwow.cube.order.fragment.Menu4Fragment;
import com.soltatix.tdwow.cube.order.fragment.Menu5Fragment;
import com.soltatix.tdwow.cube.order.fragment.Menu6Fragment;
import com.soltatix.tdwow.cube.order.fragment.Menu7Fragment;
import com.soltatix.tdwow.cube.splash.BootActivity;
import com.soltatix.tdwow.cube.splash.SlideHelpActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Launch, first-run guide, home page drawer and double back. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Owns the activities each test starts; tearDown stops them all.
	 */
	private final AppDriver driver = new AppDriver();

	@After
	public void tearDown() {
		driver.stopAll();
	}

	@Test
	public void firstRunShowsGuideReadsContactsAndLeavingGuideGoesHomeForGood() {
		PhoneContacts.install();
		Activity boot = driver.start(BootActivity.class, null);
		Activity guide = driver.followNext();
		assertTrue(guide instanceof SlideHelpActivity);
		assertTrue(boot.isFinishing());

		ViewPager pager = guide.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// Jumps to the last page without animation; the idle lets the pager lay it out so its
		// button exists.
		pager.setCurrentItem(3, false);
		AppDriver.idle(100);
		AppDriver.lastPageButton(pager).performClick();
		// The key spelling must match what the app stores; the default of true would make a
		// never-written key fail this assertion.
		assertFalse(SharePreferencesUtil.getBoolean("key_frist_run_app", true));
		assertTrue(driver.followNext() instanceof CubeHomePageActivity);

		// the contacts were read in the background, numbers cleaned
		assertEquals("8613800000000", ContractsModel.getInstance().contractMap.get("小明"));
		// The third contact's underscores are removed as well.
		assertTrue(ContractsModel.getInstance().listMobile.contains("13600000000"));

		// next run: the application reads the saved flag, BootActivity goes straight home
		driver.stopAll();
		// Calling onCreate again stands for a new process, so the application reloads the saved
		// flag.
		RuntimeEnvironment.getApplication().onCreate();
		driver.start(BootActivity.class, null);
		assertTrue(driver.followNext() instanceof CubeHomePageActivity);
	}

	/**
	 * PhoneContacts is not installed here, so the contacts query has no provider to answer it.
	 */
	@Test
	public void launchWithoutContactsProviderKeepsRunning() {
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions on background threads are collected instead of ending the run; the previous
		// handler is restored in finally.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			Map<String, String> old = ContractsModel.getInstance().contractMap;
			driver.start(BootActivity.class, null);
			driver.followNext();
			// Finishes on a crash or once contractMap is replaced; the != compares references, so
			// any new map counts.
			AppDriver.waitFor(() -> !crashes.isEmpty() || ContractsModel.getInstance().contractMap != old);
			// Comparing the list's text keeps any crash visible in the failure message.
			assertEquals("[]", crashes.toString());
			assertTrue(ContractsModel.getInstance().listMobile.isEmpty());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void drawerItemsSwitchTheSevenPagesAndBackTwiceExits() {
		CubeHomePageActivity home = driver.start(CubeHomePageActivity.class, null);
		int[] items = {R.id.menu_item1, R.id.menu_item2, R.id.menu_item3, R.id.menu_item4, R.id.menu_item5,
				R.id.menu_item6, R.id.menu_item7};
		Class<?>[] pages = {Menu1Fragment.class, Menu2Fragment.class, Menu3Fragment.class, Menu4Fragment.class,
				Menu5Fragment.class, Menu6Fragment.class, Menu7Fragment.class};
		// Walks from item 7 down to item 1 so that every click switches away from a different
		// page.
		for (int i = items.length - 1; i >= 0; i--) {
			home.findViewById(items[i]).performClick();
			AppDriver.idle(200);
			assertEquals(Arrays.asList(pages[i]), shownPages(home));
		}

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The toast uses a custom view, so its text is read from the message view inside it.
		assertEquals("再按一次退出3D哇", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
		assertFalse(home.isFinishing());
		SecurityManager before = System.getSecurityManager();
		// checkExit throws so the app's System.exit surfaces as an exception instead of ending the
		// JVM; the empty checkPermission allows everything else, including putting the previous
		// manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// Reached only if the second back returned without calling System.exit.
			throw new AssertionError("the second back did not exit");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// The activity was already finishing before the exit call threw.
		assertTrue(home.isFinishing());
	}

	@Test
	public void homePageCreatedAgainShowsOnePageAtATime() {
		// setup runs create, start, resume and visible in order.
		ActivityController<CubeHomePageActivity> controller = Robolectric.buildActivity(CubeHomePageActivity.class).setup();
		controller.get().findViewById(R.id.menu_item3).performClick();
		AppDriver.idle(200);
		controller.recreate(); // as on rotation
		AppDriver.idle(200);
		CubeHomePageActivity home = controller.get();
		// After recreation exactly one CubeHomePageFragment must exist; a second one would mean
		// the saved one was added again.
		assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CubeHomePageFragment).count());
		assertEquals(Arrays.asList(Menu3Fragment.class), shownPages(home));
		int[] items = {R.id.menu_item1, R.id.menu_item5, R.id.menu_item3};
		Class<?>[] pages = {Menu1Fragment.class, Menu5Fragment.class, Menu3Fragment.class};
		for (int i = 0; i < items.length; i++) {
			home.findViewById(items[i]).performClick();
			AppDriver.idle(200);
			assertEquals(Arrays.asList(pages[i]), shownPages(home));
		}
		// This controller's activity was not started through the driver, so its teardown is done
		// by hand.
		controller.pause().stop().destroy();
	}

	/** The page fragments shown in the home page's main content. */
	private static List<Class<?>> shownPages(FragmentActivity home) {
		List<Class<?>> shown = new ArrayList<>();
		for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
			// Only visible fragments in the main_content container count, so hidden pages and
			// other containers are ignored.
			if (fragment.getId() == R.id.main_content && fragment.isVisible()) {
				shown.add(fragment.getClass());
			}
		}
		return shown;
	}
}
