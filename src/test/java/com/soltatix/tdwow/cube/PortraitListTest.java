package com.soltatix.tdwow.cube;

import static com.soltatix.tdwow.AppDriver.waitFor;
import static com.soltatix.tdwow.cube.Portraits.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.soltatix.tdwow.AppDriver;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.cube.goods.activity.GoodsDoubleListAct;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: the experience list of the home page's first page; J5: an album opens its own list. */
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
		assertEquals(5, adapter(list).getCount());
		assertEquals("上拉加载更多", footer(list).getText().toString());
		assertTrue(AppDriver.visibleTexts(list).containsAll(java.util.Arrays.asList("3D ME 初体验", "街头潮人", "查看专辑")));

		// load more: the short second page (5) is appended and ends paging
		footer(list).performClick();
		waitFor(() -> adapter(list).getDataListSize() > 10);
		assertEquals(15, adapter(list).getDataListSize());
		assertEquals(8, adapter(list).getCount());
		assertEquals("没有更多了", footer(list).getText().toString());
		footer(list).performClick();
		AppDriver.idle(500);
		assertEquals(15, adapter(list).getDataListSize());

		// pull to refresh starts over from page 1
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
		waitFor(() -> adapter(list).getDataListSize() == 10);
		assertEquals(10, adapter(list).getDataListSize());
		assertEquals("上拉加载更多", footer(list).getText().toString());
	}

	@Test
	public void albumOpensItsOwnList() {
		CubeHomePageActivity home = driver.start(CubeHomePageActivity.class, null);
		View album = slot(loaded(root(home)), "毕业季专辑");
		album.findViewById(R.id.portrait_eye).performClick();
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
		assertEquals(11, adapter(list).getDataListSize());
		assertEquals("没有更多了", footer(list).getText().toString());
	}
}
