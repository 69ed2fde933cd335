/*
 * Shared Universal Image Loader display settings and one loading listener, kept as static fields.
 * The option sets differ in three ways. The first is placeholders: the default holder for loading,
 * empty and failed, a failed-only holder, or none. The second is whether memory and disk caching
 * are turned on. The third is the displayer: a fade-in over 1000 ms or a circle crop. The listener
 * switches the ImageView scale type between FIT_XY and CENTER_CROP, depending on the load stage
 * and whether the URI is empty.
 */
package com.soltatix.tdwow.base.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.entity.CircleBitmapDisplayer;

/**
 * 图片加载配置
 *
 */
public class TravelImageLoadOption {

    /** 默认显示一张图片 (显示到来时加载中、失败时、为空时)*/
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_img_holder)
            .showImageOnFail(R.drawable.default_img_holder)
            .showImageOnLoading(R.drawable.default_img_holder)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /** 默认显示一张图片 (显示到来时加载中、失败时、为空时)，并淡入显示*/
    public static DisplayImageOptions displayeroptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_img_holder)
            .showImageOnFail(R.drawable.default_img_holder)
            .showImageOnLoading(R.drawable.default_img_holder)
            .cacheInMemory(true)
            .displayer(new FadeInBitmapDisplayer(1000))
            .cacheOnDisc(true)
            .build();

    /** 仅在加载失败时显示占位图片 */
    public static DisplayImageOptions listOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(0)
            .showImageOnFail(R.drawable.loadfailed_img_holder)
            .showImageOnLoading(0)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /** 没有占位背景 */
    public static DisplayImageOptions noImageOnLoadingoptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(0)
            .showImageOnFail(0)
            .showImageOnLoading(0)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    
    /**
     * Circle crop with no placeholders. Neither cacheInMemory nor cacheOnDisc is called, so the
     * builder's own settings for these apply.
     */
    public static DisplayImageOptions optionForHeadWithNoCache = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(0)
            .showImageOnFail(0)
            .showImageOnLoading(0)
            .displayer(new CircleBitmapDisplayer())
            .build();

    /**
     * Circle crop with both caches on. Unlike the option above, no loading image is set here.
     */
    public static DisplayImageOptions headRoundOption = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(0)
            .showImageOnFail(0)
            .displayer(new CircleBitmapDisplayer())
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();


	/**
	 * Placeholders stretch with FIT_XY to fill the view. A loaded image uses CENTER_CROP, which
	 * fills the view while keeping its aspect ratio.
	 */
	public static ImageLoadingListener defaultImageLoadingListener = new ImageLoadingListener() {
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			if(view instanceof ImageView) {
				((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}
		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			if(view instanceof ImageView) {
				((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if(view instanceof ImageView) {
				// An empty URI keeps FIT_XY, as in the start and fail callbacks. Only a completed
				// load from a non-empty URI switches to CENTER_CROP.
				if(TextUtils.isEmpty(imageUri)) {
					((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
				}else {
					((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
			}
		}
		// A cancelled load keeps the scale type set when loading started.
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	};	
	
}
