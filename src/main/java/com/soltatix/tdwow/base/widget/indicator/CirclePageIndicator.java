/*
 * Draws one outlined grey dot per ViewPager page and one filled blue dot for the current position.
 * setViewPager must be called before anything is drawn. It registers this view as the pager's page
 * listener and starts from the pager's current item. Scroll and select callbacks update the page
 * and the offset, then redraw. Each callback is also forwarded to the optional listener set
 * through setOnPageChangeListener.
 */
package com.soltatix.tdwow.base.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 的圆点指示器：每页一个圆点，当前页实心；翻页事件转发给设置的监听器
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;
	private float mPageOffset;
	/** true 时圆点在翻页结束后才移动，false 时跟随滑动 */
	private boolean mSnap;
	/** 圆点之间额外的间距，dp */
	private float mExtraOffset;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		// The indicator takes the pager's listener slot for itself, so other code should register
		// through setOnPageChangeListener to get forwarded events.
		mViewPager.addOnPageChangeListener(this);
		mCurrentPage = viewPager.getCurrentItem();
		invalidate();
	}

	public void setSnap(boolean snap) {
		mSnap = snap;
	}

	public void setExtraOffset(float extraOffset) {
		mExtraOffset = extraOffset;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no pager or no adapter, nothing is drawn.
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return;
		}
		int count = mViewPager.getAdapter().getCount();
		float density = getResources().getDisplayMetrics().density;
		float radius = 4 * density;
		float step = radius * 3 + mExtraOffset * density;
		// Centres the dot row. Example: density 2 and extra offset 0 give radius 8 and step 24.
		// With width 200 and 3 pages, left = (200 - 48) / 2 = 76, so the dots sit at 76, 100 and
		// 124.
		float left = (getWidth() - step * (count - 1)) / 2f;
		float cy = getHeight() / 2f;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.GRAY);
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, cy, radius, mPaint);
		}
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
		// In follow mode, page 1 with offset 0.5 gives position 1.5, so the filled dot is drawn at
		// 76 + 1.5 * 24 = 112, halfway between two outlines.
		float position = mSnap ? mCurrentPage : mCurrentPage + mPageOffset;
		canvas.drawCircle(left + position * step, cy, radius, mPaint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// ViewPager reports the page left of the viewport plus the fraction scrolled, so a forward
		// swipe from page 1 gives position 1 with a rising offset.
		mCurrentPage = position;
		mPageOffset = positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
