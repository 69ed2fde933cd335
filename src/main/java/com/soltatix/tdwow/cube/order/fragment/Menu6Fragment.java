/*
 * Plays a video bundled in the app's raw resources, with standard media controls, under a title
 * bar whose left button opens the home page drawer. onCreateView only inflates and binds the
 * layout. Playback setup waits for onActivityCreated, when the activity is available for the
 * package name and the MediaController. newInstance returns one static instance until onDestroy
 * clears it.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseFragment;
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;

public class Menu6Fragment extends BaseFragment implements ISDKTitleBar {
    /**
     * Instance shared by newInstance calls; while it is set, the bundle passed to later calls is
     * ignored.
     */
    private static Menu6Fragment fragment = null;

	@InjectView(R.id.videoview)
	VideoView videoView;
	@InjectView(R.id.titlebar)
	SDKTitleBar sdkTitlebar;
	private View mRootView;
	
	public static Menu6Fragment newInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new Menu6Fragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public String getTAG() {
        return "Menu6Fragment";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next home page gets a new instance; this one keeps no view or activity alive.
        fragment = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_6, container, false);
		ButterKnife.inject(this,mRootView);
		return mRootView;
    }

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Title-bar clicks reach this fragment only once this line has run, after the views are
		// bound in onCreateView.
		sdkTitlebar.setSDKTitlebarListener(this);
		// Plays the bundled raw video resource
		String uri = "android.resource://" + getActivity().getPackageName() + "/" + R.raw.showroom;
		videoView.setVideoURI(Uri.parse(uri));
		videoView.setMediaController(new MediaController(getActivity()));
		// start may come before the video is prepared; VideoView keeps the request and begins
		// playing once the file is ready.
		videoView.start();
		videoView.requestFocus();
	}

    @Override
	public void onTitleClicked() {
	}

    @Override
    public void onLeftClicked() {
        openLeftMenu();
    }

    void openLeftMenu()
    {
        Activity homeAct = getActivity();
        // Under any host other than CubeHomePageActivity, the left click does nothing.
        if (homeAct instanceof CubeHomePageActivity) {
            ((CubeHomePageActivity) homeAct).getHomePageFragment().mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onRightClicked() {
    }
}
