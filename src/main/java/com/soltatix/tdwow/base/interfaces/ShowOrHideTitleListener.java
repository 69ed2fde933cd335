package com.soltatix.tdwow.base.interfaces;

/**
 * 显示或影藏界面标题
 * 
 */
public interface ShowOrHideTitleListener {

	/**
	 * 显示标题
	 */
	public void showTitle();

	/**
	 * 影藏标题
	 */
	public void hideTitle();

}
