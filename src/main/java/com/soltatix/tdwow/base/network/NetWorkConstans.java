package com.soltatix.tdwow.base.network;

/**
 * VIP网络请求常量类
 */
public interface NetWorkConstans {

    /**
     * 网络请求成功
     */
    public static final int VIPNetworkSuccess = 200;
}
