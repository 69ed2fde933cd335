/*
 * Checks the home page's experience list: a first page of 10 products two to a row, loading more,
 * pull to refresh, and an album's own list. Loading is started either by clicking the footer or
 * through pull. pull sends whole swipes to the window's decor view, each starting on a product
 * picture, so the gesture must get past the picture that receives the touch first. It repeats
 * swipes until a given condition reports that loading has begun.
 */
package com.soltatix.tdwow.cube;

import static com.soltatix.tdwow.AppDriver.waitFor;
import static com.soltatix.tdwow.cube.Portraits.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.soltatix.tdwow.AppDriver;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.cube.goods.activity.GoodsDoubleListAct;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The experience list of the home page's first page; an album opens its own list. */
@RunWith(RobolectricTestRunner.class)
public class PortraitListTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void tearDown() {
		driver.stopAll();
	}

	@Test
	public void pagesRefreshesAndLoadsMore() {
		CubeHomePageActivity home = driver.start(CubeHomePageActivity.class, null);
		ListView list = loaded(root(home));
		// a full page of 10 (two a row) opens load more
		assertEquals(10, adapter(list).getDataListSize());
		// adapter() is the wrapped DoublelistAdapter, whose count is rows, not products: 10
		// products at two a row give 5.
		assertEquals(5, adapter(list).getCount());
		assertEquals("上拉加载更多", footer(list).getText().toString());
		assertTrue(AppDriver.visibleTexts(list).containsAll(java.util.Arrays.asList("3D ME 初体验", "街头潮人", "查看专辑")));

		// load more: pulled up from a row's picture, which takes the touch down; the short second
		// page (5) is appended and ends paging
		pull(root(home), list, true, () -> "正在加载...".equals(footer(list).getText().toString()));
		waitFor(() -> adapter(list).getDataListSize() > 10);
		assertEquals(15, adapter(list).getDataListSize());
		// 15 products need 8 rows, the last holding a single product.
		assertEquals(8, adapter(list).getCount());
		assertEquals("没有更多了", footer(list).getText().toString());
		// A footer click after the last page must add nothing; the 500 ms idle leaves time for a
		// request to land if one were made.
		footer(list).performClick();
		AppDriver.idle(500);
		assertEquals(15, adapter(list).getDataListSize());

		// pull to refresh, also from a picture, starts over from page 1
		pull(root(home), list, false, () -> list.getAdapter().getView(0, null, list).getVisibility() == View.VISIBLE);
		waitFor(() -> adapter(list).getDataListSize() == 10);
		assertEquals(10, adapter(list).getDataListSize());
		assertEquals("上拉加载更多", footer(list).getText().toString());
	}

	/**
	 * Swipes a finger on the screen, up to its top or down to its bottom edge, each time starting on
	 * a product picture shown in the list, until the list has started loading.
	 */
	private static void pull(ViewGroup window, ListView list, boolean up, BooleanSupplier started) {
		// The list's top-left in window coordinates; a picture counts as shown only when its
		// centre lies strictly between the list's top and bottom.
		int[] listAt = new int[2];
		list.getLocationInWindow(listAt);
		for (int swipe = 0; swipe < 10 && !started.getAsBoolean(); swipe++) {
			// y starts at -1 when pulling up and Float.MAX_VALUE when pulling down. The loop
			// therefore keeps the lowest shown picture for up and the highest for down, giving the
			// longest travel. With no picture shown, the swipe starts from x 0 at that start
			// value.
			float x = 0, y = up ? -1 : Float.MAX_VALUE;
			for (int i = 0; i < list.getChildCount(); i++) {
				View picture = list.getChildAt(i).findViewById(R.id.circle_product_circle_img);
				if (picture != null) {
					float[] at = centre(picture);
					boolean shown = at[1] > listAt[1] && at[1] < listAt[1] + list.getHeight();
					if (shown && (up ? at[1] > y : at[1] < y)) {
						x = at[0];
						y = at[1];
					}
				}
			}
			// The finger ends 10 px inside the window's top or bottom edge.
			float toY = up ? 10 : window.getHeight() - 10;
			long t = SystemClock.uptimeMillis();
			window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			// There are 20 moves, 20 ms apart, each a twentieth of the way. From y 800 up to 10,
			// step 1 lands at 760.5 and step 20 at 10.
			for (int step = 1; step <= 20; step++) {
				window.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, y + (toY - y) * step / 20, 0));
			}
			// the finger rests before it lifts, so the list does not fling on
			window.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, x, toY, 0));
			window.dispatchTouchEvent(MotionEvent.obtain(t, t + 720, MotionEvent.ACTION_UP, x, toY, 0));
		}
		// After at most 10 swipes, the list must have started loading or the test fails.
		assertTrue("the list did not start loading", started.getAsBoolean());
	}

	@Test
	public void albumOpensItsOwnList() {
		CubeHomePageActivity home = driver.start(CubeHomePageActivity.class, null);
		View album = slot(loaded(root(home)), "毕业季专辑");
		album.findViewById(R.id.portrait_eye).performClick();
		// The album's eye button asks for GoodsDoubleListAct with parent_id z1; followNext then
		// launches it.
		Intent it = waitForStart();
		assertEquals(GoodsDoubleListAct.class.getName(), it.getComponent().getClassName());
		assertEquals("z1", it.getStringExtra("parent_id"));

		GoodsDoubleListAct albumList = (GoodsDoubleListAct) driver.followNext();
		ListView list = loaded(root(albumList));
		assertTrue(AppDriver.visibleTexts(root(albumList)).contains("体验人像"));
		assertEquals(10, adapter(list).getDataListSize());
		assertEquals("毕业照 1", ((android.widget.TextView) slot(list, "毕业照 1").findViewById(R.id.cubename)).getText());
		footer(list).performClick();
		waitFor(() -> adapter(list).getDataListSize() > 10);
		// 11 products: a full first page of 10 and a single one after it, which ends paging.
		assertEquals(11, adapter(list).getDataListSize());
		assertEquals("没有更多了", footer(list).getText().toString());
	}
}
