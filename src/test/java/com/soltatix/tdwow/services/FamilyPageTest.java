/*
 * Drives the home page's family tab under Robolectric. It checks that the web view loads the
 * hexagons page bundled in assets. It then opens the growth list twice: once logged out, which
 * gives the login hint, and once after logging in through LoginActivity. The logged-in pass checks
 * the row texts, the portrait viewer intent, the year headings and the add row. One AppDriver
 * serves the whole test and is stopped in tearDown, and find walks a view tree so the waits can
 * poll until the list's asynchronous load has filled it.
 */
package com.soltatix.tdwow.services;

import static com.soltatix.tdwow.AppDriver.nextStarted;
import static com.soltatix.tdwow.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatix.tdwow.AppDriver;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.cube.family.activity.GrowListAct;
import com.soltatix.tdwow.cube.goods.entity.model.UnityModel;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.scan.activity.ChooseSizeAct;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.soltatix.tdwow.cube.unity.ExtendActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 3D family page (local web page) and the growth history it opens. */
@RunWith(RobolectricTestRunner.class)
public class FamilyPageTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void tearDown() {
		// Runs after every test, pass or fail, so what the driver started is stopped even when an
		// assertion threw.
		driver.stopAll();
	}

	@Test
	public void familyPageShowsLocalPageAndOpensGrowthHistory() throws Exception {
		CubeHomePageActivity home = driver.start(CubeHomePageActivity.class, null);
		home.findViewById(R.id.menu_item4).performClick();
		AppDriver.idle(300);

		// The web view is reached as the first child of the container rather than by id, so this
		// cast fails if another view is ever added there ahead of it.
		WebView web = (WebView) ((ViewGroup) home.findViewById(R.id.webview_container)).getChildAt(0);
		assertEquals("file:///android_asset/hexagons/index.html", shadowOf(web).getLastLoadedUrl());
		// The loaded URL alone does not prove the page ships with the app; AssetManager.open
		// throws if the file is missing from assets, and available() > 0 rules out an empty file.
		assertTrue(home.getAssets().open("hexagons/index.html").available() > 0);

		// not logged in: the address request answers 204, the list shows the login hint
		home.findViewById(R.id.titlebar_right_tv).performClick();
		// The cast holds only if the title bar's right button starts GrowListAct next.
		GrowListAct grow = (GrowListAct) driver.followNext();
		// The hint appears only once the address request has answered, so the test polls instead
		// of asserting at once.
		waitFor(() -> AppDriver.visibleTexts(grow.getWindow().getDecorView()).contains("您还未登录哦。"));
		// Reads the intent that the logged-out list itself started, which must be LoginActivity.
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		// Logs in first so that the second opening of the list gets rows instead of the hint.
		AppDriver.login(driver.start(LoginActivity.class, null), "13800000000", "123456");
		home.findViewById(R.id.titlebar_right_tv).performClick();
		GrowListAct list = (GrowListAct) driver.followNext();
		ListView listView = list.findViewById(R.id.mListview);
		// Waits until at least five visible subitem icons exist, since the text checks and the
		// click below need the rows filled.
		waitFor(() -> find(listView, R.id.widget_subitem_icon).size() >= 5);
		List<String> texts = AppDriver.visibleTexts(listView);
		// Passing the list as the message prints every visible text when one of the expected ones
		// is missing.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2", "3", "07月07日", "07月08日")));
		find(listView, R.id.widget_subitem_icon).get(0).performClick();
		Intent viewer = nextStarted();
		assertEquals(ExtendActivity.class.getName(), viewer.getComponent().getClassName());
		// The extra key has to match the one the list writes when it starts the viewer.
		UnityModel model = (UnityModel) viewer.getSerializableExtra("KEY_UNITY_MODEL");
		assertEquals("90a16450-71c4-42a6-9da4-56af2a9f5a18", model.portraitId);

		// the add row comes last, below the screen: build it as the list would when scrolled there
		ListAdapter rows = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		// A HeaderViewListAdapter wraps the rows because the list has header or footer views. The
		// wrapped count of four is the three year rows checked below plus the add row at position
		// 3.
		assertEquals(4, rows.getCount());
		List<String> years = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			// getView with a null convertView builds a fresh row, so rows below the screen can be
			// read without scrolling the list to them.
			years.add(((TextView) rows.getView(i, null, listView).findViewById(R.id.widget_year)).getText().toString());
		}
		assertEquals(Arrays.asList("2015年", "2016年", "2017年"), years);

		// pull to refresh over the rows, then scroll down while the answer is on its way
		list.onRefresh();
		// Scrolling straight after the refresh request moves the list while new data is still
		// loading, then the wait checks that the rows come back.
		listView.scrollListBy(listView.getHeight());
		waitFor(() -> find(listView, R.id.widget_subitem_icon).size() >= 5);
		View addRow = rows.getView(3, null, listView);
		// In the add row the normal item content is hidden and only the add control remains.
		assertEquals(View.GONE, addRow.findViewById(R.id.clickitem).getVisibility());
		addRow.findViewById(R.id.wow_growth_add_widge).performClick();
		assertEquals(ChooseSizeAct.class.getName(), nextStarted().getComponent().getClassName());
	}

	/**
	 * Collects every view under root, root included, whose id matches and which is itself VISIBLE,
	 * depth first in child order. Ancestors' visibility is not checked, so a visible child of a
	 * GONE parent still counts, and no match gives an empty list.
	 */
	static List<View> find(View root, int id) {
		List<View> found = new ArrayList<>();
		if (root.getId() == id && root.getVisibility() == View.VISIBLE) {
			found.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) root).getChildAt(i), id));
			}
		}
		return found;
	}
}
