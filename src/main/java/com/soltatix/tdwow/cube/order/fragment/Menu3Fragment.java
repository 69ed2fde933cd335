/*
 * Lists contacts filtered by the server from the phone numbers held in ContractsModel, with a
 * letter index and an invitation row. requestContractsList sends those numbers, and
 * ConstractsListPresent turns a non-empty answer into ccacheBean, which the adapter displays.
 * initViewData places a floating letter TextView in the window for the SideBar, and onDestroyView
 * takes it out again. The right title button flips the status of every type 0 entry. Login, logout
 * and the contact add and delete broadcasts each reload the list.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseFragment;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.interfaces.DefaultServerInterface;
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.base.ShareInfoBundle;
import com.soltatix.tdwow.cube.base.WeixinManager;
import com.soltatix.tdwow.cube.contracts.manager.ContractsManager;
import com.soltatix.tdwow.cube.contracts.model.entity.ContractsItem;
import com.soltatix.tdwow.cube.contracts.model.entity.ContractsItemObj;
import com.soltatix.tdwow.cube.contracts.model.request.ConstractsListRequest;
import com.soltatix.tdwow.cube.contracts.model.response.ContractsListResponse;
import com.soltatix.tdwow.cube.contracts.present.ConstractsCacheBean;
import com.soltatix.tdwow.cube.contracts.present.ConstractsListPresent;
import com.soltatix.tdwow.cube.contracts.widget.SideBar;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.main.model.entity.ContractsModel;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;

import java.io.Serializable;
import java.util.List;

public class Menu3Fragment extends BaseFragment implements ISDKTitleBar {

    /**
     * Shared instance from newInstance, cleared in onDestroy.
     */
    private static Menu3Fragment fragment = null;

    @InjectView(R.id.mListview)
    ListView mListView;

    @InjectView(R.id.titlebar)
    SDKTitleBar sdkTitleBar;

    // 右侧字母列表
    @InjectView(R.id.sideBar)
    SideBar indexBar;

    // 初始显示TextView(在字母栏中间悬浮显示的TextView)
    private TextView mDialogText;

    /**
     * Window manager of the host activity, used to add and remove mDialogText.
     */
    private WindowManager mWindowManager;

    private ContactAdapter mAdapter;

    private ConstractsListPresent mPresent;

    /**
     * Converted result of the last non-empty answer; it is null until one arrives, and
     * onRightClicked reads and changes its friend list.
     */
    private ConstractsCacheBean ccacheBean;

    private View headerView;

    /**
     * Returns the cached instance; the bundle is set only when a new one is created, so later
     * bundles are ignored until onDestroy clears the cache.
     */
    public static Menu3Fragment newInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new Menu3Fragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public String getTAG() {
        return "Menu3Fragment";
    }

    /**
     * Must stay paired with the addView in initViewData: each created view adds one overlay and
     * each destroyed view removes it, so the overlay never outlives the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The letter overlay was added to the window with this view, so it goes with it.
        mWindowManager.removeView(mDialogText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next home page gets a new instance; this one keeps no view or activity alive.
        fragment = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.test_main, container, false);
        // Injection precedes initViewData, which uses the list, title bar and index bar.
        ButterKnife.inject(this, convertView);
        initViewData();
        return convertView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 请求网络
        requestContractsList();
    }

    /** 请求网络，查询哪些联系人是注册了3D Me 账号的 */
    private void requestContractsList() {
        // A new controller per call; unlike the product list, no loading layout is attached.
        ServerController serverController = new ServerController(getActivity());
        serverController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess(Object object) {
                super.businessSuccess(object);
                // 拿到请求回来的数据
                ContractsListResponse response = (ContractsListResponse)object;
                List<ContractsItem> resultDataList = response.data;
                // An empty or null answer keeps the previous ccacheBean and adapter data, so a
                // reload with no matches leaves the old rows shown.
                if (resultDataList != null && resultDataList.size() > 0) {
                    // 数据转换处理
                    ccacheBean = mPresent.operate(resultDataList);
                    mAdapter.setData(ccacheBean);
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // 请求失败，Toast
                ToastUtils.showToast("请求失败");
            }
        });
        ConstractsListRequest request = new ConstractsListRequest();
        // The numbers are read from the shared ContractsModel at each call, so a reload sends
        // whatever list it holds then.
        request.mobiles = ContractsModel.getInstance().listMobile;
        ContractsManager.getInstance().requestFilterContractsList(serverController, getActivity(), request);
    }

    private void initViewData() {
        sdkTitleBar.setSDKTitlebarListener(this);
        /** 通讯录模块 */
        mWindowManager = (WindowManager)getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        mAdapter = new ContactAdapter(getActivity(), 3, 0);
        mPresent = new ConstractsListPresent(getActivity());
        // 设置右侧SideBar触摸监听
        indexBar.setListView(mListView);
        mDialogText = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.test_list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        // 通过WindowManager添加悬浮显示的字母提示View
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // The overlay is WRAP_CONTENT in an application-level window, neither touchable nor
        // focusable, so touches and key input go to the views under it; TRANSLUCENT allows a
        // see-through background.
        mWindowManager.addView(mDialogText, lp);
        indexBar.setTextView(mDialogText);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_contracts_share, null);
        LinearLayout clickItem = (LinearLayout)headerView.findViewById(R.id.clickitem);
        clickItem.setOnClickListener(shareLis);
        // The header is added before setAdapter, which ListView requires on older platform
        // versions. It takes position 0, so list positions run one ahead of adapter positions.
        mListView.addHeaderView(headerView);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Builds the invitation and passes it to WeixinManager.shareToWx; the id check keeps it to the
     * header's click item.
     */
    private View.OnClickListener shareLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 邀请好友
            if (v.getId() == R.id.clickitem) {
                ShareInfoBundle shareInfo = new ShareInfoBundle();
                shareInfo.setContent("3D ME可以将你幻化为3D虚拟人，带你畅游神秘的3D虚拟世界，这里有你想不到的时尚玩法，玩不够的潮流体验，快来加入我们吧！");
                shareInfo.setTitle("3D ME：一份来自虚拟世界的邀请函");
                shareInfo.setUrl("http://invite.example:8080/status/s.htm");
                shareInfo.setIsNeedShareCallback(false);
                // The statistics event fires only when the bundle supplies a circle property.
                if (shareInfo.getWeixinCircleProperty() != null) {
                    CpEvent.trig(CpConfig.event_prefix + "share_to",
                            shareInfo.getWeixinCircleProperty());
                }
                String content;
                // Circle-specific content wins when set; otherwise the general content is used.
                if (shareInfo.getCircleContent() != null) {
                    content = shareInfo.getCircleContent();
                } else {
                    content = shareInfo.getContent();
                }
                WeixinManager weixinManager = new WeixinManager(
                        getActivity());
                String circleurl = shareInfo.getUrl();
                // A marker parameter is appended with the right joiner. A link with no '?' gains
                // '?p=wx', and one that already has a query gains '&p=wx'; an empty link is left
                // as is.
                if (!TextUtils.isEmpty(circleurl)) {
                    if (circleurl.contains("?")) {
                        circleurl = circleurl.concat("&p=wx");
                    } else {
                        circleurl = circleurl.concat("?p=wx");
                    }
                }
                weixinManager.shareToWx(shareInfo.getTitle(), content, circleurl,
                        shareInfo.getImgurl(), true);
            }
        }
    };

    @Override
    public void onTitleClicked() {}

    @Override
    public void onLeftClicked() {
        // 打开侧边栏
        openLeftMenu();
    }

    /**
     * Opens the home page's drawer from the left only under CubeHomePageActivity; otherwise
     * nothing happens.
     */
    void openLeftMenu() {
        Activity homeAct = getActivity();
        if (homeAct instanceof CubeHomePageActivity) {
            ((CubeHomePageActivity) homeAct).getHomePageFragment().mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onRightClicked() {
        // 切换好友的选中状态
        if (ccacheBean == null || ccacheBean.resultList1_Friend == null) {
            ToastUtils.showToast("无好友");
            return;
        }
        List<ContractsItemObj> goaldList = ccacheBean.resultList1_Friend;
        // The first pass only checks whether any type 0 entry exists, so a list without one gets
        // the toast instead of a redraw.
        boolean haveFriend = false;
        for (ContractsItemObj ctObj : goaldList) {
            if (ctObj.type == 0) {
                haveFriend = true;
                break;
            }
        }
        if (haveFriend) {
            // Each type 0 entry flips independently: types 0, 1, 0 with status true, false, false
            // end as false, false, true.
            for (ContractsItemObj ctObj : goaldList) {
                if (ctObj.type == 0) {
                    ctObj.status = !ctObj.status;
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast("无好友");
        }
    }

    /**
     * Names the four broadcasts this screen reloads on.
     */
    @Override
    public String[] listReceiveActions() {
        return new String[] { Constants.Key.KEY_BROADCAST_LOGIN_SUCCESS, Constants.Key.KEY_BROADCAST_LOGOUT, Constants.Key.KEY_BROADCAST_CONTRACTS_ADD_SUCCESS,
                Constants.Key.KEY_BROADCAST_CONTRACTS_DEL_SUCCESS };
    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);
        // For this action, only codes 100, 200 and 300 reload the list; any other code does
        // nothing.
        if (TextUtils.equals(action, "vip.weixin.pay")) {
            switch (code) {
                case 100:
                case 200:
                case 300:
                    requestContractsList();
                    break;
            }
        } else if (TextUtils.equals(Constants.Key.KEY_BROADCAST_LOGIN_SUCCESS, action)) {
            // Every other handled action reloads the same way, with no state cleared first.
            requestContractsList();
        } else if (TextUtils.equals(Constants.Key.KEY_BROADCAST_LOGOUT, action)) {
            requestContractsList();
        } else if (TextUtils.equals(Constants.Key.KEY_BROADCAST_CONTRACTS_ADD_SUCCESS,
                action)) {
            // 添加联系人好友后回调
            requestContractsList();
        } else if (TextUtils.equals(Constants.Key.KEY_BROADCAST_CONTRACTS_DEL_SUCCESS, action)) {
            // 删除联系人好友后回调
            requestContractsList();
        }
    }
}
