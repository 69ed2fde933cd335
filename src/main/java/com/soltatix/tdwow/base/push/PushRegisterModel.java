/*
 * Holds device token, user id, app name and version, warehouse and status strings for push
 * registration.
 */
package com.soltatix.tdwow.base.push;

/**
 * 向推送网关注册所需接口
 */
public class PushRegisterModel {
    public String device_token;
    public String user_id;
    public String app_name;//应用名
    public String app_version;//应用版本号
    public String warehouse;//warehouse
    public String status;//status

    public String getReqUrl(String serverHost) {
        return "";
    }
}
