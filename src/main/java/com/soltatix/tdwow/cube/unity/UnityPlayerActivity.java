/*
 * Hosts a UnityPlayer: onCreate builds it after hiding the window title, and every lifecycle,
 * configuration and focus callback is forwarded to it. Subclasses reach the player through the
 * protected field.
 */
package com.soltatix.tdwow.cube.unity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.soltatix.tdwow.base.activity.BaseActivity;
import com.unity3d.player.UnityPlayer;

/**
 * 承载 Unity 3D 视图的 Activity：创建 mUnityPlayer，并把生命周期交给它
 */
public class UnityPlayerActivity extends BaseActivity {

	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this call comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		mUnityPlayer.requestFocus();
	}

	@Override
	protected void onDestroy() {
		// The player is shut down before the base teardown runs.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing after the base call and resuming after it keeps the player in step with the
		// activity's state.
		mUnityPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
}
