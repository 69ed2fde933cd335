/*
 * Embeds the Unity player in a native screen and drives it by sending string commands to the Unity
 * object "ARCamera". onCreate reads a serialized UnityModel from the intent (preview image url,
 * portrait id, truing flag, title), adds mUnityPlayer to the layout, starts the camera and marks
 * that items must be loaded. onResume reads that mark and the stored zip paths from shared
 * preferences, sends the load commands, and clears the mark. The bottom bar toggles background
 * lock, shadow and flash, shares, rotates, and opens a popup for choosing what to add. The top bar
 * centres the model, takes a screenshot and opens a preview, or moves on to size selection. State
 * passes between this screen and the pickers it opens through the NEED_TO_ADD_PORIT and
 * SD_PORIT_PATH preference keys.
 */
package com.soltatix.tdwow.cube.unity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.base.utils.SharePreferencesUtil;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.base.ShareInfoBundle;
import com.soltatix.tdwow.cube.base.ShareMobManager;
import com.soltatix.tdwow.cube.contracts.activity.ContractListActivity;
import com.soltatix.tdwow.cube.goods.activity.GoodsDoubleListAct;
import com.soltatix.tdwow.cube.goods.constant.UnityContants;
import com.soltatix.tdwow.cube.goods.entity.model.UnityModel;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.scan.activity.ChooseSizeAct;
import com.unity3d.player.UnityPlayer;
import com.synerel.sdk.base.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * mUnityPlayer and the broadcast hooks listReceiveActions and onMessageReceive come from
 * UnityPlayerActivity.
 */
public class ExtendActivity extends UnityPlayerActivity {
    @InjectView(R.id.unity_iv_top1)
    ImageView unityIvTop1;
    @InjectView(R.id.unity_iv_top2)
    ImageView unityIvTop2;
    @InjectView(R.id.unity_iv_top3)
    ImageView unityIvTop3;
    @InjectView(R.id.unity_tv_bom1)
    TextView unityTvBom1;
    @InjectView(R.id.unity_tv_bom3)
    TextView unityTvBom3;
    @InjectView(R.id.unity_tv_bom5)
    TextView unityTvBom5;

    private PopupWindow popupWindow;
    private View popRootView = null;
    private Button btn1, btn2, btn3, btnBom;
    /**
     * These are the toggle states for shadow, flash and background lock. onCreate sets them to
     * match the commands it sends to Unity. Each click handler flips one flag and picks the next
     * command from the flag's old value.
     */
    private boolean isShadowOpen = true;
    private boolean isFlashOpen = false;
    private boolean isLockeOpen = false;
    //此sd路径格式是用;分割的zip路径，用于传递给unity
    private String sdpathZipStr=null;
    /**
     * Preference keys. SD_PORIT_PATH holds the ';'-separated zip paths, and NEED_TO_ADD_PORIT
     * tells onResume whether to load them. onCreate and MyLis write them; onResume reads them.
     */
    public static final String SD_PORIT_PATH = "goaldPath";
    public static final String NEED_TO_ADD_PORIT = "addPorit";

    @InjectView(R.id.bom1_ic)
    ImageView bom1Ic;
    @InjectView(R.id.bom3_ic)
    ImageView bom3Ic;
    @InjectView(R.id.bom5_ic)
    ImageView bom5Ic;
    //预览图url
    private String portraitPreUrl = null;
    /**
     * Comes from the UnityModel. It is passed on to size selection and appended to the share link;
     * a null or empty id gives the bare link.
     */
    private String id_portrait = null;
    /**
     * A value of "1" hides the tips image, and "0" shows it for two seconds. Any other value
     * leaves the image as the layout set it.
     */
    private String istruing = "1";

    //icon
    @InjectView(R.id.bom1_contain)
    LinearLayout bom1Contain;
    @InjectView(R.id.bom2_contain)
    LinearLayout bom2Contain;
    @InjectView(R.id.bom3_contain)
    LinearLayout bom3Contain;
    @InjectView(R.id.bom4_contain)
    LinearLayout bom4Contain;
    @InjectView(R.id.bom5_contain)
    LinearLayout bom5Contain;
    @InjectView(R.id.bom6_contain)
    LinearLayout bom6Contain;
    @InjectView(R.id.bom7_contain)
    LinearLayout bom7Contain;

    //ar / xr 模型标题
    private String titleStr = null;
    @InjectView(R.id.tips_truing_img)
    ImageView tipsImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.inject, or findRequiredView fails on every id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unity_container);
        ShareSDK.initSDK(this,"YOUR_SHARESDK_APP_KEY");


        ButterKnife.inject(this);
        //初次进入时，默认需要添加道具
        SharePreferencesUtil.saveBoolean(NEED_TO_ADD_PORIT,true);
        // Any exception while reading the extras is swallowed. The defaults then remain: istruing
        // "1", and the other three fields null.
        try{
            Bundle mBundle = getIntent().getExtras();
            if (mBundle != null) {
               UnityModel unityModel=(UnityModel)getIntent().getSerializableExtra(UnityContants.KEY_UNITY_MODEL);
               portraitPreUrl=unityModel.portraitPreUrl;
               id_portrait=unityModel.portraitId;
               istruing=unityModel.portraitTruing;
                titleStr=unityModel.titleStr;
            }
        }catch (Exception e){

        }
        try{
            // Puts the Unity view inside the frame of unity_container, next to the native controls
            // from the same layout.
            FrameLayout unityContainer=(FrameLayout)findViewById(R.id.unitycontainer);
            unityContainer.addView(mUnityPlayer);

            final ImageView quit=(ImageView)findViewById(R.id.left_back);


            // Flash off and camera on match the starting flags set just below: flash false, shadow
            // true, lock true.
            UnityPlayer.UnitySendMessage("ARCamera", "CloseFlash", "");
            UnityPlayer.UnitySendMessage("ARCamera", "StartCamera", "");
            isFlashOpen=false;
            isShadowOpen=true;
            isLockeOpen=true;



            // The back arrow opens the home page and finishes this activity instead of returning
            // to the previous screen.
            quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it=new Intent(ExtendActivity.this,CubeHomePageActivity.class);
                    ActivityExchangeController.goActivity(ExtendActivity.this, it);
                    finish();
                }
            });

        }catch (Exception e){

        }


        // This runs outside both try blocks, so it runs even when the extras could not be read.
        if(TextUtils.equals("1",istruing)){
            tipsImg.setVisibility(View.GONE);
        }else if(TextUtils.equals("0",istruing)){
            tipsImg.setVisibility(View.VISIBLE);
            // The Handler is created on the main thread in onCreate, so the image is hidden on the
            // UI thread 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                   tipsImg.setVisibility(View.GONE);
                }
            },2000);
        }

        // Inflates the popup content once; showPop reuses this view on every call.
        popRootView = getPopRootview();

    }




    /**
     * Runs on every return to this screen. The stored paths are loaded only when NEED_TO_ADD_PORIT
     * is true, and the flag is always reset to false afterwards. A later resume without a new pick
     * therefore sends nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            //此处首先判断是否需要添加装饰品，若需要添加，则组装参数字符串；不需要添加，则忽略参数字符串组装
            boolean isNeedAddPorit= SharePreferencesUtil.getBoolean(NEED_TO_ADD_PORIT, false);
            //表示需要添加装饰品
            if(isNeedAddPorit){
                sdpathZipStr= SharePreferencesUtil.getString(SD_PORIT_PATH,"");
                String paramPathStr=getParamPathStr(sdpathZipStr);

                // An empty path string sends nothing. A title containing "ar" or "AR" loads with
                // an empty argument and starts AR scanning. Any other non-empty title passes
                // paramPathStr and stops scanning. A missing title behaves like the AR case.
                if(!TextUtils.isEmpty(sdpathZipStr)){
                    if(!TextUtils.isEmpty(titleStr)){
                        if(titleStr.contains("ar") || titleStr.contains("AR")){
                            UnityPlayer.UnitySendMessage("ARCamera", "ReadObjectFromAssets", "");

                            //开启ar
                            UnityPlayer.UnitySendMessage("ARCamera", "ARScanStart", "");
                        }else{
                            //传递的是用；分割的字符床列表，用于实现装饰品的添加
                            UnityPlayer.UnitySendMessage("ARCamera", "ReadObjectFromAssets", paramPathStr);
                            //XR 停止ar
                            UnityPlayer.UnitySendMessage("ARCamera", "ARScanStop", "");
                        }
                    }else{
                        UnityPlayer.UnitySendMessage("ARCamera", "ReadObjectFromAssets", "");

                        //开启ar
                        UnityPlayer.UnitySendMessage("ARCamera", "ARScanStart", "");
                    }

                }
            }

            //将addPorit状态重置为false
            SharePreferencesUtil.saveBoolean(NEED_TO_ADD_PORIT,false);

        }catch (Exception e){
            
        }
    }


   

    //过滤规整路径参数字符串
    private String getParamPathStr(String sdpathZipStr) {
        String[] allpathArr=sdpathZipStr.split(";");
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<allpathArr.length;i++){
            String tempStr=allpathArr[i];
            if(!tempStr.startsWith("file://")){
                sb.append("file://").append(tempStr).append(";");
            }else{
                sb.append(tempStr).append(";");
            }
        }

        String sbStr=sb.toString();
        // Removes the separator added after the last entry; every non-empty result ends with one.
        if(sbStr.endsWith(";")){
            sbStr=sbStr.substring(0,sbStr.length()-1);
        }
        return sbStr;
    }



    /**
     * Inflates the popup without a parent and gives all four buttons one shared MyLis. itemArr is
     * filled here, and MyLis reads it on each click.
     */
    private ViewGroup getPopRootview() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.publish_bottom_dialog_layout, null);
        btn1 = (Button) root.findViewById(R.id.btn1);
        btn2 = (Button) root.findViewById(R.id.btn2);
        btn3 = (Button) root.findViewById(R.id.btn3);
        btnBom=(Button)root.findViewById(R.id.btn_bottom);

        itemArr = new Button[]{btn1, btn2, btn3, btnBom};
        MyLis myLis = new MyLis();
        for (int i = 0; i < itemArr.length; i++) {
            itemArr[i].setOnClickListener(myLis);
        }
        return root;
    }

    /**
     * When isLockeOpen is true, the tap stops the Unity camera and shows the lock icon and label;
     * when it is false, the tap restarts the camera. onCreate sets the flag to true, so the first
     * tap stops the camera.
     */
    @OnClick(R.id.bom1_contain)
    void unityBom1Click() {
        //锁定或解锁背景
        if (isLockeOpen) {
            isLockeOpen = !isLockeOpen;
            UnityPlayer.UnitySendMessage("ARCamera", "StopCamera", "");
            bom1Ic.setImageResource(R.drawable.unity_ic_bom1_lock);
            unityTvBom1.setText("解锁背景");

        } else {
            isLockeOpen = !isLockeOpen;
            UnityPlayer.UnitySendMessage("ARCamera", "StartCamera", "");
            bom1Ic.setImageResource(R.drawable.unity_ic_bom1_unlock);
            unityTvBom1.setText("锁定背景");
        }
    }

    /**
     * Opens the add-item popup; MyLis handles the choice made in it.
     */
    @OnClick(R.id.bom2_contain)
    void unityBom2Click() {
        showPop();
    }

    /**
     * When isShadowOpen is true, the tap sends AddShadow and sets the off icon; otherwise it sends
     * RemoveShadow and sets the on icon. The flag starts true, so the first tap sends AddShadow.
     */
    @OnClick(R.id.bom3_contain)
    void unityBom3Click() {
        if (isShadowOpen) {
            isShadowOpen = !isShadowOpen;

            UnityPlayer.UnitySendMessage("ARCamera", "AddShadow", "");
            bom3Ic.setImageResource(R.drawable.unity_ic_bom3_shaow_off);
            unityTvBom3.setText("隐藏阴影");

        } else {
            isShadowOpen = !isShadowOpen;

            UnityPlayer.UnitySendMessage("ARCamera", "RemoveShadow", "");
            bom3Ic.setImageResource(R.drawable.unity_ic_bom3_shaow_on);
            unityTvBom3.setText("显示阴影");
        }
    }


    /**
     * Shares with the preview url and portrait id read in onCreate. Both stay null if the extras
     * could not be read.
     */
    @OnClick(R.id.bom4_contain)
    void unityBom4Click() {
        shareProduct(portraitPreUrl, id_portrait);
    }

    /**
     * The flag starts false, matching CloseFlash in onCreate, so the first tap sends OpenFlash and
     * shows the on icon.
     */
    @OnClick(R.id.bom5_contain)
    void unityBom5Click() {
        //打开或者关闭闪光灯
        if (isFlashOpen) {
            isFlashOpen = !isFlashOpen;
            UnityPlayer.UnitySendMessage("ARCamera", "CloseFlash", "");
            bom5Ic.setImageResource(R.drawable.unity_ic_bom5_off);
            unityTvBom5.setText("打开闪光");

        } else {
            isFlashOpen = !isFlashOpen;
            UnityPlayer.UnitySendMessage("ARCamera", "OpenFlash", "");
            bom5Ic.setImageResource(R.drawable.unity_ic_bom5_on);
            unityTvBom5.setText("关闭闪光");
        }
    }

    /**
     * Sends one rotate command per tap and keeps no native state.
     */
    @OnClick(R.id.bom6_contain)
    void unityBom6Click() {
        //旋转
        UnityPlayer.UnitySendMessage("ARCamera", "Rotation", "");
    }

    @OnClick(R.id.bom7_contain)
    void unityBom7Click() {

    }

    /**
     * Sends one centring command to Unity; no native state changes.
     */
    @OnClick(R.id.unity_iv_top1)
    void unityTop1Click() {
        //居中
        UnityPlayer.UnitySendMessage("ARCamera", "Centralize", "");
    }

    /**
     * Both paths share one timestamp so that they name the same file. The path sent to Unity
     * leaves out the storage root, while the preview path includes it. Example: root /sdcard and
     * time 1000 give /DCIM/Camera/wow_shot_1000.png for Unity and
     * /sdcard/DCIM/Camera/wow_shot_1000.png for the preview.
     */
    @OnClick(R.id.unity_iv_top2)
    void unityTop2Click() {
        //拍照并预览
        String dirpath = getSDPath();
        //点击拍照后生成的图片名称
        String shotPicName=null;

        //传递给unity期望broadcast生成的路径
        String pass2unityPath=null;
        // Without storage there is nowhere to save: only a toast, no screenshot and no preview.
        if(TextUtils.isEmpty(dirpath)){
            ToastUtils.showToast("未检测到sd卡");
            return;
        }
        long shotTime = System.currentTimeMillis();
        shotPicName=dirpath+"/DCIM/Camera/"+"wow_shot_" + shotTime + ".png";

        //传递给unity的地址
        pass2unityPath="/DCIM/Camera/"+"wow_shot_" + shotTime + ".png";
        boolean savePicSuccess=true;
        try{
            // savePicSuccess becomes false only if UnitySendMessage throws; nothing here checks
            // that the file was written.
            UnityPlayer.UnitySendMessage("ARCamera", "SaveScreentshot", pass2unityPath);
        }catch(Exception e){
            savePicSuccess=false;
        }

        if(savePicSuccess){
            ToastUtils.showToast("照片已保存到系统图库");
        }else{
            ToastUtils.showToast("图片保存失败");
        }


        final String finalShotPicName = shotPicName;
        // The preview opens 1000 ms later, which gives the screenshot time to be written before
        // PreviewActivity reads the path.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(ExtendActivity.this,PreviewActivity.class);
                intent.putExtra(PreviewActivity.TAG,finalShotPicName);
                startActivity(intent);
            }
        },1000);

    }

    /**
     * Opens size selection with order type 0 and the current portrait id, then finishes this
     * screen.
     */
    @OnClick(R.id.unity_iv_top3)
    void unityTop3Click() {

        Intent chooseSizeIntent = new Intent(ExtendActivity.this, ChooseSizeAct.class);
        chooseSizeIntent.putExtra("orderType", 0);
        chooseSizeIntent.putExtra("id_portrait", id_portrait);
        ActivityExchangeController.goActivity(ExtendActivity.this, chooseSizeIntent);
        finish();
    }


    /**
     * Builds the popup on the first call only and reuses it after that. Focus, outside touch and a
     * background drawable together let a tap outside the popup dismiss it. The popup is shown at
     * the bottom centre of relaRootid.
     */
    void showPop() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow();

            popupWindow = new PopupWindow(popRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        popupWindow.showAtLocation((View) findViewById(R.id.relaRootid), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Holds the four popup buttons. getPopRootview fills it, and MyLis compares clicked views
     * against it.
     */
    private Button[] itemArr = null;

    /**
     * Every tap first clears the stored path string, so a new pick must write it again. btn1 sets
     * NEED_TO_ADD_PORIT so the next onResume loads items; btn2 and btn3 set it to false. btnBom
     * has no case and only clears the path.
     */
    private class MyLis implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //清空上一次保存的路径
            SharePreferencesUtil.saveString(SD_PORIT_PATH,"");
            switch (v.getId()) {
                case R.id.btn1:
                    SharePreferencesUtil.saveBoolean(NEED_TO_ADD_PORIT,true);
                    Intent choisePoritIntent = new Intent(ExtendActivity.this,GoodsDoubleListAct.class);
                    choisePoritIntent.putExtra("choise_form_item", 1);
                    choisePoritIntent.putExtra("porit_add", 1);
                    ActivityExchangeController.goActivity(ExtendActivity.this, choisePoritIntent);

                    break;
                case R.id.btn2:
                    SharePreferencesUtil.saveBoolean(NEED_TO_ADD_PORIT,false);
                    Intent choisePoritIntent1 = new Intent(ExtendActivity.this, GoodsDoubleListAct.class);
                    choisePoritIntent1.putExtra("choise_form_item", 2);
                    choisePoritIntent1.putExtra("porit_add", 1);
                    ActivityExchangeController.goActivity(ExtendActivity.this, choisePoritIntent1);
                    break;
                case R.id.btn3:
                    SharePreferencesUtil.saveBoolean(NEED_TO_ADD_PORIT,false);
                    Intent choisePoritIntent2 = new Intent(ExtendActivity.this, ContractListActivity.class);
                    choisePoritIntent2.putExtra("choise_form_item", 3);
                    choisePoritIntent2.putExtra("porit_add", 1);
                    ActivityExchangeController.goActivity(ExtendActivity.this, choisePoritIntent2);
                    break;
            }

            // Any of the four buttons closes the popup, including btnBom.
            for (int i = 0; i < itemArr.length; i++) {
                if (v == itemArr[i]) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    break;
                }

            }
        }

    }

    /**
     * Returns the external storage root as text, or null when storage is not mounted;
     * unityTop2Click treats null as no card.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist)
        {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        if (sdDir == null) {
            return null;
        }
        return sdDir.toString();

    }

    private void saveCurrentImage() {
        int w = this.getWindow().getDecorView().getRootView().getWidth();
        int h = this.getWindow().getDecorView().getRootView().getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        View view = this.getWindow().getDecorView().getRootView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap temBitmap = view.getDrawingCache();
        //保存路径
        String SavePath = Environment.getExternalStorageDirectory() + "/" + "WOWDownLoad/";
        File saveDir = new File(SavePath);
        //文件
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
        String filepath = SavePath + System.currentTimeMillis() + ".png";
        File file = new File(filepath);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            if (null != fos) {
                temBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Builds the share bundle with the preview url as its image. The portrait id is added as a pid
     * query parameter when present, and a null or empty id shares the link unchanged.
     */
    private void shareProduct(String portraitPreUrl, String pid) {
        ToastUtils.showToast("分享文章URL");
        ShareInfoBundle shareInfoBundle = new ShareInfoBundle();
        shareInfoBundle.setContent("3D ME可以将你幻化为3D虚拟人，带你畅游神秘的3D虚拟世界，这里有你想不到的时尚玩法，玩不够的潮流体验，快来加入我们吧！");

        shareInfoBundle.setImgurl(portraitPreUrl);
        shareInfoBundle.setTitle("3D ME：一份来自虚拟世界的邀请函");
        String tempUrl="http://share.example:8080/status/s.htm";
        if(TextUtils.isEmpty(pid)){
            shareInfoBundle.setUrl(tempUrl);
        }else{
            shareInfoBundle.setUrl(tempUrl+"?pid="+pid);
        }

        shareInfoBundle.setIsNeedShareCallback(false);
        ShareMobManager.startShare(this, shareInfoBundle);

    }

    /**
     * On back, quits the Unity player and then lets the superclass handle the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            mUnityPlayer.quit();
            Log.e("key","key");
        }

        return super.onKeyDown(keyCode, event);

    }


    /**
     * Subscribes only to the save-path broadcast, which onMessageReceive then receives.
     */
    @Override
    public String[] listReceiveActions() {
        return new String[]{Constants.Key.KEY_BROADCAST_SAVE_UNITYPATH};

    }

    /**
     * Stores the broadcast content as the zip path string. onResume replaces it with the
     * preference value whenever NEED_TO_ADD_PORIT is true.
     */
    @Override
    protected void onMessageReceive(String action, int errorType, String content, Serializable params) {
        super.onMessageReceive(action, errorType, content, params);
        if(TextUtils.equals(Constants.Key.KEY_BROADCAST_SAVE_UNITYPATH, action)){
            //获取传递过来的路径
            sdpathZipStr=content;
        }
    }
}
