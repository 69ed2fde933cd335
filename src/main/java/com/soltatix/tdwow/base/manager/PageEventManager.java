/*
 * Reports page views to the statistics SDK. isFromBackground is true only when CpFrontBack.num
 * equals 1.
 */
package com.soltatix.tdwow.base.manager;

import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;

public class PageEventManager {
    
    public static boolean isFromBackground(){
		return CpFrontBack.num == 1;
	}
    
    /**
     * 页面跳转数据上报
     */
    public static void pageAction(String pageName) {
        // The reported page name is CpConfig.page_prefix followed by pageName.
        CpPage page = new CpPage(CpConfig.page_prefix + pageName);
        // The page name sent is CpConfig.page_prefix plus the caller's name.
        CpPage.enter(page);
    }
}
