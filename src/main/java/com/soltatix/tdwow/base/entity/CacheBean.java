package com.soltatix.tdwow.base.entity;

import java.io.Serializable;

/**
 * 页面数据 Bean 的基类
 */
public class CacheBean implements Serializable {
}
