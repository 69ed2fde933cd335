package com.soltatix.tdwow.base.interfaces;

/**
 * 一般信息显示对话框回调实现
 * 
 */
public interface ExcuteDialogFragmentCallBack {
    /**
     * 正向按钮点击
     * @param tag
     */
    public void onRightBtnClick(String tag);

    /**
     * 负向按钮点击
     * @param tag
     */
    public void onLeftBtnClick(String tag);
    
}
