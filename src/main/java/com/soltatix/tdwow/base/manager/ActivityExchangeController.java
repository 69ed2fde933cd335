/*
 * Starts activities from a Context. One overload wraps a CacheBean in a new PageExchangeModel,
 * puts it on the Intent as an extra and starts the class given. The other starts an Intent the
 * caller built, and does nothing when that Intent is null.
 */
package com.soltatix.tdwow.base.manager;

import android.content.Context;
import android.content.Intent;

import com.soltatix.tdwow.base.entity.CacheBean;
import com.soltatix.tdwow.base.entity.PageExchangeModel;

/**
 * 界面交换
 * 
 */
public class ActivityExchangeController {

    /**
     * 跳转页面并传递页面数据
     */
    public static void goActivity(Context context, Class activityClass, CacheBean bean) {
        Intent it = new Intent(context, activityClass);
        PageExchangeModel model = new PageExchangeModel();
        model.setViewData(bean);
        // Whatever reads this data on the other side must use the same key string.
        it.putExtra("BaseExchangeModel", model);
        context.startActivity(it);
    }
    
    /**
     * 跳转页面
     * @param context
     * @param it 跳转的Intent
     */
    public static void goActivity(Context context, Intent it) {
        if(it != null) {
            context.startActivity(it);
        }
    }

}
