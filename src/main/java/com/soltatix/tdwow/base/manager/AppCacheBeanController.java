/*
 * Keeps page beans in one static map so that another page can look them up by key.
 * getPageCacheBean removes the bean as it returns it, so each stored bean can be fetched once.
 */
package com.soltatix.tdwow.base.manager;

import com.soltatix.tdwow.base.entity.CacheBean;

import java.util.HashMap;

/**
 * 页面Bean中关于Cache以及具体请求对象的管理器
 */
public class AppCacheBeanController {

    private static HashMap<String, CacheBean> pageBeanMap = new HashMap<String, CacheBean>();

    /**
     * 添加数据到容器中，用于全局数据获取使用
     * 
     */
    public static void addPageCacheBean(CacheBean cacheBean) {
        if (cacheBean != null) {
            // The key is hashCode, then "#", then the class name. For example, a FooBean whose
            // hashCode is 12345 gives "12345#FooBean" plus its package prefix. Callers of
            // getPageCacheBean must build the same string.
            String key = cacheBean.hashCode() + "#" + cacheBean.getClass().getName();
            pageBeanMap.put(key, cacheBean);
        }
    }

    /**
     * 删除数据已防止内存泄露
     * 
     */
    public static void removePageCacheBean(CacheBean cacheBean) {
        if (cacheBean != null) {
            String key = cacheBean.hashCode() + "#" + cacheBean.getClass().getName();
            pageBeanMap.remove(key);
        }
    }

    /**
     * 获取并移除容器中的数据
     */
    public static CacheBean getPageCacheBean(String key) {
        // Returns null for an unknown key, and also on a second fetch of the same key.
        return pageBeanMap.remove(key);
    }
}
