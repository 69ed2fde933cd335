/*
 * Drives the account page of the home screen: it shows the login state held in UserTokenCacheBean
 * and handles taps to log in, log out, clear the image disk cache, open the about screen or open
 * the home page drawer. onCreateView inflates the layout, runs the generated injector and then
 * calls initViewData, which each state change calls again to redraw the avatar, the name text and
 * the logout button. Logout empties the session token, the saved user JSON and the cached token
 * model before it broadcasts and redraws. A login-success broadcast, delivered through
 * BaseFragment's receive hooks, triggers the same redraw.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseFragment;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.base.utils.SharePreferencesUtil;
import com.soltatix.tdwow.base.utils.image.FrescoImageUtil;
import com.soltatix.tdwow.base.widget.CircleImageView;
import com.soltatix.tdwow.base.widget.dialog.DialogListener;
import com.soltatix.tdwow.base.widget.dialog.DialogViewer;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.base.model.UserTokenCacheBean;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.session.activity.AboutActivity;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;

import java.io.Serializable;

public class Menu7Fragment extends BaseFragment {
    public final String TAG = "Menu7Fragment";

    private View mRootView;

    /**
     * Shared instance returned by newInstance; onDestroy sets it back to null.
     */
    private static Menu7Fragment fragment;

    @InjectView(R.id.mine_main_login_btn)
    TextView mLoginBtn;
    @InjectView(R.id.mine_main_user_icon_iv)
    CircleImageView mLoginHeadView;

    @InjectView(R.id.exitLoginBtn)
    Button exitLoginBtn;

    @InjectView(R.id.clearcache_item1)
    Button clearBtn;

    @InjectView(R.id.about_item2)
    Button aboutBtn;

    @InjectView(R.id.menu_titlebar)
    ImageView titleBar;

    @InjectView(R.id.topmodel)
    LinearLayout topModel;

    public Menu7Fragment(){

    }

    /**
     * Arguments are applied only when a new fragment is built: if a cached one exists, a second
     * call with a different bundle returns it with its first bundle unchanged.
     */
    public static Menu7Fragment newInstance(Bundle args) {
        if (fragment == null) {
            fragment = new Menu7Fragment();
            fragment.setArguments(args);
        }
        return fragment;
    }

    public String getTAG() {
        return "Menu7Fragment";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next home page gets a new instance; this one keeps no view or activity alive.
        fragment = null;
    }

    /**
     * Opens a two-button confirm dialog: the left button only dismisses it, while the right one
     * wipes Fresco's main disk cache, dismisses and shows a success toast. In-memory image caches
     * are not touched here.
     */
    @OnClick(R.id.clearcache_item1)
    void showClearDialog() {
        DialogViewer dialogViewer = new DialogViewer(getActivity(), "确定要清除缓存？", 0,
                "提示：清除缓存后所有的图片等资源文件需要重新联网获取！",  "取消", "确定", new DialogListener() {
            @Override
            public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick) {

                if (isLeftButonClick) {
                    dialog.dismiss();
                }
                if (isRightButtonClick) {
                    Fresco.getImagePipelineFactory().getMainDiskStorageCache().clearAll();
                    dialog.dismiss();
                    ToastUtils.showToast("清除缓存成功");
                }
            }
        });
        dialogViewer.show();

    }

    @OnClick(R.id.about_item2)
    void aboutThisApp(){
        ActivityExchangeController.goActivity(getActivity(), new Intent(getActivity(), AboutActivity.class));
    }

    @OnClick(R.id.exitLoginBtn)
    void exitCurrentAccount(){
        // Same dialog pattern as the clear-cache confirm, with the right button performing the
        // logout.
        DialogViewer dialogViewer = new DialogViewer(getActivity(), "退出登录", 0,
                "您确定要退出当前用户的登录状态吗？",  "取消", "确定", new DialogListener() {
            @Override
            public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick) {

                if (isLeftButonClick) {
                    dialog.dismiss();
                }
                if (isRightButtonClick) {
                    // All three holders of login state are emptied first, so initViewData below
                    // reads a null token model and draws the logged-out view.
                    ParametersUtils.sessionToken = "";
                    SharePreferencesUtil.saveString(Constants.KEY_SESSION_USERINFO_JSON, "");
                    UserTokenCacheBean.getInstance().userTokenModel = null;
                    dialog.dismiss();
                    // This fragment does not list the logout action in listReceiveActions, so it
                    // redraws itself with the direct initViewData call rather than through the
                    // broadcast.
                    sendBroadToCustom();
                    initViewData();
                }
            }
        });
        dialogViewer.show();
    }

    /**
     * Announces the logout through LocalBroadcasts as an intent that carries only the logout
     * action and no extras.
     */
    private void sendBroadToCustom() {
        Intent mIntent = new Intent();
        mIntent.setAction(Constants.Key.KEY_BROADCAST_LOGOUT);
        LocalBroadcasts.sendLocalBroadcast(mIntent);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        mRootView = inflater.inflate(R.layout.fragment_7, container, false);
        // Injection must come before initViewData, which reads the bound views without null checks
        // in its later branches.
        ButterKnife.inject(this, mRootView);
        initViewData();
        return mRootView;
    }

    /**
     * Redraws the header from the current UserTokenCacheBean state and may run many times; setting
     * headLis again just replaces the same listener.
     */
    private void initViewData(){
        if (mLoginHeadView != null) {
            mLoginHeadView.setOnClickListener(headLis);
        }

        if (mLoginBtn != null) {
            mLoginBtn.setOnClickListener(headLis);
        }

        // Logged out: hide the logout button, show the bundled placeholder image and show the
        // login prompt text.
        if (UserTokenCacheBean.getInstance().userTokenModel == null) {
            exitLoginBtn.setVisibility(View.GONE);
            mLoginHeadView.setImageURI(FrescoImageUtil.getUriFromRes(R.drawable.image_loading));
            mLoginBtn.setText("点击登录");
        } else {
            exitLoginBtn.setVisibility(View.VISIBLE);
            String userName = UserTokenCacheBean.getInstance().userTokenModel.nickName;
            String phoneNum = UserTokenCacheBean.getInstance().userTokenModel.pohoneNum;
            String userIcon = UserTokenCacheBean.getInstance().userTokenModel.userIconUrl;
            // An empty or null icon URL falls back to the same placeholder that is used when
            // logged out.
            if (!TextUtils.isEmpty(userIcon)) {
                mLoginHeadView.setImageURI(FrescoImageUtil.getUriFromNet(userIcon));
            } else {
                mLoginHeadView.setImageURI(FrescoImageUtil.getUriFromRes(R.drawable.image_loading));
            }
            String displayName;
            // The nickname wins when present; when nickName is null or empty, the phone number is
            // shown instead.
            displayName = TextUtils.isEmpty(userName) ? phoneNum : userName;
            mLoginBtn.setText(displayName);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.menu_titlebar)
    void openLeftMenu(){
        // Only a CubeHomePageActivity host has the drawer; under any other activity, or with no
        // activity, the tap does nothing.
        Activity homeAct = getActivity();
        if (homeAct instanceof CubeHomePageActivity) {
            ((CubeHomePageActivity)homeAct).getHomePageFragment().mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Shared by the avatar and the name text: a tap opens LoginActivity only while no user token
     * is cached, and is ignored once the user is logged in.
     */
    private View.OnClickListener headLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UserTokenCacheBean.getInstance().userTokenModel == null) {
                ActivityExchangeController.goActivity(getActivity(), new Intent(getActivity(), LoginActivity.class));
            }
        }
    };

    @Override
    public String[] listReceiveActions() {
        return new String[]{Constants.Key.KEY_BROADCAST_LOGIN_SUCCESS};
    }

    @Override
    protected void onMessageReceive(String action, int result, String extra,
                                    Serializable data) {
        super.onMessageReceive(action, result, extra, data);
        // After a successful login the header is redrawn with the new user's name and icon; other
        // actions reach only the base class.
        if (TextUtils.equals(Constants.Key.KEY_BROADCAST_LOGIN_SUCCESS, action)) {
            initViewData();
        }
    }
}
