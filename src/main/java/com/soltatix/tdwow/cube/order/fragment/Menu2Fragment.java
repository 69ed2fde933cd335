/*
 * Shows a paged list of product items with pull-to-refresh and load-more, and opens ExtendActivity
 * once an item's download finishes. requestProductList sends the page held in paramCacheBean,
 * appends each answer to allList and hands the whole list to the adapter. A full page of 10
 * advances the page and enables load-more; anything shorter stops it. Refresh, the loading
 * layout's retry and the login and logout broadcasts clear the paging state first, while load-more
 * keeps it so the next page is fetched.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseFragment;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.interfaces.DefaultServerInterface;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.base.utils.SharePreferencesUtil;
import com.soltatix.tdwow.base.widget.LoadingLayout;
import com.soltatix.tdwow.base.widget.RoundProgressBar;
import com.soltatix.tdwow.base.widget.XListView;
import com.soltatix.tdwow.base.widget.dialog.SimpleProgressDialog;
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.goods.constant.UnityContants;
import com.soltatix.tdwow.cube.goods.entity.model.UnityModel;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.main.adapter.DoublelistAdapter;
import com.soltatix.tdwow.cube.main.manager.ProductManager;
import com.soltatix.tdwow.cube.main.model.entity.ProductListItem;
import com.soltatix.tdwow.cube.main.model.request.ProductListRequest;
import com.soltatix.tdwow.cube.main.model.response.ProductListResponse;
import com.soltatix.tdwow.cube.order.entity.cachebean.Menu1FragmentCacheBean;
import com.soltatix.tdwow.cube.scan.activity.ChooseSizeAct;
import com.soltatix.tdwow.cube.unity.ExtendActivity;
import com.synerel.sdk.base.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Menu2Fragment extends BaseFragment implements XListView.IXListViewListener, ISDKTitleBar {

    /**
     * Single shared instance handed out by newInstance and cleared in onDestroy, so at most one is
     * cached at a time.
     */
    private static Menu2Fragment fragment = null;

    @InjectView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @InjectView(R.id.mListview)
    XListView mListView;

    @InjectView(R.id.titlebar)
    SDKTitleBar sdkTitleBar;

    private DoublelistAdapter mAdapter;

    @InjectView(R.id.no_data_portile)
    View noDataView;

    @InjectView(R.id.roundProgressBar_id)
    RoundProgressBar rodProcessBar;

    @InjectView(R.id.rodProgressbar_container)
    RelativeLayout rodBarContainer;

    private ImageView noDataImg;

    private ProductListRequest request;

    /**
     * Paging state: the page to request next, and haveMore, which is set when the last answer was
     * a full page. It is nulled in onDestroy and rebuilt in the success callback if needed.
     */
    private Menu1FragmentCacheBean paramCacheBean;

    /**
     * Rows gathered across pages; this is the list given to the adapter, and it decides between
     * the list, the no-data view and the error screen.
     */
    private List<ProductListItem> allList = new ArrayList<ProductListItem>();

    /**
     * 更新UI线程 处理缓存的线程
     */
    private Handler mHandler = new Handler() {
        // msg.what 99 carries a String in msg.obj, 98 carries nothing the code reads, and other
        // values are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 99:// 下载头像成功
                    SimpleProgressDialog.dismiss();
                    ToastUtils.showToast("下载成功！");
                    // Detached after the screen was left: no activity to open the viewer from.
                    if (getActivity() == null) {
                        break;
                    }
                    Intent itUnity = new Intent(getActivity(), ExtendActivity.class);
                    String objStr = (String)msg.obj;
                    // obj must hold at least five parts joined by the separator, in this order:
                    // zip path, preview url, portrait id, truing flag, title. Fewer parts throw
                    // ArrayIndexOutOfBoundsException at the first missing index. The zip path is
                    // also saved to preferences under ExtendActivity.SD_PORIT_PATH.
                    String sppathStr = objStr.split("r8HZGEmq")[0];
                    SharePreferencesUtil.saveString(ExtendActivity.SD_PORIT_PATH,sppathStr);
                    String preurlStr = objStr.split("r8HZGEmq")[1];
                    String idporitStr = objStr.split("r8HZGEmq")[2];
                    String isTruing = objStr.split("r8HZGEmq")[3];
                    String titleStr = objStr.split("r8HZGEmq")[4];
                    UnityModel unityModel = new UnityModel();
                    unityModel.portraitPreUrl = preurlStr;
                    unityModel.sdpathZip = sppathStr;
                    unityModel.portraitTruing = isTruing;
                    unityModel.portraitId = idporitStr;
                    unityModel.titleStr = titleStr;
                    itUnity.putExtra(UnityContants.KEY_UNITY_MODEL, unityModel);
                    ActivityExchangeController.goActivity(getActivity(), itUnity);
                    break;
                case 98:// 下载头像失败
                    SimpleProgressDialog.dismiss();
                    ToastUtils.showToast("下载失败！");
                    break;
            }
        }
    };

    /**
     * Returns the cached instance; the bundle is applied only when a new one is made, so a later
     * call's bundle is ignored until onDestroy clears the cache.
     */
    public static Menu2Fragment newInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new Menu2Fragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public String getTAG() {
        return "Menu2Fragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_2, container, false);
        ButterKnife.inject(this, convertView);
        initViewData();
        return convertView;
    }

    private void initViewData() {
        noDataImg = (ImageView)noDataView.findViewById(R.id.error_img_custom);
        noDataImg.setOnClickListener(errorImgLis);
        noDataView.setVisibility(View.GONE);

        paramCacheBean = new Menu1FragmentCacheBean();
        // mHandler reaches the adapter here, together with the round progress bar and its
        // container.
        mAdapter = new DoublelistAdapter(getActivity(), mHandler, rodBarContainer, rodProcessBar, 0);
        request = new ProductListRequest();
        mListView.setAdapter(mAdapter);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setFooterHintText("上拉显示更多...");
        mListView.setXListViewListener(this);
        sdkTitleBar.setSDKTitlebarListener(this);
        loadingLayout.setRefreshClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry drops the shown rows and the paging state before requesting again.
                allList.clear();
                paramCacheBean.clearParam();
                // 发起请求
                requestProductList();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 请求网络
        requestProductList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paramCacheBean.clearParam();
        paramCacheBean = null;
        // The next home page gets a new instance; this one keeps no view or activity alive.
        fragment = null;
    }

    /**
     * Builds a fresh ServerController per call, wires its callbacks, then sends the bean's current
     * page. Both callbacks stop the two pull indicators first, on success or failure.
     */
    private void requestProductList() {
        final ServerController serverController = new ServerController(getActivity());
        if (allList == null || allList.size() == 0) {
            // The loading layout is given to the controller only when no rows are shown; with rows
            // present, as in load-more, the request runs without it.
            serverController.setLoadingLayout(loadingLayout);
        }
        // When the bean says there is no further page, the rows are emptied before sending, so the
        // answer replaces them instead of being appended.
        if (!paramCacheBean.haveMore) {
            allList.clear();
        }
        serverController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess(Object object) {
                super.businessSuccess(object);
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // 拿到请求回来的数据
                ProductListResponse response = (ProductListResponse)object;
                List<ProductListItem> resultDataList = response.data;
                // An empty or null answer leaves page and haveMore as they were and only updates
                // the views below.
                if (resultDataList != null && resultDataList.size() > 0) {
                    allList.addAll(resultDataList);
                    // The bean is gone when the answer comes after onDestroy.
                    if (paramCacheBean == null) {
                        paramCacheBean = new Menu1FragmentCacheBean();
                    }
                    // 10 is taken as the page size. With page 2, an answer of 10 rows moves page
                    // to 3 and enables load-more; an answer of 7 rows keeps page 2, sets haveMore
                    // false and disables it.
                    if (resultDataList.size() == 10) {
                        // 满一页，可能还有更多的资源
                        paramCacheBean.haveMore = true;
                        paramCacheBean.page++;
                        mListView.setPullLoadEnable(true);
                        mListView.setFooterHintText("上拉加载更多");
                    } else {
                        paramCacheBean.haveMore = false;
                        mListView.setPullLoadEnable(false);
                        mListView.setFooterHintText("没有更多了");
                    }
                }
                // The no-data view follows the accumulated list, not this answer, so an empty
                // later page leaves earlier rows shown.
                if (allList != null && allList.size() > 0) {
                    mAdapter.setData(allList);
                    noDataView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // Like the no-data view, the error screen depends on the accumulated list, so a
                // failed load-more keeps the rows shown.
                if (allList != null && allList.size() > 0) {
                    return;
                }
                // Only reached when no rows are shown; the error text and button tag below depend
                // on data.errorStr.
                loadingLayout.showError();
                // 未登录时提示登录，其他错误提示重试
                TextView tvTip = (TextView)loadingLayout.findViewById(R.id.error_text);
                Button errorBtn = (Button)loadingLayout.findViewById(R.id.error_btn);
                // The comparison is exact; TextUtils.equals also tolerates a null errorStr, which
                // then takes the retry branch.
                if (TextUtils.equals("未登录", data.errorStr)) {
                    tvTip.setText("您还未登录哦。");
                    errorBtn.setTag("登录");
                } else {
                    tvTip.setText(tvTip.getResources().getString(R.string.no_network_errortext));
                    errorBtn.setTag("重试");
                }
                noDataView.setVisibility(View.VISIBLE);
            }
        });
        // The bean's page is copied into the shared request just before sending, so the value sent
        // is whatever the bean holds: advanced by the last full answer, or as clearParam left it.
        request.page = paramCacheBean.page;
        ProductManager.getInstance().requestPortraitList(serverController, request, getActivity());
    }

    /**
     * Opens the home page's drawer from the left only when the host is CubeHomePageActivity; under
     * any other host, or with none, it does nothing.
     */
    void openLeftMenu() {
        Activity homeAct = getActivity();
        if (homeAct instanceof CubeHomePageActivity) {
            ((CubeHomePageActivity) homeAct).getHomePageFragment().mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Names the two broadcasts that onMessageReceive acts on.
     */
    @Override
    public String[] listReceiveActions() {
        return new String[] { Constants.Key.KEY_BROADCAST_LOGIN_SUCCESS, Constants.Key.KEY_BROADCAST_LOGOUT };
    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);
        // Login and logout both reload from the first page, as a refresh does.
        if (TextUtils.equals(Constants.Key.KEY_BROADCAST_LOGIN_SUCCESS, action)) {
            paramCacheBean.clearParam();
            requestProductList();
        } else if (TextUtils.equals(Constants.Key.KEY_BROADCAST_LOGOUT, action)) {
            paramCacheBean.clearParam();
            requestProductList();
        }
    }

    /**
     * Pull-to-refresh clears the paging state first, unlike onLoadMore, which keeps it so the
     * bean's advanced page is requested.
     */
    @Override
    public void onRefresh() {
        paramCacheBean.clearParam();
        requestProductList();
    }

    @Override
    public void onLoadMore() {
        requestProductList();
    }

    @Override
    public void onTitleClicked() {}

    @Override
    public void onLeftClicked() {
        // 打开侧边栏
        openLeftMenu();
    }

    @Override
    public void onRightClicked() {
        // 跳转服饰尺寸填写界面
        ActivityExchangeController.goActivity(getActivity(), new Intent(getActivity(), ChooseSizeAct.class));
    }

    /**
     * Attached only to the no-data image; the id check makes it a no-op for any other view it
     * might be set on.
     */
    private View.OnClickListener errorImgLis = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.error_img_custom) {// 跳转服饰尺寸填写界面
                ActivityExchangeController.goActivity(getActivity(), new Intent(getActivity(), ChooseSizeAct.class));
            }
        }
    };
}
