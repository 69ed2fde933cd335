/*
 * Serializable base for parsed server responses; code defaults to 0 and msg to an empty string.
 */
package com.soltatix.tdwow.base.network;

import java.io.Serializable;

/**
 * 网络请求的返回参数基类
 */
public class BaseResponse implements Serializable {

    private static final long serialVersionUID = -7521273711733598835L;

    public int code = 0; // 服务端返回code 200为正常返回

    public String msg = ""; // code为200以外的时，返回的详细描述

}
