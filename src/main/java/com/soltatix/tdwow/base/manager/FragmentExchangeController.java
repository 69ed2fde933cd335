/*
 * Adds fragments to containers, one transaction per call.
 */
package com.soltatix.tdwow.base.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment 切换
 */
public class FragmentExchangeController {

	/** 把 fragment 加到 containerId 中，tag 用于之后查找 */
	public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, String tag) {
		// commitAllowingStateLoss does not throw after the activity has saved its state, but an
		// add made then can be lost when that state is restored.
		fragmentManager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
	}
}
