/*
 * Runs the app twice under Robolectric and prints what each screen shows, without asserting
 * anything. The first run starts at BootActivity and follows each started activity through
 * followUntilHome. While the screen reached is not the home page but has an R.id.viewpager, it
 * jumps to the pager's last page and clicks that page's button. It then opens the home page's
 * drawer. The second run calls the application's onCreate again and starts BootActivity anew, so
 * it sees whatever the first run saved.
 */
package com.soltatix.tdwow;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.splash.BootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): launches TravelBaseApplication and BootActivity under
 * Robolectric, follows each activity the app starts and prints each screen's visible texts. It
 * leaves the first-run guide from its last page, opens the home page's drawer, then starts the
 * app a second time with the first-run flag saved.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		PhoneContacts.install();
		AppDriver driver = new AppDriver();
		System.out.println("== 第一次启动");
		Activity screen = driver.start(BootActivity.class, null);
		print(screen);
		// The loop ends on the home page or on null. The break also ends it on any other screen
		// that has no pager, and that screen is left in screen.
		while ((screen = followUntilHome(driver, screen)) != null && !(screen instanceof CubeHomePageActivity)) {
			ViewPager pager = screen.findViewById(R.id.viewpager);
			if (pager == null) {
				break;
			}
			// getCount() - 1 is the last index, so a guide of 3 pages lands on index 2; false
			// skips the scroll animation.
			pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
			AppDriver.idle(100);
			System.out.println("-- 翻到引导最后一页");
			System.out.println(AppDriver.visibleTexts(AppDriver.lastPageButton(pager)));
			System.out.println("-- 点击引导最后一页的按钮");
			AppDriver.lastPageButton(pager).performClick();
		}
		if (screen instanceof CubeHomePageActivity) {
			DrawerLayout drawer = screen.findViewById(R.id.id_menu);
			drawer.openDrawer(Gravity.LEFT, false);
			AppDriver.idle(500);
			System.out.println("-- 打开左侧菜单");
			print(screen);
		}
		driver.stopAll();

		System.out.println("== 第二次启动");
		RuntimeEnvironment.getApplication().onCreate(); // the app starts again: its saved state is read anew
		screen = driver.start(BootActivity.class, null);
		print(screen);
		followUntilHome(driver, screen);
		driver.stopAll();
	}

	/**
	 * Follows started activities one at a time and prints each. It returns the first one that is
	 * neither BootActivity nor finishing. If followNext runs out first, it returns the last screen
	 * followed, or the one passed in when nothing was started.
	 */
	private static Activity followUntilHome(AppDriver driver, Activity screen) {
		Activity next;
		while ((next = driver.followNext()) != null) {
			screen = next;
			AppDriver.idle(1500);
			print(screen);
			if (!(screen instanceof BootActivity) && !screen.isFinishing()) {
				return screen;
			}
		}
		return screen;
	}

	private static void print(Activity screen) {
		System.out.println(AppDriver.describe(screen));
	}
}
