/*
 * Callbacks that SDKTitleBar makes when its title, left or right view is clicked.
 */
package com.soltatix.tdwow.base.widget.titlebar;

/**
 * 标题栏点击回调
 */
public interface ISDKTitleBar {
	void onTitleClicked();

	void onLeftClicked();

	void onRightClicked();
}
