package com.soltatix.tdwow.base.interfaces;

/**
 * 请求回调开放接口
 */
public interface LoadCallBack {

    /**
     * 加载启动
     */
    public void onLoadingStart();
    
    /**
     * 加载结束
     */
    public void onLoadingFinish();
    
    /**
     * 加载失败时
     * 
     */
    public void onLoadFail(int code, String msg);
}
