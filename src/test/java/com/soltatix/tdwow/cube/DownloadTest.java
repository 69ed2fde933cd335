/*
 * Drives the portrait download from the home page's list. A tap on a product picture makes the
 * list show a progress overlay, save the portrait's zip under WOWDownLoad on external storage, and
 * then ask for ExtendActivity with a UnityModel extra. The first test follows that path and the
 * shortcuts around it: a zip already saved, an AR title, and a home page closed mid-download. The
 * second runs a DownloadTask directly against a missing file and reads the Handler messages it
 * posts.
 */
package com.soltatix.tdwow.cube;

import static com.soltatix.tdwow.AppDriver.waitFor;
import static com.soltatix.tdwow.cube.Portraits.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.soltatix.tdwow.AppDriver;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.RoundProgressBar;
import com.soltatix.tdwow.cube.base.DownloadTask;
import com.soltatix.tdwow.cube.goods.entity.model.UnityModel;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.main.model.entity.ProductListItem;
import com.soltatix.tdwow.cube.unity.ExtendActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/** Tap a portrait, its zip is downloaded with progress, then the 3D viewer opens. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void tearDown() {
		driver.stopAll();
	}

	/**
	 * Fails unless the intent targets ExtendActivity, then returns its KEY_UNITY_MODEL extra, so
	 * each use checks both the target and the payload.
	 */
	private static UnityModel model(Intent it) {
		assertEquals(ExtendActivity.class.getName(), it.getComponent().getClassName());
		return (UnityModel) it.getSerializableExtra("KEY_UNITY_MODEL");
	}

	@Test
	public void downloadsZipThenOpensViewer() throws Exception {
		CubeHomePageActivity home = driver.start(CubeHomePageActivity.class, null);
		ListView list = loaded(root(home));
		View bar = home.findViewById(R.id.rodProgressbar_container);
		slot(list, "3D ME 初体验").findViewById(R.id.circle_product_circle_img).performClick();
		// Checked right after the click, before any download has been waited on.
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals("开始下载人像数据", ShadowToast.getTextOfLatestToast());

		// waitForStart returns only once a start is queued, which here happens after the zip is
		// saved.
		UnityModel m = model(waitForStart());
		assertEquals("下载成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(100, ((RoundProgressBar) home.findViewById(R.id.roundProgressBar_id)).getProgress());
		// The expected path is the storage root, then WOWDownLoad/, then the portrait id: e01
		// gives WOWDownLoad/e01.zip.
		File zip = new File(Environment.getExternalStorageDirectory(), "WOWDownLoad/e01.zip");
		assertEquals(zip.getPath(), m.sdpathZip);
		try (ZipFile z = new ZipFile(zip)) {
			assertNotNull(z.getEntry("e01/model.obj"));
		}
		assertEquals("e01", m.portraitId);
		assertEquals("1", m.portraitTruing);
		assertEquals("3D ME 初体验", m.titleStr);
		assertTrue(m.portraitPreUrl.endsWith("e01_pre.png"));

		// the viewer reads the zip the list saved
		UnityPlayer.sentMessages.clear();
		driver.followNext();
		assertArrayEquals(new String[] {"ARCamera", "ReadObjectFromAssets", "file://" + zip.getPath()},
				UnityPlayer.sentMessages.get(2));

		// a zip already on storage opens at once, through the eye button too
		slot(list, "3D ME 初体验").findViewById(R.id.portrait_eye).performClick();
		// nextStarted is read at once with no wait, so the start must already be queued when
		// performClick returns; that shows no download ran.
		assertEquals(zip.getPath(), model(AppDriver.nextStarted()).sdpathZip);

		// an AR title opens at once, with no zip
		slot(list, "AR 魔法秀").findViewById(R.id.circle_product_circle_img).performClick();
		m = model(AppDriver.nextStarted());
		assertEquals("", m.sdpathZip);
		assertEquals("e03", m.portraitId);
		// Nothing is fetched for e03, so no e03.zip appears beside e01.zip.
		assertFalse(new File(zip.getParentFile(), "e03.zip").exists());

		// a download that ends after the home page was left opens nothing
		slot(list, "街头潮人").findViewById(R.id.circle_product_circle_img).performClick();
		// The home page is stopped before this download ends. The success toast shows the download
		// still finished, and the empty start queue shows nothing was opened.
		driver.stopAll();
		waitFor(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(AppDriver.nextStarted());
	}

	@Test
	public void failedDownloadIsReported() {
		CubeHomePageActivity home = driver.start(CubeHomePageActivity.class, null);
		RelativeLayout layout = home.findViewById(R.id.rodProgressbar_container);
		// Made visible first, so the test can see the task hide it again when the download fails.
		layout.setVisibility(View.VISIBLE);
		final List<Message> got = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain(msg) keeps a copy, because the looper recycles the original once
				// handleMessage returns.
				got.add(Message.obtain(msg));
			}
		};
		ProductListItem item = new ProductListItem();
		item.id_portrait = "gone";
		new DownloadTask(home, layout, (RoundProgressBar) home.findViewById(R.id.roundProgressBar_id), item, handler)
				.execute("http://api.example:8080/files/portrait/gone.zip");
		// Waits for the first message only. The last message must have what 98, and the first must
		// carry text naming the missing file.
		waitFor(() -> !got.isEmpty());
		assertEquals(98, got.get(got.size() - 1).what);
		assertTrue(((String) got.get(0).obj).contains("gone.zip"));
		assertEquals(View.GONE, layout.getVisibility());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "WOWDownLoad/gone.zip").exists());
	}
}
