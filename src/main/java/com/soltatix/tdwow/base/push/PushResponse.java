package com.soltatix.tdwow.base.push;

/**
 * 向推送网关注册时接口返回数据模型
 */
public class PushResponse {
}
