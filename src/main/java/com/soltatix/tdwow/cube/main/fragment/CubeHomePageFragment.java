/*
 * Hosts the home screen's DrawerLayout, which holds the main content plus a left and a right
 * drawer. On first creation it puts CubeMineFragment in people_content and Menu1Fragment in
 * main_content. onCreateView looks up the drawer layout before initView and initEvents, and both
 * of those rely on it. The drawer listener keeps the two drawers exclusive by locking the opposite
 * one closed while either is open. It also moves and scales the content as a drawer slides, and
 * records whether the right drawer is open for isMenuOpen.
 */
package com.soltatix.tdwow.cube.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewHelper;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseFragment;
import com.soltatix.tdwow.base.application.TravelBaseApplication;
import com.soltatix.tdwow.base.interfaces.ExcuteDialogFragmentCallBack;
import com.soltatix.tdwow.base.manager.FragmentExchangeController;
import com.soltatix.tdwow.cube.main.model.request.ProductListRequest;
import com.soltatix.tdwow.cube.order.fragment.Menu1Fragment;

public class CubeHomePageFragment extends BaseFragment implements ExcuteDialogFragmentCallBack {
    private View mRootView;
    public static final String TAG = "CubeHomePageFragment";
    private boolean isRightMenuOpen;

    /**
     * Public so CubeMineFragment can close the left drawer through the hosting activity; it is
     * null until onCreateView runs.
     */
    public DrawerLayout mDrawerLayout;

    private String LEFTTAG = "LEFT";
    private String RIGHTTAG = "RIGHT";

    private static ProductListRequest request = new ProductListRequest();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.test_homepage_fragment_layout, container, false);
        ButterKnife.inject(this, mRootView);
        mDrawerLayout = (DrawerLayout) mRootView.findViewById(R.id.id_menu);
        initView();
        initEvents();
        return mRootView;
    }


    /**
     * Closes the right drawer and returns true only when the listener recorded it open. It returns
     * false otherwise, including while the left drawer is open, because only onDrawerOpened for
     * the right drawer sets the flag.
     */
    public boolean isMenuOpen() {
        if (isRightMenuOpen) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        }
        return false;
    }

    public static CubeHomePageFragment newInstance(Bundle bundle) {
        CubeHomePageFragment fragment = new CubeHomePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getTAG() {
        return TAG;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resets the application-wide install-or-update flag once this fragment's activity is
        // created, so later checks of it read false.
        if(TravelBaseApplication.getApp().getIsInsatllOrUpdate()){
            TravelBaseApplication.getApp().setIsInsatllOrUpdate(false);
        }
    }

    /**
     * Unlocks the drawer as well as opening it, which undoes the LOCK_MODE_LOCKED_CLOSED set when
     * the other drawer opened.
     */
    public void openMenu(int gravity) {
        mDrawerLayout.openDrawer(gravity);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, gravity);
    }


    private void initEvents() {
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {

            }

            /**
             * 在使用DrawerLayout来做左侧/右侧的菜单时，需要编写逻辑使之前DrawerLayout中的视图跟着一起滑动
             */
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Clears the scrim on every slide, so the content is moved and scaled instead of
                // dimmed.
                mDrawerLayout.setScrimColor(getResources().getColor(R.color.transparent));
                // DrawerLayout keeps its main content as the first child, so index 0 is the view
                // moved below.
                View mContent = mDrawerLayout.getChildAt(0);
                View mMenu;
                mMenu = drawerView;
                // scale runs from 1 when the drawer is closed to 0 when it is fully open, the
                // reverse of slideOffset.
                float scale = 1 - slideOffset;
                float rightScale = 0.8f + scale * 0.2f;
                // Each drawer view must carry a LEFT or RIGHT tag; a null tag would throw here and
                // in the open and close callbacks.
                if (drawerView.getTag().equals(LEFTTAG)) {
                    float leftScale = 1 - 0.3f * scale;
                    ViewHelper.setAlpha(mMenu, 1 - scale);
                    // Shifts the content right by the menu's width times slideOffset. With a 300
                    // px menu at offset 0.5, the content moves 150 px and the menu is half opaque.
                    ViewHelper.setTranslationX(mContent, mMenu.getMeasuredWidth() * (1 - scale));
                    ViewHelper.setPivotX(mContent, 0);
                    ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();
                } else {
                    // For the right drawer, the content slides left by width times offset and
                    // shrinks about its right edge centre. At offset 0.5 the scale is 0.8 + 0.5 *
                    // 0.2 = 0.9, and it reaches 0.8 when fully open.
                    ViewHelper.setTranslationX(mContent, -mMenu.getMeasuredWidth() * slideOffset);
                    ViewHelper.setAlpha(mMenu, (1 - scale));
                    ViewHelper.setPivotX(mContent, mContent.getMeasuredWidth());
                    ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();
                    ViewHelper.setScaleX(mContent, rightScale);
                    ViewHelper.setScaleY(mContent, rightScale);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView.getTag().equals(LEFTTAG)) {
                    // Locking the right drawer closed while the left is open keeps the two from
                    // being open together.
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
                    isRightMenuOpen = false;
                } else if (drawerView.getTag().equals(RIGHTTAG)) {
                    isRightMenuOpen = true;
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (drawerView.getTag().equals(LEFTTAG)) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                } else if (drawerView.getTag().equals(RIGHTTAG)) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
                }
                // Cleared for either drawer, since at most one can be open at a time.
                isRightMenuOpen = false;
            }
        });
    }

    /**
     * Both child fragments go through this fragment's getFragmentManager().
     * CubeMineFragment.switchFragment uses the same manager to hide and show main_content. A view
     * created again finds both still in the manager, which restored them, and adds none.
     */
    private void initView() {
        // This tag must stay equal to CubeMineFragment.getTAG(), because that is the tag the
        // fragment is added under below.
        if (getFragmentManager().findFragmentByTag("CubeMineFragment") != null) {
            return;
        }
        CubeMineFragment mineFragment =CubeMineFragment.newInstance(null);
        FragmentExchangeController.addFragment(getFragmentManager(),mineFragment,R.id.people_content,mineFragment.getTAG());
        Menu1Fragment fragment= Menu1Fragment.newInstance(null);
        FragmentExchangeController.addFragment(getFragmentManager(),fragment,R.id.main_content,fragment.getTAG());
    }

    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRightBtnClick(String dialogFragmentTag) {
    }

    @Override
    public void onLeftBtnClick(String dialogFragmentTag) {
    }
}
