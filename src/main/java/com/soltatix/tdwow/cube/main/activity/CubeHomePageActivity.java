/*
 * Hosts the home screen. On creation it sets the layout, initializes ShareSDK, marks the home as
 * alive and attaches the home fragment into home_content. Back presses go through exit(), which
 * needs two presses within two seconds: the first shows a toast and sets isExit, which
 * mExitHandler clears after the delay, and the second finishes the activity and ends the process.
 * Share results come back through onActivityResult as toasts. onDestroy drops pending handler
 * messages and stops location tracking and the database.
 */
package com.soltatix.tdwow.cube.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import cn.sharesdk.framework.ShareSDK;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
import com.soltatix.tdwow.base.database.DataBaseUtil;
import com.soltatix.tdwow.base.manager.BaiDuLbsService;
import com.soltatix.tdwow.base.manager.FragmentExchangeController;
import com.soltatix.tdwow.base.manager.ToastManager;
import com.soltatix.tdwow.cube.main.fragment.CubeHomePageFragment;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.statistics.CpFrontBack;

public class CubeHomePageActivity extends BaseActivity {

    private CubeHomePageFragment mHomeFragment;
    /**
     * Static, so other classes can read it: true from onCreate until the second back press in
     * exit() sets it to false.
     */
    public static boolean isHomeAlive = false;
    /**
     * Set by the first back press and cleared by mExitHandler's delayed message, so only a second
     * press inside that window exits.
     */
    private boolean isExit;

    /**
     * Built while the activity is constructed, so it uses that thread's looper; its only job is to
     * reset isExit.
     */
    Handler mExitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_home_activity_layout);

        // 将 ShareSDK 应用程序密钥传入。(用于分享App的密钥)
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");

        isHomeAlive = true;
        // Created again (for example on rotation), the activity gets its home fragment back from the
        // manager; otherwise it adds a new one into home_content under the fragment's own tag.
        mHomeFragment = (CubeHomePageFragment) getSupportFragmentManager().findFragmentByTag(CubeHomePageFragment.TAG);
        if (mHomeFragment == null) {
            // The fragment is built from the launching intent's extras.
            mHomeFragment = CubeHomePageFragment.newInstance(getIntent().getExtras());
        }
        // The isAdded check keeps a fragment that the manager already holds from being added a
        // second time.
        if (getSupportFragmentManager() != null && !mHomeFragment.isAdded()) {
            FragmentExchangeController.addFragment(getSupportFragmentManager(),
                    mHomeFragment,
                    R.id.home_content, mHomeFragment.getTAG());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4567 is handled: result 100 shows a success toast, 200 a failure
        // toast, and any other result shows nothing.
        if (requestCode == 4567) {
            if (resultCode == 100) {
                ToastUtils.showToast("分享成功");
            } else if (resultCode == 200) {
                ToastUtils.showToast("分享失败");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back presses with an empty back stack, or with a non-empty stack that still lists
            // fragments, both go to exit(); anything else falls through to the default handling.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                exit();
            } else {
                if (getSupportFragmentManager() != null
                        && getSupportFragmentManager().getFragments() != null
                        && getSupportFragmentManager().getFragments().size() > 0) {
                    Fragment lastFragment = getSupportFragmentManager().getFragments()
                            .get(getSupportFragmentManager().getFragments().size() - 1);
                    exit();

                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true consumes the back key, so the system does not finish the activity on its
        // own.
        return true;
    }

    public void exit() {

        // While the home fragment's menu is open, a back press neither arms nor completes the
        // exit.
        if (null != mHomeFragment && mHomeFragment.isMenuOpen()) {
            return;
        }

        if (!isExit) {
            isExit = true;
            ToastManager.show(getApplicationContext(), getString(R.string.press_again_exit));
            // The reset message fires 2000 ms later, which sets the length of the double-press
            // window.
            mExitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            CpFrontBack.uglySet(false, 1);
            isHomeAlive = false;
            finish();
            // After finish(), the whole process is ended at once.
            System.exit(0);
        }
    }

    public CubeHomePageFragment getHomePageFragment() {
        return mHomeFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending reset message so the handler does not run after the activity is
        // destroyed.
        mExitHandler.removeCallbacksAndMessages(null);
        BaiDuLbsService.getInstance().stopTravelLoacation();
        DataBaseUtil.getInstance().closeDatabase();
    }
}
