/*
 * Renders the left-drawer panel: a head area with the logged-in user's avatar and name, and seven
 * menu rows that each bring up one page in the home fragment's main_content. refreshHeadUI reads
 * login state from the UserTokenCacheBean singleton. It runs when the view is created and again on
 * login-success and logout broadcasts. Tapping the head sends a logged-out user to LoginActivity
 * and shows page seven to a logged-in one. Page switching reaches through CubeHomePageActivity to
 * the home fragment's drawer and fragment manager, so it does nothing under any other activity.
 */
package com.soltatix.tdwow.cube.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseFragment;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.base.utils.image.FrescoImageUtil;
import com.soltatix.tdwow.base.widget.CircleImageView;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.base.model.UserTokenCacheBean;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.order.fragment.Menu1Fragment;
import com.soltatix.tdwow.cube.order.fragment.Menu2Fragment;
import com.soltatix.tdwow.cube.order.fragment.Menu3Fragment;
import com.soltatix.tdwow.cube.order.fragment.Menu4Fragment;
import com.soltatix.tdwow.cube.order.fragment.Menu5Fragment;
import com.soltatix.tdwow.cube.order.fragment.Menu6Fragment;
import com.soltatix.tdwow.cube.order.fragment.Menu7Fragment;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;

import java.io.Serializable;

public class CubeMineFragment extends BaseFragment {
    /**
     * Package-private, not private, because the injector in this package assigns these two fields
     * directly.
     */
    @InjectView(R.id.mine_main_user_icon_iv)
    CircleImageView mLoginHeadView;

    @InjectView(R.id.mine_main_login_btn)
    TextView mLoginBtn;

    private View mRootView;

    private Fragment currentFragment;

    /**
     * New page instances are made in initViewData each time the view is created; switchFragment
     * adds one to main_content the first time it is chosen.
     */
    private Menu1Fragment menu1Fragment;
    private Menu2Fragment menu2Fragment;
    private Menu3Fragment menu3Fragment;
    private Menu4Fragment menu4Fragment;
    private Menu5Fragment menu5Fragment;
    private Menu6Fragment menu6Fragment;
    private Menu7Fragment menu7Fragment;

    public static CubeMineFragment newInstance(Bundle bundle) {
        CubeMineFragment fragment = new CubeMineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getTAG() {
        return "CubeMineFragment";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView=inflater.inflate(R.layout.personal_center_fragment,container,false);
        ButterKnife.inject(this, mRootView);
        initViewData();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void initViewData() {

        // A fresh instance is not yet added, so switching to it later goes through add, not show,
        // even when the manager has restored an older instance of the same page.
        menu1Fragment = Menu1Fragment.newInstance(null);
        menu2Fragment=Menu2Fragment.newInstance(null);
        menu3Fragment=Menu3Fragment.newInstance(null);
        menu4Fragment=Menu4Fragment.newInstance(null);
        menu5Fragment=Menu5Fragment.newInstance(null);
        menu6Fragment=Menu6Fragment.newInstance(null);
        menu7Fragment=Menu7Fragment.newInstance(null);

        // The page shown first; switchFragment hides every other page before showing its target.
        currentFragment=menu1Fragment;

        // The name text and the avatar share one listener, so tapping either does the same thing.
        mLoginBtn.setOnClickListener(headLis);
        mLoginHeadView.setOnClickListener(headLis);

        // Runs after injection, because it writes to the two injected views.
        refreshHeadUI();
    }

    private void refreshHeadUI() {
        // A null token model means logged out, which shows the placeholder image and a login
        // prompt.
        if(UserTokenCacheBean.getInstance().userTokenModel==null){
            mLoginHeadView.setImageURI(FrescoImageUtil.getUriFromRes(R.drawable.image_loading));
            mLoginBtn.setText("点击登录");
        }else {
            String userName = UserTokenCacheBean.getInstance().userTokenModel.nickName;
            String phoneNum = UserTokenCacheBean.getInstance().userTokenModel.pohoneNum;
            String userIcon = UserTokenCacheBean.getInstance().userTokenModel.userIconUrl;
            // An empty or null icon URL gets the same placeholder as the logged-out state.
            if (!TextUtils.isEmpty(userIcon)) {
                mLoginHeadView.setImageURI(FrescoImageUtil.getUriFromNet(userIcon));
            } else {
                mLoginHeadView.setImageURI(FrescoImageUtil.getUriFromRes(R.drawable.image_loading));
            }
            // Falls back to the phone number when the nickname is empty; with nickName "" and
            // pohoneNum set, the phone number is shown.
            String displayName = userName;
            if (TextUtils.isEmpty(userName)) {
                displayName = phoneNum;
            }
            mLoginBtn.setText(displayName);
        }
    }

    private View.OnClickListener headLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A logged-out tap starts LoginActivity; the header then updates through the
            // login-success broadcast, not here.
            if(UserTokenCacheBean.getInstance().userTokenModel==null){
              ActivityExchangeController.goActivity(getActivity(),new Intent(getActivity(), LoginActivity.class));
            }else{
                Activity homeAct=getActivity();
                if(homeAct instanceof CubeHomePageActivity){
                    ((CubeHomePageActivity) homeAct).getHomePageFragment().mDrawerLayout.closeDrawer(Gravity.LEFT);
                    // Leads to the same page as menu row seven.
                    switchFragment(menu7Fragment == null ? Menu7Fragment.newInstance(null) : menu7Fragment);
                }
            }

        }
    };
    @OnClick(R.id.menu_item1)
    void methodItem1() {
        // The null fallback matters only if a click arrives before initViewData has set the field.
        switchFragment(menu1Fragment == null ? Menu1Fragment.newInstance(null) : menu1Fragment);
    }
    @OnClick(R.id.menu_item2)
    void methodItem2(){
        switchFragment(menu2Fragment==null?Menu2Fragment.newInstance(null):menu2Fragment);
    }
    @OnClick(R.id.menu_item3)
    void methodItem3(){
        switchFragment(menu3Fragment==null?Menu3Fragment.newInstance(null):menu3Fragment);
    }
    @OnClick(R.id.menu_item4)
    void methodItem4(){
        switchFragment(menu4Fragment==null?Menu4Fragment.newInstance(null):menu4Fragment);
    }
    @OnClick(R.id.menu_item5)
    void methodItem5(){
        switchFragment(menu5Fragment==null?Menu5Fragment.newInstance(null):menu5Fragment);
    }
    @OnClick(R.id.menu_item6)
    void methodItem6(){
        switchFragment(menu6Fragment==null?Menu6Fragment.newInstance(null):menu6Fragment);
    }
    @OnClick(R.id.menu_item7)
    void methodItem7(){
        switchFragment(menu7Fragment==null?Menu7Fragment.newInstance(null):menu7Fragment);
    }

    /**
     * Acts only when hosted by CubeHomePageActivity. Otherwise nothing changes, including
     * currentFragment. A target not yet added is added to main_content, and an added one is shown.
     * Every other page in main_content is hidden either way, so visited pages stay alive while
     * hidden, and pages the manager restored for a view created again do not show on top.
     */
    private void switchFragment(Fragment targetFragment){
        Activity homeAct=getActivity();
        if(homeAct instanceof CubeHomePageActivity){
            CubeHomePageActivity cubeHomeAct=(CubeHomePageActivity) homeAct;
            cubeHomeAct.getHomePageFragment().mDrawerLayout.closeDrawer(Gravity.LEFT);
            CubeHomePageFragment homeFragment=cubeHomeAct.getHomePageFragment();

            // Uses the home fragment's manager, the same one initView used to add both children,
            // so the main_content pages are found there.
            FragmentManager fragmentManager=homeFragment.getFragmentManager();
            FragmentTransaction transaction=fragmentManager.beginTransaction();
            for (Fragment page : fragmentManager.getFragments()) {
                // A fragment added to a container reports that container's id from getId(), so
                // only pages in main_content are hidden; this fragment, in people_content, stays
                // visible.
                if (page != targetFragment && page.getId() == R.id.main_content) {
                    transaction.hide(page);
                }
            }

            if(!targetFragment.isAdded()){
                if (targetFragment != null && !targetFragment.isAdded()) {
                    // commit queues the transaction to run later on the main thread, so the
                    // target's isAdded stays false until it runs.
                    transaction.add(R.id.main_content, targetFragment).commit();
                }
            }else{
                transaction.show(targetFragment).commit();
            }
            currentFragment=targetFragment;
        }
    }

    /**
     * Actions this fragment subscribes to through BaseFragment; onMessageReceive handles exactly
     * these two.
     */
    @Override
    public String[] listReceiveActions() {
        return new String[]{Constants.Key.KEY_BROADCAST_LOGOUT,
                Constants.Key.KEY_BROADCAST_LOGIN_SUCCESS};
    }

    @Override
    protected void onMessageReceive(String action, int resultCode, String resultData , Serializable serializable) {
        super.onMessageReceive(action, resultCode, resultData,serializable);
        // Both login and logout redraw the header from the current state of the token cache.
        if (TextUtils.equals(Constants.Key.KEY_BROADCAST_LOGOUT, action)) {
            refreshHeadUI();
        }else if(TextUtils.equals(Constants.Key.KEY_BROADCAST_LOGIN_SUCCESS,action)){
            refreshHeadUI();
        }
    }
}
