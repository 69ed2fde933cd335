/*
 * Opens the home page, switches to the showroom tab and uses Robolectric's video view shadow to
 * check that the video URI points at the bundled raw resource, that playback was started, and that
 * the resource has bytes.
 */
package com.soltatix.tdwow.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.soltatix.tdwow.AppDriver;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** The showroom page plays the video that ships in the app. */
@RunWith(RobolectricTestRunner.class)
public class ShowroomTest {

	@Test
	public void showroomPlaysBundledVideo() throws Exception {
		AppDriver driver = new AppDriver();
		CubeHomePageActivity home = driver.start(CubeHomePageActivity.class, null);
		home.findViewById(R.id.menu_item6).performClick();
		AppDriver.idle(300);

		VideoView video = home.findViewById(R.id.videoview);
		ShadowVideoView shadow = shadowOf(video);
		// The expected URI is built from the package name and the raw resource id, so it changes
		// if either of them changes.
		assertEquals("android.resource://com.soltatix.tdwow/" + R.raw.showroom, shadow.getVideoURIString());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		assertTrue(home.getResources().openRawResource(R.raw.showroom).available() > 0);

		driver.stopAll();
	}
}
