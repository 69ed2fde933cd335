/*
 * Counts down on a TextView, rewriting the remaining whole seconds on every tick, and announces
 * the end with a local broadcast. stop cancels the timer without sending the broadcast.
 */
package com.soltatix.tdwow.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.synerel.sdk.base.LocalBroadcasts;

/**
 * 倒计时文字：显示剩余秒数，结束时发送 COUNT_DOWN_TIMER_STOP_ACTION 本地广播
 */
public class CubeTimeTickerView extends TextView {

	private CountDownTimer mTimer;

	public CubeTimeTickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void start(long millis) {
		// Cancels any running timer first, so restarting never leaves two timers writing the text.
		stop();
		mTimer = new CountDownTimer(millis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division floors the value; for example, 59,400 ms left shows 59.
				setText((millisUntilFinished / 1000) + "秒后重新获取");
			}

			@Override
			public void onFinish() {
				mTimer = null;
				LocalBroadcasts.sendLocalBroadcast("COUNT_DOWN_TIMER_STOP_ACTION");
			}
		};
		mTimer.start();
	}

	public void stop() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}
}
