/*
 * Serializable set of portrait fields that the adapter fills and puts into an intent extra before
 * starting ExtendActivity.
 */
package com.soltatix.tdwow.cube.goods.entity.model;

import java.io.Serializable;

public class UnityModel implements Serializable {
    public String portraitId;//3D人像下载的id
    public String portraitTruing;
    public String portraitPreUrl;//模型缩略图
    public String sdpathZip;//外部存储下 /WOWDownLoad/ 中的人像zip路径
    public String titleStr;//商品标题
}
