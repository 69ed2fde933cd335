/*
 * Shows Fresco images clipped to a circle by setting circular rounding on the drawee hierarchy at
 * construction. Only the layout-inflation constructor exists.
 */
package com.soltatix.tdwow.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 圆形头像，图片由 Fresco 加载
 */
public class CircleImageView extends SimpleDraweeView {

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHierarchy().setRoundingParams(RoundingParams.asCircle());
	}
}
