/*
 * Keeps the last result code that an input method show or hide call reports to it.
 */
package com.soltatix.tdwow.base.manager;

import android.os.ResultReceiver;

/**
 * 接收输入法显示/隐藏的结果码，未收到时为 -1
 */
public class IMMResult extends ResultReceiver {

	private int result = -1;

	public IMMResult() {
		super(null);
	}

	@Override
	protected void onReceiveResult(int resultCode, android.os.Bundle resultData) {
		result = resultCode;
	}

	public int getResult() {
		return result;
	}
}
