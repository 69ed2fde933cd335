/*
 * Serializable response base with a string status code and description, both empty by default.
 */
package com.soltatix.tdwow.base.network;

import java.io.Serializable;

/**
 * 网络请求的返回参数基类
 */
public class CubeBaseResponse implements Serializable {

    private static final long serialVersionUID = -7521273711733598835L;

    public String retCode = ""; // 服务端返回code

    public String retDesc = ""; // 返回的详细描述
}
