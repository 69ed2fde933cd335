/*
 * Draws a ring whose filled arc and centre label follow a progress value clamped to 0 to 100.
 * setProgress stores the value under the lock and requests a redraw with postInvalidate, so it can
 * be called off the UI thread.
 */
package com.soltatix.tdwow.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：外圈为进度，中间显示百分比
 */
public class RoundProgressBar extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mProgress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public synchronized void setProgress(int progress) {
		// For example, 150 stores 100 and -5 stores 0.
		mProgress = Math.max(0, Math.min(100, progress));
		postInvalidate();
	}

	public synchronized int getProgress() {
		return mProgress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke is a twelfth of the width, and the oval is inset by one stroke on each side.
		// For example, a 120 px view uses a 10 px stroke on an oval from 10 to 110.
		float stroke = getWidth() / 12f;
		RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(stroke);
		mPaint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, mPaint);
		mPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
		// Starts at -90°, the top of the ring, and sweeps clockwise 3.6° per percent; for example,
		// 25 sweeps 90°.
		canvas.drawArc(oval, -90, 360 * mProgress / 100f, false, mPaint);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextSize(getHeight() / 4f);
		mPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(mProgress + "%", getWidth() / 2f, getHeight() / 2f + mPaint.getTextSize() / 3, mPaint);
	}
}
