/*
 * Drives ExtendActivity, the 3D viewer, reached through Portraits.openViewer, and checks what its
 * controls send to the engine. UnityPlayer here records every message as {object, method,
 * argument} in sentMessages and exposes lastInstance, paused and quit. The tests follow the popup
 * and order buttons to the activities they start, and compare the share data OnekeyShare receives
 * from the list and from the viewer. They also walk a screenshot into PreviewActivity, whose edit
 * and share buttons pass the file on.
 */
package com.soltatix.tdwow.cube;

import static com.soltatix.tdwow.AppDriver.nextStarted;
import static com.soltatix.tdwow.cube.Portraits.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltatix.tdwow.AppDriver;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.cube.contracts.activity.ContractListActivity;
import com.soltatix.tdwow.cube.goods.activity.GoodsDoubleListAct;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.scan.activity.ChooseSizeAct;
import com.soltatix.tdwow.cube.unity.ExtendActivity;
import com.soltatix.tdwow.cube.unity.PreviewActivity;
import com.unity3d.player.UnityPlayer;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;

import java.io.File;
import java.io.FileOutputStream;

/** The 3D viewer's controls, sharing a portrait, the screenshot preview. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void tearDown() {
		driver.stopAll();
	}

	private static String lastMessage() {
		// Every message must go to ARCamera. The result joins method and argument with '|', so a
		// message with an empty argument reads like "Rotation|".
		String[] m = UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
		assertEquals("ARCamera", m[0]);
		return m[1] + "|" + m[2];
	}

	/** A tap, then the looper runs on (ButterKnife's click handlers ignore taps until it did). */
	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		AppDriver.idle(30);
	}

	/**
	 * A label of 0 skips the text check, for controls that only send a message.
	 */
	private static void click(Activity a, int id, String message, int label, String text) {
		tap(a, id);
		assertEquals(message, lastMessage());
		if (label != 0) {
			assertEquals(text, ((TextView) a.findViewById(label)).getText().toString());
		}
	}

	private static int icon(Activity a, int id) {
		// Compares the resource the drawable was created from, so the test sees which icon was set
		// without comparing bitmaps.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void controlsSendTheirMessages() {
		// Cleared first, so index 0 below is the first message this viewer sends.
		UnityPlayer.sentMessages.clear();
		ExtendActivity v = (ExtendActivity) openViewer(driver, "街头潮人");
		assertSame(v.findViewById(R.id.unitycontainer), UnityPlayer.lastInstance.getParent());
		// Before any control is touched, the viewer's first message closes the flash and its
		// latest one stops the AR scan.
		assertEquals("CloseFlash|", UnityPlayer.sentMessages.get(0)[1] + "|" + UnityPlayer.sentMessages.get(0)[2]);
		assertEquals("ARScanStop|", lastMessage());

		// Each toggle is clicked twice, and the second click must send the opposite message and
		// restore the label: bom1 sends StopCamera, then StartCamera.
		click(v, R.id.bom1_contain, "StopCamera|", R.id.unity_tv_bom1, "解锁背景");
		assertEquals(R.drawable.unity_ic_bom1_lock, icon(v, R.id.bom1_ic));
		click(v, R.id.bom1_contain, "StartCamera|", R.id.unity_tv_bom1, "锁定背景");
		assertEquals(R.drawable.unity_ic_bom1_unlock, icon(v, R.id.bom1_ic));
		click(v, R.id.bom3_contain, "AddShadow|", R.id.unity_tv_bom3, "隐藏阴影");
		assertEquals(R.drawable.unity_ic_bom3_shaow_off, icon(v, R.id.bom3_ic));
		click(v, R.id.bom3_contain, "RemoveShadow|", R.id.unity_tv_bom3, "显示阴影");
		click(v, R.id.bom5_contain, "OpenFlash|", R.id.unity_tv_bom5, "关闭闪光");
		assertEquals(R.drawable.unity_ic_bom5_on, icon(v, R.id.bom5_ic));
		click(v, R.id.bom5_contain, "CloseFlash|", R.id.unity_tv_bom5, "打开闪光");
		click(v, R.id.bom6_contain, "Rotation|", 0, null);
		click(v, R.id.unity_iv_top1, "Centralize|", 0, null);

		// the popup's three choices open their lists
		int[] btns = {R.id.btn1, R.id.btn2, R.id.btn3};
		Class<?>[] lists = {GoodsDoubleListAct.class, GoodsDoubleListAct.class, ContractListActivity.class};
		// The popup is reopened every round because a choice closes it. Choice i must carry
		// choise_form_item i + 1, so btn3 gives 3 and opens ContractListActivity.
		for (int i = 0; i < 3; i++) {
			tap(v, R.id.bom2_contain);
			PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(pop.isShowing());
			pop.getContentView().findViewById(btns[i]).performClick();
			assertFalse(pop.isShowing());
			Intent it = nextStarted();
			assertEquals(lists[i].getName(), it.getComponent().getClassName());
			assertEquals(i + 1, it.getIntExtra("choise_form_item", 0));
			assertEquals(1, it.getIntExtra("porit_add", 0));
		}

		// order a print
		tap(v, R.id.unity_iv_top3);
		// The order intent carries orderType 0 and the viewed portrait's id e02, and the viewer
		// finishes.
		Intent order = nextStarted();
		assertEquals(ChooseSizeAct.class.getName(), order.getComponent().getClassName());
		assertEquals(0, order.getIntExtra("orderType", -1));
		assertEquals("e02", order.getStringExtra("id_portrait"));
		assertTrue(v.isFinishing());
		// UnityPlayerActivity passes the lifecycle on to the player
		UnityPlayer player = UnityPlayer.lastInstance;
		assertFalse(player.paused);
		// stopAll takes the viewer through the rest of its lifecycle, which must both pause and
		// quit the player.
		driver.stopAll();
		assertTrue(player.paused && player.quit);
	}

	@Test
	public void sharesFromListAndViewer() {
		// The list's share button and the viewer's share button must give the same portrait e02
		// different base URLs and titles.
		CubeHomePageActivity home = driver.start(CubeHomePageActivity.class, null);
		slot(loaded(root(home)), "街头潮人").findViewById(R.id.portrait_share).performClick();
		OnekeyShare s = OnekeyShare.lastShown;
		assertEquals("http://portal.example:8080/status/s.htm?pid=e02", s.getUrl());
		assertEquals("一份来自虚拟世界的邀请函", s.getTitle());
		assertTrue(s.getImageUrl().endsWith("e02_pre.png"));
		assertSame(home, s.getShownContext());
		// The home page is stopped before openViewer starts a fresh one.
		driver.stopAll();

		ExtendActivity v = (ExtendActivity) openViewer(driver, "街头潮人");
		tap(v, R.id.bom4_contain);
		s = OnekeyShare.lastShown;
		assertEquals("http://share.example:8080/status/s.htm?pid=e02", s.getUrl());
		assertEquals("3D ME：一份来自虚拟世界的邀请函", s.getTitle());
		assertTrue(s.getImageUrl().endsWith("e02_pre.png"));
		assertSame(v, s.getShownContext());
	}

	@Test
	public void screenshotOpensPreview() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its storage
		ExtendActivity v = (ExtendActivity) openViewer(driver, "街头潮人");
		tap(v, R.id.unity_iv_top2);
		assertEquals("照片已保存到系统图库", ShadowToast.getTextOfLatestToast());
		// SaveScreentshot's argument is a path relative to external storage, such as
		// /DCIM/Camera/wow_shot_ followed by digits and .png.
		String rel = lastMessage().replace("SaveScreentshot|", "");
		assertTrue(rel.matches("/DCIM/Camera/wow_shot_\\d+\\.png"));
		// Nothing has started right after the tap; the preview start is queued later, so
		// waitForStart waits for it and nextStarted consumes it.
		assertNull(nextStarted());
		Intent it = waitForStart();
		nextStarted();
		assertEquals(PreviewActivity.class.getName(), it.getComponent().getClassName());
		File shot = new File(Environment.getExternalStorageDirectory() + rel);
		assertEquals(shot.getPath(), it.getStringExtra("PREVIEW_ACTIVITY"));

		// the engine writes the screenshot; then the preview shows, edits and shares it
		shot.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(shot)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		PreviewActivity p = (PreviewActivity) driver.start(PreviewActivity.class, it);
		ImageView iv = p.findViewById(R.id.unity_iv);
		assertNotNull(iv.getDrawable());
		// Cleared, so the check after the edit shows the image was set again.
		iv.setImageDrawable(null);
		tap(p, R.id.unity_tv_bom2);
		assertEquals(shot.getPath(), TuEditMultipleComponent.lastShown.getImageSqlInfo().path);
		assertNotNull(iv.getDrawable());
		tap(p, R.id.unity_tv_bom3);
		assertEquals(shot.getPath(), OnekeyShare.lastShown.getImagePath());
		assertSame(p, OnekeyShare.lastShown.getShownContext());
		// bom1 closes the preview.
		tap(p, R.id.unity_tv_bom1);
		assertTrue(p.isFinishing());
	}
}
