/*
 * Holds one push message as MQTTService parses it from JSON: ids, display text, colors, background
 * and timing strings. Property pairs an int type with a Value, whose id, type and url start empty.
 */
package com.soltatix.tdwow.base.push;

/**
 * 推送数据模型
 */
public class PushModel {
    public String push_id;//推送Id
    public String app_name;//应用名称
    public String msg_type;//消息类型
    public String group_id;//推送组ID
    public String custom_property;//自定义属性
    public String showTime;//展示时间戳
    public String expiredTime;//过期时间戳
    public String title;//消息标题
    public String content;//消息内容
    public String title_color;
    public String content_color;
    public String bg_color;//背景颜色
    public String bg_pic;//背景图片地址

    public static class Property {

        public int type;
        public Value value;
    }

    public static class Value {
        public String id = "";
        public String type = "";
        public String url = "";
    }
}
