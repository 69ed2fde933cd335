package com.synerel.sdk.api;

import java.io.Serializable;

/**
 * 请求参数基类：子类的 public 字段由 ParametersUtils 转成请求参数
 */
public class BaseParam implements Serializable {
}
