/*
 * Feeds a list widget rows that each hold two product cards. setData and appendData pair the flat
 * ProductListItem list into DoubleData rows through subData, and getView binds the left and right
 * card of each row through fillItemData. A tap on a card image or on the eye button reaches
 * downloadLis, which opens an album list for type "Z". For type "P" it either opens ExtendActivity
 * with a UnityModel or starts a DownloadTask when the portrait zip is not yet on external storage.
 * The share button goes through shareLis to a OnekeyShare dialog. The field item holds the last
 * tapped product and is shared by these clicks.
 */
package com.soltatix.tdwow.cube.main.adapter;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.base.utils.SharePreferencesUtil;
import com.soltatix.tdwow.base.utils.image.FrescoImageUtil;
import com.soltatix.tdwow.base.widget.RoundProgressBar;
import com.soltatix.tdwow.cube.base.DownloadTask;
import com.soltatix.tdwow.cube.goods.activity.GoodsDoubleListAct;
import com.soltatix.tdwow.cube.goods.constant.UnityContants;
import com.soltatix.tdwow.cube.goods.entity.model.UnityModel;
import com.soltatix.tdwow.cube.main.model.entity.ProductListItem;
import com.soltatix.tdwow.cube.unity.ExtendActivity;
import com.synerel.sdk.base.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DoublelistAdapter extends BaseAdapter {
    private final String TITLESTR = "一份来自虚拟世界的邀请函";
    private final String CONTENTSTR = "3D ME可以将你幻化为3D虚拟人，带你畅游神秘的3D虚拟世界，这里有你想不到的时尚玩法，玩不够的潮流体验，快来加入我们吧！";
    /**
     * The flat product list; setData replaces it and appendData adds to it.
     */
    private List<ProductListItem> mDataList = new ArrayList<ProductListItem>();
    private LayoutInflater inflater = null;
    private FragmentActivity mContext;
    /**
     * Display rows built in pairs from the flat list; getCount reports its size, so 5 products
     * give 3 rows.
     */
    private List<DoubleData> doubleList = new ArrayList<DoubleData>();
    /**
     * The product of the latest tap, written by downloadLis before it branches.
     */
    private ProductListItem item;
    /**
     * The progress layout and bar are handed to each DownloadTask; rodLayout is made visible when
     * a download begins.
     */
    private RelativeLayout rodLayout;
    private Handler mHandler;
    private RoundProgressBar rodBar;
    /**
     * When 1, opening a zip that is already stored also saves the NEED_TO_ADD_PORIT flag.
     */
    private int addFlag = 0;

    public DoublelistAdapter(FragmentActivity context, Handler handler, RelativeLayout progressLayout,
                             RoundProgressBar progressBar, int addFlag) {
        this.mContext = context;
        this.rodLayout = progressLayout;
        inflater = this.mContext.getLayoutInflater();
        this.mHandler = handler;
        this.rodBar = progressBar;
        this.addFlag = addFlag;
    }

    /**
     * Keeps the caller's list itself, so later appendData calls add into that same list, and
     * rebuilds every row before refreshing.
     */
    public void setData(List<ProductListItem> list) {
        mDataList = list;
        doubleList.clear();
        subData(mDataList);
        notifyDataSetChanged();
    }

    /**
     * Only the new list is paired. If the old count was odd, the last old row keeps an empty right
     * slot: 3 items and then 2 give rows [0,1], [2,-], [3,4]. Unlike setData, it leaves
     * notifyDataSetChanged to the caller.
     */
    public void appendData(List<ProductListItem> list) {
        if (mDataList != null) {
            mDataList.addAll(list);
        } else {
            mDataList = list;
        }
        subData(list);
    }

    public int getDataListSize() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Makes ceil(n/2) rows. For 5 items, 5/2+1 = 3 rows, and row 2 holds list[4] on the left with
     * no right item. A null or empty list adds nothing.
     */
    private void subData(List<ProductListItem> list) {
        if (list != null && list.size() != 0) {
            int doubleCount = 0;
            if (list.size() % 2 == 0) {
                doubleCount = list.size() / 2;
            } else {
                doubleCount = list.size() / 2 + 1;
            }
            for (int i = 0; i < doubleCount; i++) {
                DoubleData doubleData = new DoubleData();
                doubleData.itemLeft = list.get(i * 2);
                if ((i * 2 + 1) < list.size()) {
                    doubleData.itemRight = list.get(i * 2 + 1);
                }
                doubleList.add(doubleData);
            }

        }
    }

    @Override
    public int getCount() {
        return doubleList.size();
    }

    /**
     * Rows are reached through doubleList by position, so getItem returns null and getItemId
     * returns 0 for every position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated once with a holder for each half stored as its tag; a recycled row
        // reuses those holders.
        DoubleViewHolder doubleViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grass_product_double, null);
            doubleViewHolder = new DoubleViewHolder();
            doubleViewHolder.leftHolder = new ProductViewHolder(convertView.findViewById(R.id.product_double_left));
            doubleViewHolder.rightHolder = new ProductViewHolder(convertView.findViewById(R.id.product_double_right));
            convertView.setTag(doubleViewHolder);
        } else {
            doubleViewHolder = (DoubleViewHolder) convertView.getTag();
        }

        fillDoubleData(convertView, doubleViewHolder, position);
        return convertView;
    }

    /**
     * Row position p covers flat indices 2p and 2p+1. An empty right slot is made INVISIBLE rather
     * than GONE, so the right half keeps its space in the layout.
     */
    private void fillDoubleData(View itemView, DoubleViewHolder doubleViewHolder, int position) {
        DoubleData doubleData = doubleList.get(position);
        fillItemData(doubleViewHolder.leftHolder, doubleData.itemLeft, position * 2);
        if (null != doubleData.itemRight) {
            itemView.findViewById(R.id.product_double_right).setVisibility(View.VISIBLE);
            fillItemData(doubleViewHolder.rightHolder, doubleData.itemRight, position * 2 + 1);
        } else {
            itemView.findViewById(R.id.product_double_right).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rows are recycled, so the share button, split line, label and both listeners are reset first
     * and then set according to ptype.
     */
    private void fillItemData(ProductViewHolder holder, ProductListItem item, int itemPosition) {
        holder.data = item;
        holder.convertView.setTag(holder);
        holder.productImg.setImageURI(FrescoImageUtil.getUriFromNet(item.portrait_pre_url));
        holder.cubeName.setText(item.title);

        // The URL and item travel as tags so the click listener reads them from the tapped view
        // rather than from a position.
        holder.productImg.setTag(R.string.tag_down, item.unity_portrait_url);
        holder.productImg.setTag(R.string.tag_porit_item, item);
        holder.productImg.setOnClickListener(downloadLis);

        holder.portShare.setVisibility(View.GONE);
        holder.smartLine.setVisibility(View.GONE);
        holder.shareOrShow.setText(" ");
        holder.portEye.setOnClickListener(null);
        holder.portShare.setOnClickListener(null);
        // Type "Z" is an album: the eye button reads "view album" and there is no share. Every
        // other type shows share and puts the download URL on the eye button as well.
        if (TextUtils.equals("Z", item.ptype)) {

            holder.portShare.setVisibility(View.GONE);
            holder.smartLine.setVisibility(View.GONE);
            holder.shareOrShow.setText("查看专辑");

            holder.portEye.setTag(R.string.tag_eye, item);
            holder.portEye.setOnClickListener(downloadLis);

            holder.portShare.setOnClickListener(null);


        } else {
            holder.portShare.setVisibility(View.VISIBLE);
            holder.smartLine.setVisibility(View.VISIBLE);
            holder.shareOrShow.setText("3D人像");

            holder.portEye.setTag(R.string.tag_eye, item);
            holder.portEye.setTag(R.string.tag_down, item.unity_portrait_url);
            holder.portEye.setOnClickListener(downloadLis);

            // shareLis reads the preview URL and portrait id back from these tags.
            holder.portShare.setTag(R.string.tag_share, item.portrait_pre_url);
            holder.portShare.setTag(R.string.tag_share_porid, item.id_portrait);
            holder.portShare.setOnClickListener(shareLis);

        }
    }

    /**
     * Holds one card of a row; its annotated fields are filled by ButterKnife.inject through the
     * generated injector.
     */
    class ProductViewHolder {
        ProductListItem data;

        @InjectView(R.id.circle_product_circle_img)
        SimpleDraweeView productImg;
        @InjectView(R.id.cubename)
        TextView cubeName;

        @InjectView(R.id.portrait_eye)
        RelativeLayout portEye;
        @InjectView(R.id.portrait_share)
        RelativeLayout portShare;
        @InjectView(R.id.smartsplitline)
        View smartLine;
        @InjectView(R.id.shareOrShow)
        TextView shareOrShow;
        View convertView;

        public ProductViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
            // Fresco's aspect ratio is width over height, so a 300 px wide image is drawn 400 px
            // tall.
            productImg.setAspectRatio(0.75f);
            convertView = itemView;
        }

    }

    /**
     * Stored as the row view's tag so both halves are found again when the row is recycled.
     */
    class DoubleViewHolder {
        ProductViewHolder leftHolder;
        ProductViewHolder rightHolder;
    }

    /**
     * itemRight stays null when the row has only one product.
     */
    class DoubleData {
        ProductListItem itemLeft;
        ProductListItem itemRight;
    }

    private void goGoodsDetailPage(ProductListItem item) {

    }

    /**
     * Shared by the product image and the eye button. The item is read from the clicked view's tag
     * into the field 'item'; the download thread gets the item of its own tap.
     */
    private View.OnClickListener downloadLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The item is read from a different tag depending on which view was tapped; both tags
            // hold the same product.
            if (v.getId() == R.id.circle_product_circle_img) {
                item = (ProductListItem) v.getTag(R.string.tag_porit_item);
            } else if (v.getId() == R.id.portrait_eye) {
                item = (ProductListItem) v.getTag(R.string.tag_eye);
            }

            // "Z" opens GoodsDoubleListAct for the album, "P" goes to the 3D portrait path, and
            // any other type does nothing.
            String pTypeStr = item.ptype;
            if (TextUtils.equals(pTypeStr, "Z")) {
                Intent doubleIntent = new Intent(mContext, GoodsDoubleListAct.class);
                doubleIntent.putExtra("parent_id", item.id_portrait);
                // istruing is turned into a String by concatenating it with an empty string.
                doubleIntent.putExtra("isTruing", "" + item.istruing);
                doubleIntent.putExtra("choise_form_item", 1);
                ActivityExchangeController.goActivity(mContext, doubleIntent);
            } else if (TextUtils.equals(pTypeStr, "P")) {
                // Both the image (tag set in fillItemData) and the eye button of a non-"Z" card
                // carry the download URL under tag_down.
                String downloadUrl = (String) v.getTag(R.string.tag_down);
                // Copied to a local so the download thread below keeps this tap's product.
                ProductListItem proItem = item;
                String titleStr = proItem.title;
                // Titles with the word "AR" or "ar" open ExtendActivity directly with no download,
                // and sdpathZip stays empty.
                if (!TextUtils.isEmpty(titleStr) && titleStr.matches("(?s).*\\b(AR|ar)\\b.*")) {
                    Intent itAR = new Intent(mContext, ExtendActivity.class);
                    UnityModel unityModel = new UnityModel();
                    unityModel.sdpathZip = "";
                    unityModel.portraitPreUrl = proItem.portrait_pre_url;
                    unityModel.portraitId = proItem.id_portrait;
                    unityModel.portraitTruing = "" + proItem.istruing;
                    unityModel.titleStr = proItem.title;
                    itAR.putExtra(UnityContants.KEY_UNITY_MODEL, unityModel);
                    ActivityExchangeController.goActivity(mContext, itAR);
                } else if (TextUtils.isEmpty(downloadUrl)) {
                    ToastUtils.showToast("暂时不支持该人像");
                } else {

                    String fileNameStr = null;
                    String urlWithoutScheme = "";
                    if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.contains("://")) {
                        urlWithoutScheme = downloadUrl.substring(downloadUrl.indexOf("://") + 3);
                        String[] pathSegments = urlWithoutScheme.split("/");
                        if (pathSegments != null && pathSegments.length > 0) {
                            fileNameStr = pathSegments[pathSegments.length - 1];
                        }
                    }
                    //判断文件是否存在
                    String fileZip = Environment.getExternalStorageDirectory() + "/WOWDownLoad/" + fileNameStr;
                    File file = new File(fileZip);
                    // If the zip is already stored, the download is skipped and ExtendActivity
                    // opens with the stored path.
                    if (file.exists()) {
                        Intent itUnity = new Intent(mContext, ExtendActivity.class);
                        // Both branches save the zip path under ExtendActivity's preference key;
                        // addFlag 1 also saves NEED_TO_ADD_PORIT as true.
                        if (addFlag == 1) {
                            SharePreferencesUtil.saveBoolean(ExtendActivity.NEED_TO_ADD_PORIT, true);
                            SharePreferencesUtil.saveString(ExtendActivity.SD_PORIT_PATH, fileZip);
                        } else {
                            SharePreferencesUtil.saveString(ExtendActivity.SD_PORIT_PATH, fileZip);
                        }
                        UnityModel unityModel = new UnityModel();
                        unityModel.sdpathZip = fileZip;
                        unityModel.portraitPreUrl = item.portrait_pre_url;
                        unityModel.portraitId = item.id_portrait;
                        unityModel.portraitTruing = "" + item.istruing;
                        unityModel.titleStr = item.title;
                        itUnity.putExtra(UnityContants.KEY_UNITY_MODEL, unityModel);
                        ActivityExchangeController.goActivity(mContext, itUnity);
                    } else {
                        rodLayout.setVisibility(View.VISIBLE);
                        ToastUtils.showToast("开始下载人像数据");
                        // Shows the progress layout and runs DownloadTask from a new thread with
                        // this URL and the item tapped (the field may change before it starts).
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DownloadTask dloadTask = new DownloadTask(mContext, rodLayout, rodBar, proItem, mHandler);
                                dloadTask.execute(downloadUrl);
                            }
                        }).start();
                    }
                }
            }

        }
    };

    /**
     * Builds the share link from the tags set in fillItemData by appending "?pid=" and the
     * portrait id, so an id of 42 gives the base page followed by "?pid=42".
     */
    private View.OnClickListener shareLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String URLSTR = "http://portal.example:8080/status/s.htm";
            String portraitPreUrl = (String) v.getTag(R.string.tag_share);
            String portraitId = (String) v.getTag(R.string.tag_share_porid);
            showShare(portraitPreUrl, URLSTR + "?pid=" + portraitId);
        }
    };

    /**
     * The same link is used as the title link, the content URL and the site URL, and the preview
     * URL is used as both the image path and the image URL; show() then opens the share screen
     * over mContext.
     */
    private void showShare(String portraitPreUrl, String url) {

        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        // imagePath图片路径
        oks.setImagePath(portraitPreUrl);
        // title标题
        oks.setTitle(TITLESTR);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(CONTENTSTR);
        oks.setUrl(url);
        // imageUrl是图片的网络路径
        oks.setImageUrl(portraitPreUrl);
        oks.setComment(TITLESTR);
        // site是分享此内容的网站名称
        oks.setSite(mContext.getResources().getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.show(mContext);
    }

}
