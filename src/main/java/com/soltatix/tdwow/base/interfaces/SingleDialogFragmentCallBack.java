package com.soltatix.tdwow.base.interfaces;

/**
 * 单一信息显示对话框回调实现
 * 
 */
public interface SingleDialogFragmentCallBack {
    /**
     * 单一按钮点击
     * @param tag
     */
    public void onSingleBtnClick(String tag);
}
